/*
 * Fills the six view fields of UsedCarCustomerStatusShowView by finding each child by id in a
 * source view, and clears them again on unbind. ButterKnife.bind(this) in that view's init
 * resolves this class by name and calls the one-argument constructor, so the layout must already
 * be inflated.
 */
package com.mivanix.partner.usedcar.customer.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class UsedCarCustomerStatusShowView_ViewBinding implements Unbinder {
  private UsedCarCustomerStatusShowView target;

  @UiThread
  public UsedCarCustomerStatusShowView_ViewBinding(UsedCarCustomerStatusShowView target) {
    // The target view is also the source whose children are searched.
    this(target, target);
  }

  @UiThread
  public UsedCarCustomerStatusShowView_ViewBinding(UsedCarCustomerStatusShowView target,
      View source) {
    // The target is kept so unbind can clear its fields later.
    this.target = target;

    // tv_title is resolved from io.rong.imkit.R. The other ids use com.mivanix.partner.R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type. The quoted field name is used in that error message.
    target.imageStatus = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.image_status, "field 'imageStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDescription_1 = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.tv_description_1, "field 'tvDescription_1'", TextView.class);
    target.tvDescription_2 = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.tv_description_2, "field 'tvDescription_2'", TextView.class);
    target.tvHandle = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.tv_handle, "field 'tvHandle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarCustomerStatusShowView target = this.target;
    // A second unbind throws. this.target is cleared before the fields so the binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageStatus = null;
    target.tvStatus = null;
    target.tvDescription_1 = null;
    target.tvDescription_2 = null;
    target.tvHandle = null;
  }
}
