/*
 * Binds a FilterPopupwindowV4 to its inflated layout. The constructor stores the RecyclerView into
 * the target and sends gray view clicks through a debouncing listener to target.onViewClicked.
 * unbind clears the field and the listener, and it works once, because it nulls target and a
 * second call then throws.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.common.R;

public class FilterPopupwindowV4_ViewBinding implements Unbinder {
    /**
     * A null value here is what makes a repeated unbind throw.
     */
    private FilterPopupwindowV4 target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View viewGrayView;

    @UiThread
    public FilterPopupwindowV4_ViewBinding(final FilterPopupwindowV4 target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.mivanix.partner.R.id.grayView, "method 'onViewClicked'");
        viewGrayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the field be cleared after this.target is nulled.
        FilterPopupwindowV4 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        viewGrayView.setOnClickListener(null);
        viewGrayView = null;
    }
}
