/*
 * Connects FilterCustomerAllPopupwindow to its inflated content view. It looks up each view by id
 * into the target's fields and routes taps on the car row, the gray area, confirm and reset to the
 * target's single onViewClicked, which tells them apart by id. unbind reverses this by clearing
 * the fields and listeners; the popup calls it from dismiss.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.tagview.TagLayout;

public class FilterCustomerAllPopupwindow_ViewBinding implements Unbinder {
  private FilterCustomerAllPopupwindow target;

  /**
   * The click views are held here only so that unbind can detach their listeners.
   */
  private View viewSelectIntentionCar;

  private View viewGray;

  private View viewReset;

  private View viewSure;

  @UiThread
  public FilterCustomerAllPopupwindow_ViewBinding(final FilterCustomerAllPopupwindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so dropping one of these ids from the layout breaks construction.
    target.layoutFilter = Utils.findRequiredView(source, R.id.layout_filter, "field 'layoutFilter'");
    target.taglayoutPayOrder = Utils.findRequiredViewAsType(source, R.id.taglayout_pay_order, "field 'taglayoutPayOrder'", TagLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_select_intention_car, "field 'layoutSelectIntentionCar' and method 'onViewClicked'");
    target.layoutSelectIntentionCar = view;
    viewSelectIntentionCar = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, before the main
    // thread has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntentionCar = Utils.findRequiredViewAsType(source, R.id.tv_intention_car, "field 'tvIntentionCar'", TextView.class);
    target.lineDasAccount = Utils.findRequiredView(source, R.id.line_das_account, "field 'lineDasAccount'");
    target.tvTitleDasAccount = Utils.findRequiredViewAsType(source, R.id.tv_title_das_account, "field 'tvTitleDasAccount'", TextView.class);
    target.taglayoutAccountList = Utils.findRequiredViewAsType(source, R.id.taglayout_account_list, "field 'taglayoutAccountList'", TagLayout.class);
    // The gray area has no field on the target; it is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.grayView, "method 'onViewClicked'");
    viewGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCustomerAllPopupwindow target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above holds for any later call.
    this.target = null;

    target.layoutFilter = null;
    target.taglayoutPayOrder = null;
    target.layoutSelectIntentionCar = null;
    target.tvIntentionCar = null;
    target.lineDasAccount = null;
    target.tvTitleDasAccount = null;
    target.taglayoutAccountList = null;

    viewSelectIntentionCar.setOnClickListener(null);
    viewSelectIntentionCar = null;
    viewGray.setOnClickListener(null);
    viewGray = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
