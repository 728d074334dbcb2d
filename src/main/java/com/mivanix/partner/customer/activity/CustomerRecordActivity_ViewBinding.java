/*
 * Binds CustomerRecordActivity's recycler_view into its recyclerView field and clears it on
 * unbind. No listeners are set here, because row clicks are wired through the adapter in the
 * activity.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CustomerRecordActivity_ViewBinding implements Unbinder {
    private CustomerRecordActivity target;

    @UiThread
    public CustomerRecordActivity_ViewBinding(CustomerRecordActivity target) {
        // Uses the window's decor view as root, so the content view must be set first or the
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerRecordActivity_ViewBinding(CustomerRecordActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerRecordActivity target = this.target;
        // A null target means unbind already ran, so repeating it throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
