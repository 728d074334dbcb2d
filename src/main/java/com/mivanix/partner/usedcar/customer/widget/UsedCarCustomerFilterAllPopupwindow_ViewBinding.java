package com.mivanix.partner.usedcar.customer.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.tagview.TagLayout;

/**
 * Connects the popup's views to its fields and clicks: each required view is looked up by id in
 * source and written into the target's fields, and four views get click listeners that all call
 * target.onViewClicked. unbind reverses this, nulling the fields and detaching the listeners.
 */
public class UsedCarCustomerFilterAllPopupwindow_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as released.
   */
  private UsedCarCustomerFilterAllPopupwindow target;

  /**
   * The four click views are kept only so unbind can detach their listeners.
   */
  private View viewGrayView;

  private View viewSelectIntentionCar;

  private View viewSure;

  private View viewReset;

  @UiThread
  public UsedCarCustomerFilterAllPopupwindow_ViewBinding(
      final UsedCarCustomerFilterAllPopupwindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source.
    target.layoutFilter = Utils.findRequiredView(source, R.id.layout_filter, "field 'layoutFilter'");
    target.tvIntentionCar = Utils.findRequiredViewAsType(source, R.id.tv_intention_car, "field 'tvIntentionCar'", TextView.class);
    target.lineDasAccount = Utils.findRequiredView(source, R.id.line_das_account, "field 'lineDasAccount'");
    target.tvTitleDasAccount = Utils.findRequiredViewAsType(source, R.id.tv_title_das_account, "field 'tvTitleDasAccount'", TextView.class);
    target.taglayoutAccountList = Utils.findRequiredViewAsType(source, R.id.taglayout_account_list, "field 'taglayoutAccountList'", TagLayout.class);
    view = Utils.findRequiredView(source, R.id.grayView, "method 'onViewClicked'");
    viewGrayView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_intention_car, "method 'onViewClicked'");
    viewSelectIntentionCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarCustomerFilterAllPopupwindow target = this.target;
    // A second unbind throws here instead of touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.layoutFilter = null;
    target.tvIntentionCar = null;
    target.lineDasAccount = null;
    target.tvTitleDasAccount = null;
    target.taglayoutAccountList = null;

    // Listeners are removed from the views themselves, then the references are dropped.
    viewGrayView.setOnClickListener(null);
    viewGrayView = null;
    viewSelectIntentionCar.setOnClickListener(null);
    viewSelectIntentionCar = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
