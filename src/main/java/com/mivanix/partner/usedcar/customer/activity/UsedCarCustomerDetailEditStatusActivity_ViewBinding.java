/*
 * Wires the edit-status screen's layout into its activity. It stores five views in the activity's
 * fields and sends clicks on the save view, through a debouncing listener, to onViewClicked.
 * unbind nulls those fields and removes the listener, and it can run only once.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.usedcar.customer.widget.UsedCarCustomerStatusShowView;
import com.mivanix.partner.usedcar.customer.widget.UsedCarCustomerStatusView;

public class UsedCarCustomerDetailEditStatusActivity_ViewBinding implements Unbinder {
    private UsedCarCustomerDetailEditStatusActivity target;

    private View viewTvSave;

    @UiThread
    public UsedCarCustomerDetailEditStatusActivity_ViewBinding(UsedCarCustomerDetailEditStatusActivity target) {
        // Binds against the window's decor view, so the content view must already be set for the
        // required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UsedCarCustomerDetailEditStatusActivity_ViewBinding(final UsedCarCustomerDetailEditStatusActivity target, View source) {
        this.target = target;

        target.customerStatusInfoTop = Utils.findRequiredViewAsType(source, R.id.customer_status_info, "field 'customerStatusInfoTop'", UsedCarCustomerStatusShowView.class);
        target.customerStatusView = Utils.findRequiredViewAsType(source, R.id.customer_status_view, "field 'customerStatusView'", UsedCarCustomerStatusView.class);
        target.tvTipStatusDeal = Utils.findRequiredViewAsType(source, R.id.tv_tip_status_deal, "field 'tvTipStatusDeal'", TextView.class);
        // Kept as a plain View, so any view type under layout_bottom is accepted.
        target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        // The save view is also kept here so unbind can remove its listener after the activity
        // field is cleared.
        viewTvSave = view;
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
        UsedCarCustomerDetailEditStatusActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customerStatusInfoTop = null;
        target.customerStatusView = null;
        target.tvTipStatusDeal = null;
        target.layoutBottom = null;
        target.tvSave = null;

        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
