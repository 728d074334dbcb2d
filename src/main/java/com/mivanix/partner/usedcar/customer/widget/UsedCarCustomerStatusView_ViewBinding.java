/*
 * Fills the view fields of UsedCarCustomerStatusView from a source view and clears them again. The
 * one-argument constructor uses the target itself as the source. unbind may run once: it drops the
 * target first, then nulls every field, and a second call throws IllegalStateException.
 */
package com.mivanix.partner.usedcar.customer.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.AutoHeightGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * All views are looked up when the binding is built. findRequiredView(AsType) fails if a view is
 * missing or has the wrong type.
 */
public class UsedCarCustomerStatusView_ViewBinding implements Unbinder {
  private UsedCarCustomerStatusView target;

  @UiThread
  public UsedCarCustomerStatusView_ViewBinding(UsedCarCustomerStatusView target) {
    // The view is its own root, so ids are searched in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public UsedCarCustomerStatusView_ViewBinding(UsedCarCustomerStatusView target, View source) {
    // Kept so unbind can tell whether it has already run.
    this.target = target;

    // Each description string names the field, for the message raised when that lookup fails.
    target.tvTitleStatus = Utils.findRequiredViewAsType(source, R.id.tv_title_status, "field 'tvTitleStatus'", TextView.class);
    target.recyclerStatus = Utils.findRequiredViewAsType(source, R.id.recycler_status, "field 'recyclerStatus'", RecyclerView.class);
    // Containers use findRequiredView and stay plain Views, with no type check.
    target.layoutStatus = Utils.findRequiredView(source, R.id.layout_status, "field 'layoutStatus'");
    target.layoutValidReason = Utils.findRequiredView(source, R.id.layout_valid_reason, "field 'layoutValidReason'");
    target.gridviewValidReason = Utils.findRequiredViewAsType(source, R.id.gridview_valid_reason, "field 'gridviewValidReason'", AutoHeightGridView.class);
    target.layoutDefeatedReason = Utils.findRequiredView(source, R.id.layout_defeated_reason, "field 'layoutDefeatedReason'");
    target.gridviewDefeatedReason = Utils.findRequiredViewAsType(source, R.id.gridview_defeated_reason, "field 'gridviewDefeatedReason'", AutoHeightGridView.class);
    target.layoutValidRemark = Utils.findRequiredView(source, R.id.layout_valid_remark, "field 'layoutValidRemark'");
    target.etValidRemark = Utils.findRequiredViewAsType(source, R.id.et_valid_remark, "field 'etValidRemark'", EditText.class);
    target.tvValidRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_valid_remark_num, "field 'tvValidRemarkNum'", TextView.class);
    target.layoutDefeatedRemark = Utils.findRequiredView(source, R.id.layout_defeated_remark, "field 'layoutDefeatedRemark'");
    target.etDefeatedRemark = Utils.findRequiredViewAsType(source, R.id.et_defeated_remark, "field 'etDefeatedRemark'", EditText.class);
    target.tvDefeatedRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_defeated_remark_num, "field 'tvDefeatedRemarkNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarCustomerStatusView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above.
    this.target = null;

    // Releases every view reference, so the target no longer holds the views it was bound to.
    target.tvTitleStatus = null;
    target.recyclerStatus = null;
    target.layoutStatus = null;
    target.layoutValidReason = null;
    target.gridviewValidReason = null;
    target.layoutDefeatedReason = null;
    target.gridviewDefeatedReason = null;
    target.layoutValidRemark = null;
    target.etValidRemark = null;
    target.tvValidRemarkNum = null;
    target.layoutDefeatedRemark = null;
    target.etDefeatedRemark = null;
    target.tvDefeatedRemarkNum = null;
  }
}
