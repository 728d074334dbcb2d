/*
 * Extends the base binding with InsuranceQuoteActivity's recycler and submit button, and forwards
 * submit taps with their view to onViewClicked. The base binds its own views first. unbind clears
 * this class's references and listener before handing off to the base, and it throws if called
 * twice.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.insurance.search.ui.InsuranceBaseActivity_ViewBinding;

public class InsuranceQuoteActivity_ViewBinding extends InsuranceBaseActivity_ViewBinding {
  private InsuranceQuoteActivity target;

  private View searchSubmitView;

  @UiThread
  public InsuranceQuoteActivity_ViewBinding(InsuranceQuoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceQuoteActivity_ViewBinding(final InsuranceQuoteActivity target, View source) {
    // The base views are bound first, so everything the parent class expects is in place before
    // this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.insurance_search_recycler, "field 'searchRecycler'", RecyclerView.class);
    // The single submit view is both the tvSearchSubmit field and the click target, so it is
    // looked up once and cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_search_submit, "field 'tvSearchSubmit' and method 'onViewClicked'");
    target.tvSearchSubmit = Utils.castView(view, R.id.tv_search_submit, "field 'tvSearchSubmit'", TextView.class);
    searchSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed through so that onViewClicked's ID check sees tv_search_submit.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceQuoteActivity target = this.target;
    // A repeat call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecycler = null;
    target.tvSearchSubmit = null;

    searchSubmitView.setOnClickListener(null);
    searchSubmitView = null;

    // The base bindings are released last, after this class has dropped its own fields and
    // listener.
    super.unbind();
  }
}
