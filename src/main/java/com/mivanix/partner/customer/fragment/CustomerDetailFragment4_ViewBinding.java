/*
 * Connects CustomerDetailFragment4's orderRecyView field to the view with id orderRecyView in the
 * given layout, and clears it again on unbind.
 */
package com.mivanix.partner.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CustomerDetailFragment4_ViewBinding implements Unbinder {
  private CustomerDetailFragment4 target;

  @UiThread
  public CustomerDetailFragment4_ViewBinding(CustomerDetailFragment4 target, View source) {
    this.target = target;

    // Throws with the field's name in the message if the id is missing or the view is not a
    // RecyclerView.
    target.orderRecyView = Utils.findRequiredViewAsType(source, R.id.orderRecyView, "field 'orderRecyView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailFragment4 target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecyView = null;
  }
}
