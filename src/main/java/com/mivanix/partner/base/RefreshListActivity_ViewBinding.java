/*
 * Finds the RefreshRecycleLayout with id refreshRecycleLayout under a root view and stores it in
 * the activity's field; unbind sets that field back to null and throws if called a second time.
 */
package com.mivanix.partner.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class RefreshListActivity_ViewBinding implements Unbinder {
  private RefreshListActivity target;

  @UiThread
  public RefreshListActivity_ViewBinding(RefreshListActivity target) {
    // The view must already be part of the activity's layout, or findRequiredViewAsType throws
    // when it finds nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshListActivity_ViewBinding(RefreshListActivity target, View source) {
    this.target = target;

    target.refreshRecycleLayout = Utils.findRequiredViewAsType(source, R.id.refreshRecycleLayout, "field 'refreshRecycleLayout'", RefreshRecycleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecycleLayout = null;
  }
}
