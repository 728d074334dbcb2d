/*
 * Connects QuoteCarByBrandFragment's annotated fields and click handlers to its inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id, assigns it into
 * the fragment's package-visible fields, and wires tv_search and tv_sure to onSearchCar and
 * onClickSure through debouncing listeners. unbind clears the fields and listeners and can run
 * only once.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class QuoteCarByBrandFragment_ViewBinding implements Unbinder {
    private QuoteCarByBrandFragment target;

    /**
     * Held here so unbind can still detach the listeners after the fragment's fields are nulled.
     */
    private View viewSearch;
    private View viewSure;

    @UiThread
    public QuoteCarByBrandFragment_ViewBinding(final QuoteCarByBrandFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails at bind time; the quoted text names the
        // field in that failure message.
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        target.etCar = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etCar'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onSearchCar'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewSearch = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a double tap starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchCar();
            }
        });
        target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClickSure'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuoteCarByBrandFragment target = this.target;
        // The first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llEdit = null;
        target.etCar = null;
        target.tvSearch = null;
        target.llList = null;
        target.recyclerView = null;
        target.tvSure = null;

        // Removing the listeners drops the inner classes' references to the fragment.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
