/*
 * Binds RefreshListFragment's refresh layout field to the view with the refreshRecycleLayout id and
 * clears it again on unbind.
 */
package com.mivanix.partner.community.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class RefreshListFragment_ViewBinding implements Unbinder {
  private RefreshListFragment target;

  @UiThread
  public RefreshListFragment_ViewBinding(RefreshListFragment target, View source) {
    this.target = target;

    target.refreshRecycleLayout = Utils.findRequiredViewAsType(source, R.id.refreshRecycleLayout, "field 'refreshRecycleLayout'", RefreshRecycleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshListFragment target = this.target;
    // Unbinding twice throws. After the first call the fragment's field is null, which hideLoading
    // checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecycleLayout = null;
  }
}
