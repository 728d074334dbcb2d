/*
 * Connects UsedCarTodoFragment to its layout. The constructor finds every view the fragment uses
 * and fails at once if one is missing or of the wrong type. It routes clicks on the call, message,
 * car-type and save views to onViewClicked through DebouncingOnClickListener. It keeps those four
 * views so that unbind can remove their listeners after clearing the fragment's fields.
 */
package com.mivanix.partner.usedcar.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class UsedCarTodoFragment_ViewBinding implements Unbinder {
  private UsedCarTodoFragment fragment;

  /**
   * The four click views are held only so that unbind can detach their listeners; the fragment
   * itself never reads them.
   */
  private View callClickView;

  private View msgClickView;

  private View intentionClickView;

  private View saveClickView;

  @UiThread
  public UsedCarTodoFragment_ViewBinding(final UsedCarTodoFragment fragment, View source) {
    this.fragment = fragment;
    // Reused for each clickable view: findRequiredView finds it, then castView types it, so the
    // same object serves both the field and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.linear_call, "field 'linearCall' and method 'onViewClicked'");
    fragment.linearCall = Utils.castView(view, R.id.linear_call, "field 'linearCall'", LinearLayout.class);
    callClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap on call or save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_msg, "field 'linearMsg' and method 'onViewClicked'");
    fragment.linearMsg = Utils.castView(view, R.id.linear_msg, "field 'linearMsg'", LinearLayout.class);
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and typed in one step, because no listener needs the
    // untyped view.
    fragment.LinearContactState = Utils.findRequiredViewAsType(source, R.id.Linear_ContactState, "field 'LinearContactState'", LinearLayout.class);
    fragment.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    fragment.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    fragment.recyclerPotential = Utils.findRequiredViewAsType(source, R.id.recycler_potential, "field 'recyclerPotential'", RecyclerView.class);
    fragment.tvIntentionCarType = Utils.findRequiredViewAsType(source, R.id.tv_intention_car_type, "field 'tvIntentionCarType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_intention_car_type, "field 'llIntentionCarType' and method 'onViewClicked'");
    fragment.llIntentionCarType = Utils.castView(view, R.id.ll_intention_car_type, "field 'llIntentionCarType'", LinearLayout.class);
    intentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    fragment.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.buildCardData = Utils.findRequiredViewAsType(source, R.id.build_card_data, "field 'buildCardData'", CardView.class);
    fragment.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    fragment.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarTodoFragment target = this.fragment;
    // A second unbind call fails because the first cleared the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    // Nulling the fields releases the views from the fragment, whose instance can outlive its view
    // hierarchy.
    target.linearCall = null;
    target.linearMsg = null;
    target.LinearContactState = null;
    target.etCustomerName = null;
    target.tvPhoneNum = null;
    target.recyclerPotential = null;
    target.tvIntentionCarType = null;
    target.llIntentionCarType = null;
    target.tvSave = null;
    target.buildCardData = null;
    target.ivCall = null;
    target.ivMsg = null;

    // Listeners are removed so the views no longer reach the fragment through their click
    // callbacks.
    callClickView.setOnClickListener(null);
    callClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    intentionClickView.setOnClickListener(null);
    intentionClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
