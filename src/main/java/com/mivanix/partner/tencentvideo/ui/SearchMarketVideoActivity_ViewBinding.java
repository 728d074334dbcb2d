/*
 * Butter Knife binding for SearchMarketVideoActivity. The constructor looks up refreshLayout and
 * etSearch and connects the cancel view's click to onViewClicked. unbind undoes all of this. The
 * single-argument constructor binds against the activity's decor view.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class SearchMarketVideoActivity_ViewBinding implements Unbinder {
  private SearchMarketVideoActivity target;

  private View cancelView;

  @UiThread
  public SearchMarketVideoActivity_ViewBinding(SearchMarketVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMarketVideoActivity_ViewBinding(final SearchMarketVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired lookups throw if the id is missing from the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener drops taps that come before the previous click has been processed,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMarketVideoActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.etSearch = null;

    // Removing the listener keeps the cancel view from holding the activity through the anonymous
    // listener.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
