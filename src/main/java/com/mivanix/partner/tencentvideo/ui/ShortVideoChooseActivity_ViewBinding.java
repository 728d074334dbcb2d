/*
 * Binds the activity's refresh_layout view into its refreshLayout field when constructed, and
 * clears that field again on unbind, following the ButterKnife Unbinder pattern.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class ShortVideoChooseActivity_ViewBinding implements Unbinder {
  private ShortVideoChooseActivity target;

  @UiThread
  public ShortVideoChooseActivity_ViewBinding(ShortVideoChooseActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoChooseActivity_ViewBinding(ShortVideoChooseActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoChooseActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
