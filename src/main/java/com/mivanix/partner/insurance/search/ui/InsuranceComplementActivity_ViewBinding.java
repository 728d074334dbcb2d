/*
 * Wires the submit button of InsuranceComplementActivity to onViewClicked through ButterKnife,
 * layered on the bindings its base class makes, and undoes that wiring on unbind.
 */
package com.mivanix.partner.insurance.search.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class InsuranceComplementActivity_ViewBinding extends InsuranceBaseActivity_ViewBinding {
  private InsuranceComplementActivity target;

  private View searchSubmitView;

  @UiThread
  public InsuranceComplementActivity_ViewBinding(InsuranceComplementActivity target) {
    // Uses the activity's decor view as the root in which the bound views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceComplementActivity_ViewBinding(final InsuranceComplementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_submit, "method 'onViewClicked'");
    searchSubmitView = view;
    // The debouncing listener filters rapid repeat taps, so one burst of clicks starts at most one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; clearing the listener and target here drops the button's reference
    // to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    searchSubmitView.setOnClickListener(null);
    searchSubmitView = null;

    super.unbind();
  }
}
