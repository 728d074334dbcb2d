/*
 * Connects the mark-status activity's three view fields and its save click to a view tree, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root.
 * The required-view helpers throw when an id is missing or the view has the wrong type, so the
 * layout must contain all four ids. Save clicks go through a debouncing listener to onViewClicked,
 * and unbind clears the fields and the listener.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.usedcar.customer.widget.UsedCarCustomerStatusView;

public class UsedCarCustomerDetailMarkStatusActivity_ViewBinding implements Unbinder {
    private UsedCarCustomerDetailMarkStatusActivity target;

    /**
     * Kept only so unbind can detach the click listener, because the activity has no field for the
     * save button.
     */
    private View tvSaveView;

    @UiThread
    public UsedCarCustomerDetailMarkStatusActivity_ViewBinding(UsedCarCustomerDetailMarkStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UsedCarCustomerDetailMarkStatusActivity_ViewBinding(final UsedCarCustomerDetailMarkStatusActivity target, View source) {
        this.target = target;

        View view;
        target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
        target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
        target.customerStatusView = Utils.findRequiredViewAsType(source, R.id.customer_status_view, "field 'customerStatusView'", UsedCarCustomerStatusView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not submit
        // the status twice.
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
        UsedCarCustomerDetailMarkStatusActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing
        // already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageStatus = null;
        target.tvStatusDesc = null;
        target.customerStatusView = null;

        // Removing the listener stops the button from holding a reference back to the activity.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
