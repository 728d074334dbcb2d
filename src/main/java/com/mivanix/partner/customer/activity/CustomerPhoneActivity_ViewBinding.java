/*
 * Binds CustomerPhoneActivity's single list view, the RecyclerView with id phone_recycle_view,
 * into its recyclerView field, and unbind clears it again. No click listeners are attached here.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CustomerPhoneActivity_ViewBinding implements Unbinder {
    private CustomerPhoneActivity target;

    @UiThread
    public CustomerPhoneActivity_ViewBinding(CustomerPhoneActivity target) {
        // Resolves views from the window's decor view, so the layout must already be set or the
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerPhoneActivity_ViewBinding(CustomerPhoneActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.phone_recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerPhoneActivity target = this.target;
        // target also serves as the bound flag, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
