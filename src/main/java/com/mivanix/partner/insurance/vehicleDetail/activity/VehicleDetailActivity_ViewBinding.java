/*
 * Connects VehicleDetailActivity's annotated fields to views found by id under a root view. It
 * also attaches debounced click listeners to the phone, initiate-quote and quote-record views, and
 * each listener forwards to onViewClicked. unbind clears those fields and listeners, and a second
 * call throws.
 */
package com.mivanix.partner.insurance.vehicleDetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.homepage.homepage.view.AdaptiveViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class VehicleDetailActivity_ViewBinding implements Unbinder {
    private VehicleDetailActivity target;

    private View initiateQuoteView;
    private View quoteRecordView;
    private View phoneView;

    @UiThread
    public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleDetailActivity_ViewBinding(final VehicleDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if its id is missing or
        // the view is of another type.
        target.ivAutoLogo = Utils.findRequiredViewAsType(source, R.id.iv_auto_logo, "field 'ivAutoLogo'", ImageView.class);
        target.licenseNumber = Utils.findRequiredViewAsType(source, R.id.licenseNumber, "field 'licenseNumber'", TextView.class);
        target.tvVinNum = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVinNum'", TextView.class);
        target.vehicleRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_vehicle_info, "field 'vehicleRecycleView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slt, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'viewPager'", AdaptiveViewPager.class);
        target.bottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'bottomBtnLayout'", LinearLayout.class);
        target.shadowBottom = Utils.findRequiredViewAsType(source, R.id.iv_shadow_bottom, "field 'shadowBottom'", ImageView.class);
        // tv_phone is both the btnCall field and a click target, so the view is found once and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'btnCall' and method 'onViewClicked'");
        target.btnCall = Utils.castView(view, R.id.tv_phone, "field 'btnCall'", TextView.class);
        phoneView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so rapid taps do not fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvSecondNew = Utils.findRequiredViewAsType(source, R.id.tv_second_new, "field 'tvSecondNew'", TextView.class);
        // These quote buttons only get listeners and no activity field, so their views are kept
        // here for unbind.
        view = Utils.findRequiredView(source, R.id.btn_initiate_quote, "method 'onViewClicked'");
        initiateQuoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_quote_record, "method 'onViewClicked'");
        quoteRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleDetailActivity target = this.target;
        // A null target means unbind already ran, and calling it again is treated as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so any later call to unbind hits the check above.
        this.target = null;

        target.ivAutoLogo = null;
        target.licenseNumber = null;
        target.tvVinNum = null;
        target.vehicleRecycleView = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.bottomBtnLayout = null;
        target.shadowBottom = null;
        target.btnCall = null;
        target.tvSecondNew = null;

        // Listeners are removed so the views no longer point back to the activity after unbinding.
        phoneView.setOnClickListener(null);
        phoneView = null;
        initiateQuoteView.setOnClickListener(null);
        initiateQuoteView = null;
        quoteRecordView.setOnClickListener(null);
        quoteRecordView = null;
    }
}
