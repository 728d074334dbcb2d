/*
 * Wires ClueLoanActivity's six text-view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor searches any root it is given. Each lookup throws if the id is missing or the view
 * is not a TextView, so the layout must contain all six.
 */
package com.mivanix.partner.cues_phone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class ClueLoanActivity_ViewBinding implements Unbinder {
    private  ClueLoanActivity activity;

    @UiThread
    public ClueLoanActivity_ViewBinding(ClueLoanActivity activity) {
        this(activity,activity.getWindow().getDecorView());
    }

    @UiThread
    public ClueLoanActivity_ViewBinding(ClueLoanActivity activity,View view) {
        this.activity=activity;
        activity.tvLoadProduct=Utils.findRequiredViewAsType(view,R.id.tv_load_product,"field 'tvLoadProduct'", TextView.class);
        activity.tvUserName=Utils.findRequiredViewAsType(view,R.id.tv_user_name,"field 'tvUserName'", TextView.class);
        activity.tvPhone=Utils.findRequiredViewAsType(view,R.id.tv_phone,"field 'tvPhone'", TextView.class);
        activity.tvPaymentRatio=Utils.findRequiredViewAsType(view,R.id.tv_payment_ratio,"field 'tvPaymentRatio'", TextView.class);
        activity.tvLoanTerm=Utils.findRequiredViewAsType(view,R.id.tv_loan_term,"field 'tvLoanTerm'", TextView.class);
        activity.tvCarType=Utils.findRequiredViewAsType(view,R.id.tv_car_type,"field 'tvCarType'", TextView.class);
    }
    @CallSuper
    @Override
    public void unbind() {
        // unbind works only once. It drops its own reference before clearing the fields, so a
        // second call finds null and throws, and each activity field is set back to null.
        ClueLoanActivity target=activity;
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity=null;
        target.tvLoadProduct=null;
        target.tvUserName=null;
        target.tvPhone=null;
        target.tvPaymentRatio=null;
        target.tvLoanTerm=null;
        target.tvCarType=null;
    }
}
