/*
 * Binds QuoteCarByFrameFragment's recycler view and confirm button to its layout, routing confirm
 * clicks through a debouncing listener to onClickSure. unbind nulls the fields, detaches the
 * listener, and throws if called again.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class QuoteCarByFrameFragment_ViewBinding implements Unbinder {
    private QuoteCarByFrameFragment target;

    /**
     * Kept so unbind can detach the listener.
     */
    private View viewSure;

    @UiThread
    public QuoteCarByFrameFragment_ViewBinding(final QuoteCarByFrameFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type fails at bind time with the quoted field name.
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
        QuoteCarByFrameFragment target = this.target;
        // The first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvSure = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
