/*
 * Fills the four view fields of a service row from a source view and clears them again on unbind.
 * Each lookup throws if its id is missing or the view is of another type.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class ServiceDataItem_ViewBinding implements Unbinder {
  private ServiceDataItem target;

  @UiThread
  public ServiceDataItem_ViewBinding(ServiceDataItem target) {
    // Uses the row itself as the place to search, which finds the views only once its layout has
    // been inflated into it.
    this(target, target);
  }

  @UiThread
  public ServiceDataItem_ViewBinding(ServiceDataItem target, View source) {
    this.target = target;

    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tvServiceTitle'", TextView.class);
    target.tvServiceResult = Utils.findRequiredViewAsType(source, R.id.tv_service_result, "field 'tvServiceResult'", TextView.class);
    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
    target.ivBackgroundType = Utils.findRequiredViewAsType(source, R.id.iv_background_type, "field 'ivBackgroundType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDataItem target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceTitle = null;
    target.tvServiceResult = null;
    target.ivOrderType = null;
    target.ivBackgroundType = null;
  }
}
