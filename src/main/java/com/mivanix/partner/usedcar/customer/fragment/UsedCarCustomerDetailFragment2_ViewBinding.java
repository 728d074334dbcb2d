/*
 * Connects UsedCarCustomerDetailFragment2 to its layout. The constructor finds the required
 * recycler_view in the given root and stores it in the fragment's recyclerView field, and unbind
 * releases it again.
 */
package com.mivanix.partner.usedcar.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class UsedCarCustomerDetailFragment2_ViewBinding implements Unbinder {
  private UsedCarCustomerDetailFragment2 fragment;

  @UiThread
  public UsedCarCustomerDetailFragment2_ViewBinding(UsedCarCustomerDetailFragment2 fragment,
      View source) {
    this.fragment = fragment;
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarCustomerDetailFragment2 target = this.fragment;
    // A second unbind call fails here because the first call cleared the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    target.recyclerView = null;
  }
}
