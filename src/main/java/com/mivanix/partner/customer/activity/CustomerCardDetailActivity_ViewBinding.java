/*
 * Binds CustomerCardDetailActivity's view fields to the views in its layout and sends clicks on
 * eight rows and buttons to the activity's single onViewClicked(View) handler. The constructor
 * finds each required view by id, casts it to the declared widget type and stores it in the
 * activity's field. Clickable views are also kept in this object's own fields, so that unbind can
 * detach their listeners later. unbind must run once after binding: it nulls every activity field
 * and removes the listeners, and a second call throws.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.BigDataLayout;

public class CustomerCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null and uses that null as its "already unbound"
   * marker.
   */
  private CustomerCardDetailActivity target;

  /**
   * This field and the seven view fields below hold the same instances as the activity's clickable
   * fields, so unbind can still reach them after the activity fields are nulled.
   */
  private View viewRelativeDealRecord;

  private View viewRelativeIntentionCarType;

  private View viewCall;

  private View viewMsg;

  private View viewToModifyName;

  private View viewRelativeIntentionLevel;

  private View viewIm;

  private View viewRemark;

  @UiThread
  public CustomerCardDetailActivity_ViewBinding(CustomerCardDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Ids are then looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerCardDetailActivity_ViewBinding(final CustomerCardDetailActivity target,
      View source) {
    this.target = target;

    // Scratch variable for each clickable view: it is found as a plain View, then cast, so the
    // same instance gets the field, the saved reference and the listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.CustomerStatus = Utils.findRequiredViewAsType(source, R.id.CustomerStatus, "field 'CustomerStatus'", TextView.class);
    target.customerPhoneNum = Utils.findRequiredViewAsType(source, R.id.customer_phone_num, "field 'customerPhoneNum'", TextView.class);
    // Lookup and cast are split here because the uncast view is also needed for viewToModifyName
    // and for the listener.
    view = Utils.findRequiredView(source, R.id.toModifyName, "field 'toModifyName' and method 'onViewClicked'");
    target.toModifyName = Utils.castView(view, R.id.toModifyName, "field 'toModifyName'", RelativeLayout.class);
    viewToModifyName = view;
    // All eight listeners call the same onViewClicked, so the activity must tell them apart by v's
    // id. The debouncing base class filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.followMan = Utils.findRequiredViewAsType(source, R.id.follow_man, "field 'followMan'", TextView.class);
    target.ConsultationTime = Utils.findRequiredViewAsType(source, R.id.ConsultationTime, "field 'ConsultationTime'", TextView.class);
    target.intentionBuyCar = Utils.findRequiredViewAsType(source, R.id.intentionBuyCar, "field 'intentionBuyCar'", TextView.class);
    target.intentionDay = Utils.findRequiredViewAsType(source, R.id.intentionDay, "field 'intentionDay'", TextView.class);
    // Same find, cast, save and listen sequence as for toModifyName; the cast to RelativeLayout
    // fails if the layout uses another class for this id.
    view = Utils.findRequiredView(source, R.id.Relative_intentionLevel, "field 'RelativeIntentionLevel' and method 'onViewClicked'");
    target.RelativeIntentionLevel = Utils.castView(view, R.id.Relative_intentionLevel, "field 'RelativeIntentionLevel'", RelativeLayout.class);
    viewRelativeIntentionLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.intentionCar = Utils.findRequiredViewAsType(source, R.id.intentionCar, "field 'intentionCar'", TextView.class);
    target.intentionCarChoosed = Utils.findRequiredViewAsType(source, R.id.intentionCarChoosed, "field 'intentionCarChoosed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Relative_intentionCarType, "field 'RelativeIntentionCarType' and method 'onViewClicked'");
    target.RelativeIntentionCarType = Utils.castView(view, R.id.Relative_intentionCarType, "field 'RelativeIntentionCarType'", RelativeLayout.class);
    viewRelativeIntentionCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three SwitchCompat fields are bound only as fields; no listener is attached here, so any
    // toggle handling has to be set up by the activity.
    target.cbLoan = Utils.findRequiredViewAsType(source, R.id.cb_loan, "field 'cbLoan'", SwitchCompat.class);
    target.cbExchange = Utils.findRequiredViewAsType(source, R.id.cb_exchange, "field 'cbExchange'", SwitchCompat.class);
    target.cbLocationLicens = Utils.findRequiredViewAsType(source, R.id.cb_location_licens, "field 'cbLocationLicens'", SwitchCompat.class);
    target.DealRecord = Utils.findRequiredViewAsType(source, R.id.DealRecord, "field 'DealRecord'", TextView.class);
    target.DealRecordChoosed = Utils.findRequiredViewAsType(source, R.id.DealRecordChoosed, "field 'DealRecordChoosed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Relative_DealRecord, "field 'RelativeDealRecord' and method 'onViewClicked'");
    target.RelativeDealRecord = Utils.castView(view, R.id.Relative_DealRecord, "field 'RelativeDealRecord'", RelativeLayout.class);
    viewRelativeDealRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The call, msg and im containers are cast to LinearLayout and are the click targets. Their
    // icons and labels are bound separately below.
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", LinearLayout.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg, "field 'msg' and method 'onViewClicked'");
    target.msg = Utils.castView(view, R.id.msg, "field 'msg'", LinearLayout.class);
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im, "field 'im' and method 'onViewClicked'");
    target.im = Utils.castView(view, R.id.im, "field 'im'", LinearLayout.class);
    viewIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Icon and label views inside the call, msg and im rows, bound as plain fields so the activity
    // can change them without touching the clickable containers.
    target.imageCall = Utils.findRequiredViewAsType(source, R.id.image_call, "field 'imageCall'", ImageView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.imageMsg = Utils.findRequiredViewAsType(source, R.id.image_msg, "field 'imageMsg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imageIm = Utils.findRequiredViewAsType(source, R.id.image_im, "field 'imageIm'", ImageView.class);
    target.tvIm = Utils.findRequiredViewAsType(source, R.id.tv_im, "field 'tvIm'", TextView.class);
    // The view under this id must be a BigDataLayout, or the type check throws.
    target.bigDataLayout = Utils.findRequiredViewAsType(source, R.id.big_data_layout, "field 'bigDataLayout'", BigDataLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_card_detail_remark = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_remark, "field 'tv_card_detail_remark'", TextView.class);
    // The remark row is the eighth click target; its reference is kept in viewRemark.
    view = Utils.findRequiredView(source, R.id.rl_card_detail_remark, "field 'rl_card_detail_remark' and method 'onViewClicked'");
    target.rl_card_detail_remark = Utils.castView(view, R.id.rl_card_detail_remark, "field 'rl_card_detail_remark'", RelativeLayout.class);
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any other work, so a repeated unbind
    // reaches the exception instead of clearing twice.
    CustomerCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set. Activity code that reads these fields after
    // unbind gets null.
    target.customerName = null;
    target.CustomerStatus = null;
    target.customerPhoneNum = null;
    target.toModifyName = null;
    target.followMan = null;
    target.ConsultationTime = null;
    target.intentionBuyCar = null;
    target.intentionDay = null;
    target.RelativeIntentionLevel = null;
    target.intentionCar = null;
    target.intentionCarChoosed = null;
    target.RelativeIntentionCarType = null;
    target.cbLoan = null;
    target.cbExchange = null;
    target.cbLocationLicens = null;
    target.DealRecord = null;
    target.DealRecordChoosed = null;
    target.RelativeDealRecord = null;
    target.call = null;
    target.msg = null;
    target.im = null;
    target.imageCall = null;
    target.tvCall = null;
    target.imageMsg = null;
    target.tvMsg = null;
    target.imageIm = null;
    target.tvIm = null;
    target.bigDataLayout = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
    target.tv_card_detail_remark = null;
    target.rl_card_detail_remark = null;

    // Listeners are removed through this object's own references because the activity fields were
    // just nulled. Removing them also drops each anonymous listener's hold on the activity.
    viewToModifyName.setOnClickListener(null);
    viewToModifyName = null;
    viewRelativeIntentionLevel.setOnClickListener(null);
    viewRelativeIntentionLevel = null;
    viewRelativeIntentionCarType.setOnClickListener(null);
    viewRelativeIntentionCarType = null;
    viewRelativeDealRecord.setOnClickListener(null);
    viewRelativeDealRecord = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewIm.setOnClickListener(null);
    viewIm = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
  }
}
