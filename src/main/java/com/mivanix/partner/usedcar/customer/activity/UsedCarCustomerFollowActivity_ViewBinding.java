/*
 * Binds the views of the customer follow-up screen to fields of UsedCarCustomerFollowActivity and
 * sends clicks on the intention car, store date and save views to its onViewClicked. The
 * constructor finds each required view by id under a root view and casts it to the field's type.
 * It also keeps the three clickable views privately so that unbind can later detach their
 * listeners. Call unbind once, after construction: it clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.usedcar.customer.widget.UsedCarCustomerStatusView;

public class UsedCarCustomerFollowActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private UsedCarCustomerFollowActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View intentionCarView;

  private View tostoreDateView;

  private View saveView;

  @UiThread
  public UsedCarCustomerFollowActivity_ViewBinding(UsedCarCustomerFollowActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarCustomerFollowActivity_ViewBinding(final UsedCarCustomerFollowActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent under source or
    // the view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.customerStatusView = Utils.findRequiredViewAsType(source, R.id.customer_status_view, "field 'customerStatusView'", UsedCarCustomerStatusView.class);
    target.layoutPotential = Utils.findRequiredView(source, R.id.layout_potential, "field 'layoutPotential'");
    target.recyclerPotential = Utils.findRequiredViewAsType(source, R.id.recycler_potential, "field 'recyclerPotential'", RecyclerView.class);
    target.layoutFollowInfo = Utils.findRequiredView(source, R.id.layout_follow_info, "field 'layoutFollowInfo'");
    view = Utils.findRequiredView(source, R.id.layout_intention_car, "field 'layoutIntentionCar' and method 'onViewClicked'");
    target.layoutIntentionCar = view;
    intentionCarView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views share onViewClicked, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvSelectCar = Utils.findRequiredViewAsType(source, R.id.tv_select_car, "field 'tvSelectCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tostore_date, "field 'layoutTostoreDate' and method 'onViewClicked'");
    target.layoutTostoreDate = view;
    tostoreDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSelectTostoreDate = Utils.findRequiredViewAsType(source, R.id.tv_select_tostore_date, "field 'tvSelectTostoreDate'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tvRemarkNum'", TextView.class);
    target.tvTipStatusDeal = Utils.findRequiredViewAsType(source, R.id.tv_tip_status_deal, "field 'tvTipStatusDeal'", TextView.class);
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    // The plain view was fetched first because the listener needs it; castView then checks that it
    // is a TextView for the field.
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarCustomerFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.customerStatusView = null;
    target.layoutPotential = null;
    target.recyclerPotential = null;
    target.layoutFollowInfo = null;
    target.layoutIntentionCar = null;
    target.tvSelectCar = null;
    target.layoutTostoreDate = null;
    target.tvSelectTostoreDate = null;
    target.etRemark = null;
    target.tvRemarkNum = null;
    target.tvTipStatusDeal = null;
    target.layoutBottom = null;
    target.tvSave = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous listeners.
    intentionCarView.setOnClickListener(null);
    intentionCarView = null;
    tostoreDateView.setOnClickListener(null);
    tostoreDateView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
