/*
 * Wires the activity's annotated fields and its onViewClicked handler to views found under a
 * source root, and undoes that wiring in unbind. Every lookup is required, so the layout must
 * already contain each id when the constructor runs. After unbind the fields are null, which is
 * what the tvTips null check in setTipVisible guards against.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class QuoteRecordListActivity_ViewBinding implements Unbinder {
  private QuoteRecordListActivity target;

  private View viewQuoteCompare;

  private View viewQuoteEdit;

  @UiThread
  public QuoteRecordListActivity_ViewBinding(QuoteRecordListActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteRecordListActivity_ViewBinding(final QuoteRecordListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_quote_compare, "field 'tvQuoteCompare' and method 'onViewClicked'");
    target.tvQuoteCompare = Utils.castView(view, R.id.tv_quote_compare, "field 'tvQuoteCompare'", TextView.class);
    viewQuoteCompare = view;
    // The debouncing listener drops a rapid repeat click. Both buttons route to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recordRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_recyclerView, "field 'recordRecyclerView'", RefreshRecycleLayout.class);
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The edit button has no field binding; its reference is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_quote_edit, "method 'onViewClicked'");
    viewQuoteEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteRecordListActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuoteCompare = null;
    target.recordRecyclerView = null;
    target.layoutBottom = null;
    target.tvTips = null;

    viewQuoteCompare.setOnClickListener(null);
    viewQuoteCompare = null;
    viewQuoteEdit.setOnClickListener(null);
    viewQuoteEdit = null;
  }
}
