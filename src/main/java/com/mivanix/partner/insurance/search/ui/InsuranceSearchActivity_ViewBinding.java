/*
 * Binds the search screen's own submit button on top of the bindings made for
 * InsuranceBaseActivity. The constructor binds the base class first, then attaches a debounced
 * listener that passes the clicked view to onViewClicked. unbind clears its own listener first and
 * then the base bindings; a second call throws.
 */
package com.mivanix.partner.insurance.search.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class InsuranceSearchActivity_ViewBinding extends InsuranceBaseActivity_ViewBinding {
  private InsuranceSearchActivity target;

  private View viewSearchSubmit;

  @UiThread
  public InsuranceSearchActivity_ViewBinding(InsuranceSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceSearchActivity_ViewBinding(final InsuranceSearchActivity target, View source) {
    // Base views are bound first, so the base fields are already set when this class adds its own
    // listener.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_submit, "method 'onViewClicked'");
    viewSearchSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceSearchActivity target = this.target;
    // Uses its own target reference as the once-only guard, separate from the one in the base
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSearchSubmit.setOnClickListener(null);
    viewSearchSubmit = null;

    // The base bindings are released last, after this class has removed its listener.
    super.unbind();
  }
}
