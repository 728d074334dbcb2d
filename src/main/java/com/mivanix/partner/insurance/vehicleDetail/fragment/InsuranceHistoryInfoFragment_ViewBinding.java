/*
 * Binds the history fragment's RecyclerView from the inflated layout and clears it again on
 * unbind. The constructor fails if the view with that id is missing or has another type.
 */
package com.mivanix.partner.insurance.vehicleDetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class InsuranceHistoryInfoFragment_ViewBinding implements Unbinder {
  private InsuranceHistoryInfoFragment target;

  @UiThread
  public InsuranceHistoryInfoFragment_ViewBinding(InsuranceHistoryInfoFragment target,
      View source) {
    this.target = target;

    target.recordRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_operation_record, "field 'recordRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceHistoryInfoFragment target = this.target;
    // Because target is nulled below, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the fragment from holding the view after it is released.
    target.recordRecycleView = null;
  }
}
