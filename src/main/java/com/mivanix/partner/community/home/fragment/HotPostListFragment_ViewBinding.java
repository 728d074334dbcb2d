/*
 * Binds HotPostListFragment's refresh layout and publish button fields to views looked up by id in
 * the inflated layout, and nulls those fields in unbind.
 */
package com.mivanix.partner.community.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

/**
 * ButterKnife 视图绑定类
 */
public class HotPostListFragment_ViewBinding implements Unbinder {
  private HotPostListFragment target;

  @UiThread
  public HotPostListFragment_ViewBinding(HotPostListFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception if the id is absent or the view
    // has another type, so the layout must contain both views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
    target.publishButton = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'publishButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPostListFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.publishButton = null;
  }
}
