/*
 * Binds InsurancePlanActivity's recycler from the given root view and sends taps on the submit
 * button to onViewClicked. unbind drops the references and the listener, and it may run only once.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class InsurancePlanActivity_ViewBinding implements Unbinder {
  private InsurancePlanActivity target;

  private View planSubmitView;

  @UiThread
  public InsurancePlanActivity_ViewBinding(InsurancePlanActivity target) {
    // The window's decor view serves as the search root for the required views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsurancePlanActivity_ViewBinding(final InsurancePlanActivity target, View source) {
    this.target = target;

    View view;
    target.planRecycler = Utils.findRequiredViewAsType(source, R.id.insurance_plan_recycler, "field 'planRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_plan_submit, "method 'onViewClicked'");
    planSubmitView = view;
    // The debouncing listener filters out rapid repeat taps, so one burst of clicks triggers at
    // most one collect-and-save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurancePlanActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planRecycler = null;

    planSubmitView.setOnClickListener(null);
    planSubmitView = null;
  }
}
