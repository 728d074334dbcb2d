/*
 * Looks up the nine views of one customer card row inside a given item view, writes them into the
 * holder's fields, and nulls them again on unbind. The holder reference is kept between the two
 * calls. Clearing it first makes a second unbind throw instead of running twice.
 */
package com.mivanix.partner.customer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CustomerCardAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * This is non-null from construction until the first unbind, and unbind uses it to tell that
     * the bindings are already cleared.
     */
    private CustomerCardAdapter.ViewHolder holder;

    @UiThread
    public CustomerCardAdapter$ViewHolder_ViewBinding(CustomerCardAdapter.ViewHolder target,
            View source) {
        holder = target;

        // Each lookup throws if its id is missing from the source view or the view has another
        // type, so the item layout must contain all nine ids. The quoted field name is used only
        // in that error message.
        target.customerCardName = Utils
                .findRequiredViewAsType(source, R.id.customer_card_name, "field 'customerCardName'",
                        TextView.class);
        target.customerCardPhone = Utils
                .findRequiredViewAsType(source, R.id.customer_card_phone, "field 'customerCardPhone'",
                        TextView.class);
        target.recentlyTime = Utils
                .findRequiredViewAsType(source, R.id.recently_time, "field 'recentlyTime'",
                        TextView.class);
        target.intentionCar = Utils
                .findRequiredViewAsType(source, R.id.intentionCar, "field 'intentionCar'",
                        TextView.class);
        target.customerOrFollow = Utils
                .findRequiredViewAsType(source, R.id.customer_or_follow, "field 'customerOrFollow'",
                        TextView.class);
        target.preState = Utils
                .findRequiredViewAsType(source, R.id.pre_state, "field 'preState'",
                        TextView.class);
        target.awakeRemark = Utils
                .findRequiredViewAsType(source, R.id.awake_remark, "field 'awakeRemark'",
                        TextView.class);
        target.linearAwakeRemark = Utils
                .findRequiredViewAsType(source, R.id.ll_awake_remark, "field 'linearAwakeRemark'",
                        LinearLayout.class);
        target.linearPhone = Utils
                .findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'",
                        LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerCardAdapter.ViewHolder target = holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        holder = null;

        // Dropping the view references means the holder no longer keeps the row's views reachable.
        target.customerCardName = null;
        target.customerCardPhone = null;
        target.recentlyTime = null;
        target.intentionCar = null;
        target.customerOrFollow = null;
        target.preState = null;
        target.awakeRemark = null;
        target.linearAwakeRemark = null;
        target.linearPhone = null;
    }
}
