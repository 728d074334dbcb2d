/*
 * Connects CustomerDetailFragment2 to the 21 views its rendering code uses. The constructor looks
 * up each one by id with the expected type and assigns it straight to the fragment's field. No
 * listeners are attached, so unlike a click binding it keeps no view references of its own and
 * holds only the target. unbind clears the target and then every field, and it may run only once.
 */
package com.mivanix.partner.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.CustomerDynamicView;
import com.mivanix.partner.common.tools.widget.DataCompareView;
import com.mivanix.partner.common.widget.RoundProgressBar;

public class CustomerDetailFragment2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated unbind be detected.
     */
    private CustomerDetailFragment2 target;

    @UiThread
    public CustomerDetailFragment2_ViewBinding(CustomerDetailFragment2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The description text appears only in that error message.
        target.rpBuy = Utils.findRequiredViewAsType(source, R.id.rp_buy, "field 'rpBuy'", RoundProgressBar.class);
        target.rpSubstitution = Utils.findRequiredViewAsType(source, R.id.rp_substitution, "field 'rpSubstitution'", RoundProgressBar.class);
        target.rpLoan = Utils.findRequiredViewAsType(source, R.id.rp_loan, "field 'rpLoan'", RoundProgressBar.class);
        target.llBigDataTop = Utils.findRequiredViewAsType(source, R.id.ll_big_data_top, "field 'llBigDataTop'", LinearLayout.class);
        target.customerDynamicView = Utils.findRequiredViewAsType(source, R.id.customer_dynamic_view, "field 'customerDynamicView'", CustomerDynamicView.class);
        target.llCars = Utils.findRequiredViewAsType(source, R.id.ll_cars, "field 'llCars'", LinearLayout.class);
        target.tvPriceCar = Utils.findRequiredViewAsType(source, R.id.tv_price_car, "field 'tvPriceCar'", TextView.class);
        target.tvLevelCar = Utils.findRequiredViewAsType(source, R.id.tv_level_car, "field 'tvLevelCar'", TextView.class);
        target.dataCompareView = Utils.findRequiredViewAsType(source, R.id.data_compare_view, "field 'dataCompareView'", DataCompareView.class);
        target.userAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'userAge'", TextView.class);
        target.userTarget = Utils.findRequiredViewAsType(source, R.id.tv_buy_target, "field 'userTarget'", TextView.class);
        target.userSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'userSex'", TextView.class);
        target.userRecentTime = Utils.findRequiredViewAsType(source, R.id.tv_recent_time, "field 'userRecentTime'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'userPhone'", TextView.class);
        target.rlUserPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlUserPhone'", RelativeLayout.class);
        target.userPeriod = Utils.findRequiredViewAsType(source, R.id.tv_net_period, "field 'userPeriod'", TextView.class);
        target.rlUserPeriod = Utils.findRequiredViewAsType(source, R.id.rl_net_period, "field 'rlUserPeriod'", RelativeLayout.class);
        target.llBigDataCars = Utils.findRequiredViewAsType(source, R.id.ll_big_data_cars, "field 'llBigDataCars'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llBigDataBottom = Utils.findRequiredViewAsType(source, R.id.ll_big_data_bottom, "field 'llBigDataBottom'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied into a local so the fields can still be cleared after the binding's
        // own reference is dropped.
        CustomerDetailFragment2 target = this.target;
        // A second unbind throws here instead of clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the fragment from holding views after its view hierarchy is
        // released. Any access to these fields after this point sees null.
        target.rpBuy = null;
        target.rpSubstitution = null;
        target.rpLoan = null;
        target.llBigDataTop = null;
        target.customerDynamicView = null;
        target.llCars = null;
        target.tvPriceCar = null;
        target.tvLevelCar = null;
        target.dataCompareView = null;
        target.userAge = null;
        target.userTarget = null;
        target.userSex = null;
        target.userRecentTime = null;
        target.userPhone = null;
        target.rlUserPhone = null;
        target.userPeriod = null;
        target.rlUserPeriod = null;
        target.llBigDataCars = null;
        target.tvTime = null;
        target.llBigDataBottom = null;
        target.llContent = null;
    }
}
