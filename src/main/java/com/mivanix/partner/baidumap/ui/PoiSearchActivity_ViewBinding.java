/*
 * Attaches a PoiSearchActivity's search box and result list to views found under a root view, and
 * sends taps on the cancel and clear views to the activity's onClickView. The constructor fills
 * the activity's fields and keeps both clickable views, so unbind can later remove their
 * listeners; unbind may run only once per binding.
 */
package com.mivanix.partner.baidumap.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class PoiSearchActivity_ViewBinding implements Unbinder {
  private PoiSearchActivity target;

  private View cancelView;

  private View clearView;

  @UiThread
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
    this.target = target;

    View view;
    target.poiEdtSearch = Utils.findRequiredViewAsType(source, R.id.poi_edt_search, "field 'poiEdtSearch'", EditText.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.poi_recyclerView_search_result, "field 'refreshRecyclerView'", RefreshRecycleLayout.class);
    view = Utils.findRequiredView(source, R.id.poi_tv_cancel, "method 'onClickView'");
    cancelView = view;
    // DebouncingOnClickListener drops taps that come too close together, and both views share
    // onClickView, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_img_clear, "method 'onClickView'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiSearchActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poiEdtSearch = null;
    target.refreshRecyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
