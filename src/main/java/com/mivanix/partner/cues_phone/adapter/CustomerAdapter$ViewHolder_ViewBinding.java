/*
 * Binds the views of one customer row to the fields of CustomerAdapter.ViewHolder, and later
 * releases them. The constructor looks up each view in the inflated row by resource id and stores
 * it in the matching holder field. unbind clears the same fields. The two methods must stay in
 * step: a field assigned in the constructor but not cleared in unbind keeps its view referenced
 * after unbinding.
 */
package com.mivanix.partner.cues_phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.BigDataLayout;
import com.mivanix.partner.common.tools.widget.SwipeMenuView;

public class CustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind clears it, so null means the
   * bindings are already released.
   */
  private CustomerAdapter.ViewHolder viewHolder;

  /**
   * Runs on the UI thread against a row inflated from a layout that holds every id below. Each
   * lookup throws an exception naming the field when source lacks the id or the view is not of the
   * requested class. So a layout change that drops or retypes one of these views breaks row
   * creation instead of leaving a null field.
   */
  @UiThread
  public CustomerAdapter$ViewHolder_ViewBinding(CustomerAdapter.ViewHolder viewHolder, View source
  ) {
    this.viewHolder = viewHolder;

    viewHolder.buildCardState = Utils.findRequiredViewAsType(source, R.id.build_card_state, "field"
        + " 'buildCardState'", ImageView.class);
    viewHolder.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'",
        TextView.class);
    viewHolder.buildCardPerson = Utils.findRequiredViewAsType(source, R.id.build_card_person,
        "field 'buildCardPerson'", TextView.class);
    viewHolder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView
        .class);
    viewHolder.transfor = Utils.findRequiredViewAsType(source, R.id.transfor, "field 'transfor'",
        LinearLayout.class);
    // SwipeMenuView, and BigDataLayout further down, are the app's own widget classes, so the
    // layout must declare exactly those types for these ids.
    viewHolder.swipeMenuView = Utils.findRequiredViewAsType(source, R.id.swipeMenuView, "field "
        + "'swipeMenuView'", SwipeMenuView.class);
    viewHolder.cluesType = Utils.findRequiredViewAsType(source, R.id.CluesType, "field 'cluesType'"
        , ImageView.class);
    viewHolder.middleNum = Utils.findRequiredViewAsType(source, R.id.middleNum, "field "
        + "'middleNum'", TextView.class);
    viewHolder.carType = Utils.findRequiredViewAsType(source, R.id.carType, "field 'carType'",
        TextView.class);
    viewHolder.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView
        .class);
    viewHolder.cluesName = Utils.findRequiredViewAsType(source, R.id.cluesName, "field "
        + "'cluesName'", TextView.class);
    viewHolder.browsingState = Utils.findRequiredViewAsType(source, R.id.browsing_state, "field "
        + "'browsingState'", ImageView.class);
    viewHolder.linearCall = Utils.findRequiredViewAsType(source, R.id.linear_call, "field "
        + "'linearCall'", LinearLayout.class);
    viewHolder.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'",
        ImageView.class);
    viewHolder.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'",
        TextView.class);
    viewHolder.linearMsg = Utils.findRequiredViewAsType(source, R.id.linear_msg, "field "
        + "'linearMsg'", LinearLayout.class);
    viewHolder.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'",
        ImageView.class);
    viewHolder.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'",
        TextView.class);
    viewHolder.linearDetail = Utils.findRequiredViewAsType(source, R.id.linear_detail, "field "
        + "'linearDetail'", LinearLayout.class);
    viewHolder.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'",
        ImageView.class);
    viewHolder.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'",
        TextView.class);
    viewHolder.linearClues = Utils.findRequiredViewAsType(source, R.id.linear_clues, "field "
        + "'linearClues'", LinearLayout.class);
    viewHolder.bigDataLayout = Utils.findRequiredViewAsType(source, R.id.big_data_layout, "field "
        + "'bigDataLayout'", BigDataLayout.class);
    viewHolder.callStaus = Utils.findRequiredViewAsType(source, R.id.call_status, "field "
        + "'callStaus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the holder into a local before clearing the field, so the nulling below still has a
    // target after this binding forgets it.
    CustomerAdapter.ViewHolder viewHolder = this.viewHolder;
    // A second call finds the field already null and throws, instead of silently doing nothing.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Drops every view reference bound in the constructor, so the holder no longer keeps the row's
    // views alive; each field set above has a matching line here.
    viewHolder.buildCardState = null;
    viewHolder.phoneNum = null;
    viewHolder.buildCardPerson = null;
    viewHolder.time = null;
    viewHolder.transfor = null;
    viewHolder.swipeMenuView = null;
    viewHolder.cluesType = null;
    viewHolder.middleNum = null;
    viewHolder.carType = null;
    viewHolder.line = null;
    viewHolder.cluesName = null;
    viewHolder.browsingState = null;
    viewHolder.linearCall = null;
    viewHolder.ivCall = null;
    viewHolder.tvCall = null;
    viewHolder.linearMsg = null;
    viewHolder.ivMsg = null;
    viewHolder.tvMsg = null;
    viewHolder.linearDetail = null;
    viewHolder.ivDetail = null;
    viewHolder.tvDetail = null;
    viewHolder.linearClues = null;
    viewHolder.bigDataLayout = null;
    viewHolder.callStaus = null;
  }
}
