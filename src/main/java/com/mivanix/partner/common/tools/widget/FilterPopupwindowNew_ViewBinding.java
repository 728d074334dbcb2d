/*
 * Connects a FilterPopupwindowNew to its inflated view tree. The constructor looks up the list,
 * reset, confirm and gray views, and stores the typed ones into the target's fields. Clicks on the
 * reset, confirm and gray views go through debouncing listeners to the same target.onViewClicked,
 * which tells them apart by view id. unbind reverses all of this and works only once, because it
 * nulls target and a second call then throws.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.common.R;

public class FilterPopupwindowNew_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value is how unbind tells that the bindings are already gone.
     */
    private FilterPopupwindowNew target;

    /**
     * The clicked views are kept only so unbind can detach the listeners it installed here.
     */
    private View viewReset;
    private View viewConfirm;
    private View viewGrayView;

    @UiThread
    public FilterPopupwindowNew_ViewBinding(final FilterPopupwindowNew target, View source) {
        this.target = target;

        View view;
        // The list id comes from the common module's R class, the other ids from
        // com.mivanix.partner.R; both sets must be present in the same inflated layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // findRequiredView throws if the id is not in the layout, so reset, confirm and grayView
        // are all mandatory; the message names both the field and the handler for that error.
        view = Utils.findRequiredView(source, com.mivanix.partner.R.id.reset, "field 'reset' and method 'onViewClicked'");
        target.reset = Utils.castView(view, com.mivanix.partner.R.id.reset, "field 'reset'", TextView.class);
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.mivanix.partner.R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, com.mivanix.partner.R.id.confirm, "field 'confirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The gray view gets only a click handler and no field on the target.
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
        // Copying to a local first lets the fields be cleared through it after this.target is
        // nulled.
        FilterPopupwindowNew target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.reset = null;
        target.confirm = null;

        // Detaching the listeners drops their references to the target, so the popup is no longer
        // reachable through these views.
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewGrayView.setOnClickListener(null);
        viewGrayView = null;
    }
}
