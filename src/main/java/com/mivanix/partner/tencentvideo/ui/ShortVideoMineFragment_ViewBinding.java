/*
 * Looks up refresh_layout inside the fragment's given root view and assigns it to refreshLayout;
 * on unbind it drops both that field and its own reference to the fragment.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class ShortVideoMineFragment_ViewBinding implements Unbinder {
  private ShortVideoMineFragment target;

  @UiThread
  public ShortVideoMineFragment_ViewBinding(ShortVideoMineFragment target, View source) {
    this.target = target;

    // Unlike the activity binding there is no window fallback, so the caller must pass the
    // inflated root view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
