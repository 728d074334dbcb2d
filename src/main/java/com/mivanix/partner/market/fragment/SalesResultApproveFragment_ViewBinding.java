/*
 * Binds the fragment's RefreshRecycleLayout to the view with id refresh_layout and clears it on
 * unbind, per the Butter Knife Unbinder contract. The lookup throws if that view is missing or of
 * another type.
 */
package com.mivanix.partner.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

@SuppressWarnings("ALL")
public class SalesResultApproveFragment_ViewBinding implements Unbinder {
  private SalesResultApproveFragment target;

  @UiThread
  public SalesResultApproveFragment_ViewBinding(SalesResultApproveFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesResultApproveFragment target = this.target;
    // A second unbind throws because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
