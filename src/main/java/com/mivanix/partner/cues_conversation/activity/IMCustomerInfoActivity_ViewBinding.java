/*
 * Binds the customer info screen's views into the activity's fields and sends clicks on the
 * build-card text and the call-phone row to the activity's onViewClicked. The two-argument
 * constructor looks up each view by id, and any missing id makes it fail. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind clears the target first, so a
 * second call throws.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.BigDataLayout;

public class IMCustomerInfoActivity_ViewBinding implements Unbinder {
  private IMCustomerInfoActivity target;

  /**
   * Kept separately from the target's field so the listener can still be removed after unbind has
   * nulled target.tvBuildCard.
   */
  private View viewTvBuildCard;

  /**
   * Same role as viewTvBuildCard, for the call-phone row.
   */
  private View viewLlCallPhone;

  @UiThread
  public IMCustomerInfoActivity_ViewBinding(IMCustomerInfoActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMCustomerInfoActivity_ViewBinding(final IMCustomerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.bigDataLayout = Utils.findRequiredViewAsType(source, R.id.big_data_layout, "field 'bigDataLayout'", BigDataLayout.class);
    // The description string only appears in the error raised when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.tv_build_card, "field 'tvBuildCard' and method 'onViewClicked'");
    target.tvBuildCard = Utils.castView(view, R.id.tv_build_card, "field 'tvBuildCard'", TextView.class);
    viewTvBuildCard = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both clickable views share the one onViewClicked, so the activity must tell them apart by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'llCallPhone' and method 'onViewClicked'");
    target.llCallPhone = Utils.castView(view, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
    viewLlCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBuildCard = Utils.findRequiredViewAsType(source, R.id.ll_build_card, "field 'llBuildCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMCustomerInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvPhone = null;
    target.bigDataLayout = null;
    target.tvBuildCard = null;
    target.llCallPhone = null;
    target.llBuildCard = null;

    // Listeners are removed so the detached views no longer hold the activity through the
    // anonymous class.
    viewTvBuildCard.setOnClickListener(null);
    viewTvBuildCard = null;
    viewLlCallPhone.setOnClickListener(null);
    viewLlCallPhone = null;
  }
}
