/*
 * Connects the edit-status screen's annotated fields to views in its layout and sends save clicks
 * to onViewClicked. The single-argument constructor uses the window's decor view as the root, so
 * the content view must already be set. Each required lookup throws if its id is missing or the
 * view has the wrong type. The click listener filters out rapid repeated taps so that one tap does
 * not submit twice. unbind clears the fields and the listener, and a second call throws.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.CustomerStatusShowView;
import com.mivanix.partner.common.tools.widget.CustomerStatusView;

public class CustomerDetailEditStatusActivity_ViewBinding implements Unbinder {
    private CustomerDetailEditStatusActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View viewTvSave;

    @UiThread
    public CustomerDetailEditStatusActivity_ViewBinding(CustomerDetailEditStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailEditStatusActivity_ViewBinding(final CustomerDetailEditStatusActivity target,
                                                        View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.customerStatusInfoTop = Utils.findRequiredViewAsType(source, R.id.customer_status_info, "field 'customerStatusInfoTop'", CustomerStatusShowView.class);
        target.customerStatusView = Utils.findRequiredViewAsType(source, R.id.customer_status_view, "field 'customerStatusView'", CustomerStatusView.class);
        target.tvTipStatusDeal = Utils.findRequiredViewAsType(source, R.id.tv_tip_status_deal, "field 'tvTipStatusDeal'", TextView.class);
        target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        // tv_save is bound both as the tvSave field and as the click target, so the view is looked
        // up once and cast separately.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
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
        CustomerDetailEditStatusActivity target = this.target;
        // Guards against a second unbind, after which target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.customerStatusInfoTop = null;
        target.customerStatusView = null;
        target.tvTipStatusDeal = null;
        target.layoutBottom = null;
        target.tvSave = null;

        // Detaches the listener so the view no longer holds a reference to the activity.
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
