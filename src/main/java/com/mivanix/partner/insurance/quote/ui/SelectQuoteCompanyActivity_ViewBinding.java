/*
 * ButterKnife view binding for SelectQuoteCompanyActivity. It finds the views under a root view
 * and assigns them to the activity's fields. Clicks on the compare button and on the select-all
 * row are routed to onViewClicked. unbind clears these fields and listeners; a binding can be
 * unbound only once.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class SelectQuoteCompanyActivity_ViewBinding implements Unbinder {
    private SelectQuoteCompanyActivity activity;
    private View tvQuoteCompareClickListener;
    private View layoutSelectAllClickListener;

    @UiThread
    public SelectQuoteCompanyActivity_ViewBinding(SelectQuoteCompanyActivity activity) {
        // Uses the window's decor view as the root, so every bound id must be somewhere in the
        // activity's content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SelectQuoteCompanyActivity_ViewBinding(final SelectQuoteCompanyActivity target, View source) {
        this.activity = target;

        // Bind content views of the activity
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        // The compare view is both a field and a click source, so it is looked up once, with an
        // error message that names both uses.
        View tvQuoteCompareView = Utils.findRequiredView(source, R.id.tv_quote_compare, "field 'tvQuoteCompare' and method 'onViewClicked'");
        target.tvQuoteCompare = Utils.castView(tvQuoteCompareView, R.id.tv_quote_compare, "field 'tvQuoteCompare'", TextView.class);
        tvQuoteCompareClickListener = tvQuoteCompareView;
        // A debouncing listener collapses rapid repeated taps into a single onViewClicked call,
        // which avoids sending the same offer request twice.
        tvQuoteCompareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        // The select-all row is bound only for its click and has no field on the activity.
        View layoutSelectAllView = Utils.findRequiredView(source, R.id.layout_select_all, "method 'onViewClicked'");
        layoutSelectAllClickListener = layoutSelectAllView;
        layoutSelectAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectQuoteCompanyActivity target = activity;
        // A second unbind throws. activity is set to null first, so any later call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // Unbind content views of the activity
        target.recyclerView = null;
        target.cbSelectAll = null;
        target.tvQuoteCompare = null;
        target.layoutBottom = null;

        // Removing the listeners stops the views from holding on to the activity after unbinding.
        tvQuoteCompareClickListener.setOnClickListener(null);
        tvQuoteCompareClickListener = null;
        layoutSelectAllClickListener.setOnClickListener(null);
        layoutSelectAllClickListener = null;
    }
}
