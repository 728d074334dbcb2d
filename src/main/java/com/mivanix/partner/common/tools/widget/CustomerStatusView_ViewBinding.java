/*
 * ButterKnife binding located by ButterKnife.bind(this) in CustomerStatusView through the
 * class-name suffix _ViewBinding. Its constructor looks up each annotated view id inside the
 * source view and assigns the result to the matching field of the target, and unbind clears those
 * fields again. Lookups happen only once, in the constructor, and each fails with an exception
 * naming the field if the id is missing or the view has another type.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

/**
 * 客户状态自定义控件-ButterKnife绑定视图类
 */
public class CustomerStatusView_ViewBinding implements Unbinder {
  private CustomerStatusView target;

  @UiThread
  public CustomerStatusView_ViewBinding(CustomerStatusView target) {
    // With one argument, the target view is also the root that is searched for child ids.
    this(target, target);
  }

  @UiThread
  public CustomerStatusView_ViewBinding(CustomerStatusView target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException with the given field description when the id
    // is absent, so the layout must define every id below.
    target.layoutStatus = Utils.findRequiredView(source, R.id.layout_status, "field 'layoutStatus'");
    // The AsType variant also casts the view and fails with an exception if the found view is not
    // of the requested class.
    target.tvTitleStatus = Utils.findRequiredViewAsType(source, R.id.tv_title_status, "field 'tvTitleStatus'", TextView.class);
    target.recyclerStatus = Utils.findRequiredViewAsType(source, R.id.recycler_status, "field 'recyclerStatus'", RecyclerView.class);
    target.layoutValidReason = Utils.findRequiredView(source, R.id.layout_valid_reason, "field 'layoutValidReason'");
    target.gridviewValidReason = Utils.findRequiredViewAsType(source, R.id.gridview_valid_reason, "field 'gridviewValidReason'", AutoHeightGridView.class);
    target.layoutValidRemark = Utils.findRequiredView(source, R.id.layout_valid_remark, "field 'layoutValidRemark'");
    target.etValidRemark = Utils.findRequiredViewAsType(source, R.id.et_valid_remark, "field 'etValidRemark'", EditText.class);
    target.tvValidRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_valid_remark_num, "field 'tvValidRemarkNum'", TextView.class);
    target.layoutDefeatedReason = Utils.findRequiredView(source, R.id.layout_defeated_reason, "field 'layoutDefeatedReason'");
    target.gridviewDefeatedReason = Utils.findRequiredViewAsType(source, R.id.gridview_defeated_reason, "field 'gridviewDefeatedReason'", AutoHeightGridView.class);
    target.layoutDefeatedRemark = Utils.findRequiredView(source, R.id.layout_defeated_remark, "field 'layoutDefeatedRemark'");
    target.etDefeatedRemark = Utils.findRequiredViewAsType(source, R.id.et_defeated_remark, "field 'etDefeatedRemark'", EditText.class);
    target.tvDefeatedRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_defeated_remark_num, "field 'tvDefeatedRemarkNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerStatusView target = this.target;
    // A second unbind call is rejected, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target and every field reference lets the views be released; the widget must
    // not use its bound fields afterwards.
    this.target = null;

    target.layoutStatus = null;
    target.tvTitleStatus = null;
    target.recyclerStatus = null;
    target.layoutValidReason = null;
    target.gridviewValidReason = null;
    target.layoutValidRemark = null;
    target.etValidRemark = null;
    target.tvValidRemarkNum = null;
    target.layoutDefeatedReason = null;
    target.gridviewDefeatedReason = null;
    target.layoutDefeatedRemark = null;
    target.etDefeatedRemark = null;
    target.tvDefeatedRemarkNum = null;
  }
}
