/*
 * Connects CustomerDetailFragment3's recyclerView field to the view with id recycler_view in the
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

public class CustomerDetailFragment3_ViewBinding implements Unbinder {
  private CustomerDetailFragment3 target;

  @UiThread
  public CustomerDetailFragment3_ViewBinding(CustomerDetailFragment3 target, View source) {
    this.target = target;

    // Throws with the field's name in the message if the id is missing or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailFragment3 target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
