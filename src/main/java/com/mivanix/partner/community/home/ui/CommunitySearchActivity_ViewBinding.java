/*
 * Wires CommunitySearchActivity's annotated fields to views in its layout and routes clicks on the
 * clear icon and the cancel text to onViewClicked. Construction looks up every view and attaches
 * listeners. unbind reverses this once and throws if it is called again.
 */
package com.mivanix.partner.community.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class CommunitySearchActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null on unbind, which marks this
   * binding as spent.
   */
  private CommunitySearchActivity target;

  /**
   * The clickable views are held separately so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View imgSearchClearView;
  private View tvCancelView;

  @UiThread
  public CommunitySearchActivity_ViewBinding(CommunitySearchActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunitySearchActivity_ViewBinding(final CommunitySearchActivity target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    View view;
    // The one lookup both fills the field and attaches the click handler. findRequiredView throws
    // if the id is absent, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_search_clear, "field 'imgSearchClear' and method 'onViewClicked'");
    target.imgSearchClear = Utils.castView(view, R.id.img_search_clear, "field 'imgSearchClear'", ImageView.class);
    imgSearchClearView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    target.recommendTablayout = Utils.findRequiredViewAsType(source, R.id.recommend_tablayout, "field 'recommendTablayout'", SlidingTabLayout.class);
    target.recommendViewPager = Utils.findRequiredViewAsType(source, R.id.recommend_view_pager, "field 'recommendViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunitySearchActivity target = this.target;
    // A second unbind fails loudly instead of trying to clear fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.imgSearchClear = null;
    target.tvCancel = null;
    target.recommendRecyclerView = null;
    target.recommendTablayout = null;
    target.recommendViewPager = null;

    imgSearchClearView.setOnClickListener(null);
    imgSearchClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
