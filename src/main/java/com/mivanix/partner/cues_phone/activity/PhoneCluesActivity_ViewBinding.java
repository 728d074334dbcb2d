/*
 * Binds PhoneCluesActivity's list, remark text and remark container to views found by id, and
 * clears them on unbind. Each lookup throws if the id is missing or has the wrong view type. The
 * one-argument constructor searches the window's decor view.
 */
package com.mivanix.partner.cues_phone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class PhoneCluesActivity_ViewBinding implements Unbinder{
    private PhoneCluesActivity activity;
    @UiThread
    public PhoneCluesActivity_ViewBinding(PhoneCluesActivity activity) {
        this(activity,activity.getWindow().getDecorView());
    }
    @UiThread
    public PhoneCluesActivity_ViewBinding(PhoneCluesActivity activity,View view) {
        this.activity=activity;
        activity.recyclerView=Utils.findRequiredViewAsType(view,R.id.recycler_view,"field 'recyclerView'", RecyclerView.class);
        activity.tvCustomerData=Utils.findRequiredViewAsType(view,R.id.tv_customer_data,"field 'tvCustomerData'", TextView.class);
        activity.customerData=Utils.findRequiredViewAsType(view,R.id.customer_data,"field 'customerData'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds the reference already dropped and throws, so the fields are
        // cleared exactly once.
        PhoneCluesActivity target=activity;
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity=null;
        target.recyclerView=null;
        target.tvCustomerData=null;
        target.customerData=null;
    }
}
