/*
 * Butter Knife binder that fills the activity's three @BindView fields from a root view, by
 * default the window's decor view, and nulls them again on unbind. findRequiredViewAsType stops
 * with an error that names the field when the view is missing or of the wrong type.
 */
package com.mivanix.partner.insurance.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.NumLettersComBoardView;

public class InsuranceBaseActivity_ViewBinding implements Unbinder {
  private InsuranceBaseActivity target;

  @UiThread
  public InsuranceBaseActivity_ViewBinding(InsuranceBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceBaseActivity_ViewBinding(InsuranceBaseActivity target, View source) {
    this.target = target;

    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.insurance_search_recycler, "field 'searchRecycler'", RecyclerView.class);
    target.tvSearchSubmit = Utils.findRequiredViewAsType(source, R.id.tv_search_submit, "field 'tvSearchSubmit'", TextView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", NumLettersComBoardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call finds it null and throws instead of
    // clearing twice.
    this.target = null;

    target.searchRecycler = null;
    target.tvSearchSubmit = null;
    target.keyboardView = null;
  }
}
