/*
 * Wires the customer detail screen's layout into the activity that owns it. The constructor looks
 * up each view by id in the source view, casts it to the declared type and stores it in the
 * matching activity field. For 19 clickable views it also installs a debouncing listener that
 * forwards to the activity's single onClick method, and keeps the view in a private field here.
 * unbind reverses both steps: it nulls the activity's 20 view fields, then detaches every listener
 * through the kept views. It can run only once per binding.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class UsedCarCustomerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Points at the bound activity until unbind runs; null afterwards, which is how a second
     * unbind call is detected.
     */
    private UsedCarCustomerDetailActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove it later.
     * The first eight are also copied into typed activity fields. The last eleven (back image
     * through the fifth status row) exist only here, so these fields are the only way to reach
     * them again.
     */
    private View viewCustomerDetailTvRight;
    private View viewTvCustomerName;
    private View viewTvStatus;
    private View viewTvCustomerPhone;
    private View viewLlSetStatus;
    private View viewImgStatus;
    private View viewLlShowStatus;
    private View viewLlDeal;
    private View viewCustomerDetailImgBack;
    private View viewBtnMsg;
    private View viewCustomerDetailImgRight;
    private View viewBtnCall;
    private View viewTvTestDrive;
    private View viewImgDrive;
    private View viewLlStatus1;
    private View viewLlStatus2;
    private View viewLlStatus3;
    private View viewLlStatus4;
    private View viewLlStatus5;

    @UiThread
    public UsedCarCustomerDetailActivity_ViewBinding(UsedCarCustomerDetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set; otherwise every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UsedCarCustomerDetailActivity_ViewBinding(final UsedCarCustomerDetailActivity target, View source) {
        this.target = target;

        // findRequiredView plus castView is used instead of findRequiredViewAsType because the
        // untyped view is also needed for the listener and the field below. The quoted description
        // is only used in the exception ButterKnife throws when the id is absent or the cast
        // fails.
        View view;        view = Utils.findRequiredView(source, R.id.customer_detail_tv_right, "field 'customerDetailTvRight' and method 'onClick'");
        target.customerDetailTvRight = Utils.castView(view, R.id.customer_detail_tv_right, "field 'customerDetailTvRight'", TextView.class);
        viewCustomerDetailTvRight = view;
        // The debouncing listener collapses a rapid double tap into one onClick call, so a quick
        // repeat does not fire the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views call the same target.onClick, so the activity must branch on
                // v.getId() to tell them apart.
                target.onClick(v);
            }
        });
        // Views that only need a field and no listener are found and cast in one step.
        target.customerDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.customer_detail_tv_title, "field 'customerDetailTvTitle'", TextView.class);
        target.detailToolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'detailToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName' and method 'onClick'");
        target.tvCustomerName = Utils.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        viewTvCustomerName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        viewTvStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone' and method 'onClick'");
        target.tvCustomerPhone = Utils.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
        viewTvCustomerPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_status, "field 'llSetStatus' and method 'onClick'");
        target.llSetStatus = Utils.castView(view, R.id.ll_set_status, "field 'llSetStatus'", LinearLayout.class);
        viewLlSetStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_status, "field 'imgStatus' and method 'onClick'");
        target.imgStatus = Utils.castView(view, R.id.img_status, "field 'imgStatus'", ImageView.class);
        viewImgStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
        target.tvStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'tvStatusDes'", TextView.class);
        target.imgRow = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'imgRow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_show_status, "field 'llShowStatus' and method 'onClick'");
        target.llShowStatus = Utils.castView(view, R.id.ll_show_status, "field 'llShowStatus'", LinearLayout.class);
        viewLlShowStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is bound from id rv_status; the lookup goes by id, so renaming either side
        // alone breaks the binding.
        target.remarkRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'remarkRecyclerView'", RecyclerView.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", ConstraintLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_deal, "field 'llDeal' and method 'onClick'");
        target.llDeal = Utils.castView(view, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
        viewLlDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Kept as a plain View with no cast, so any view type under this id is accepted.
        target.vBottomShadow = Utils.findRequiredView(source, R.id.v_bottom_shadow, "field 'vBottomShadow'");
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // From here on, views get a click listener but no activity field; the activity only sees
        // them as the v argument of onClick.
        view = Utils.findRequiredView(source, R.id.customer_detail_img_back, "method 'onClick'");
        viewCustomerDetailImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClick'");
        viewBtnMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_detail_img_right, "method 'onClick'");
        viewCustomerDetailImgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
        viewBtnCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_test_drive, "method 'onClick'");
        viewTvTestDrive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_drive, "method 'onClick'");
        viewImgDrive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The five status rows ll_status_1 to ll_status_5 all use the same handler, so the
        // activity distinguishes them only by id.
        view = Utils.findRequiredView(source, R.id.ll_status_1, "method 'onClick'");
        viewLlStatus1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_status_2, "method 'onClick'");
        viewLlStatus2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_status_3, "method 'onClick'");
        viewLlStatus3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_status_4, "method 'onClick'");
        viewLlStatus4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_status_5, "method 'onClick'");
        viewLlStatus5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared first. A repeated call then finds
        // null and throws instead of touching already-cleared fields.
        UsedCarCustomerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields leaves the activity holding no references to the bound views once
        // unbind returns. Any activity code that reads them afterwards will see null.
        target.customerDetailTvRight = null;
        target.customerDetailTvTitle = null;
        target.detailToolbar = null;
        target.tvCustomerName = null;
        target.tvStatus = null;
        target.tvCustomerPhone = null;
        target.llSetStatus = null;
        target.imgStatus = null;
        target.tvStatusName = null;
        target.tvStatusDes = null;
        target.imgRow = null;
        target.llShowStatus = null;
        target.remarkRecyclerView = null;
        target.layoutHead = null;
        target.tabLayout = null;
        target.appbar = null;
        target.viewPager = null;
        target.llDeal = null;
        target.vBottomShadow = null;
        target.llBottom = null;

        // The listeners are removed through the kept views rather than the activity fields. The
        // activity fields were nulled just above, and eleven of these views never had an activity
        // field.
        viewCustomerDetailTvRight.setOnClickListener(null);
        viewCustomerDetailTvRight = null;
        viewTvCustomerName.setOnClickListener(null);
        viewTvCustomerName = null;
        viewTvStatus.setOnClickListener(null);
        viewTvStatus = null;
        viewTvCustomerPhone.setOnClickListener(null);
        viewTvCustomerPhone = null;
        viewLlSetStatus.setOnClickListener(null);
        viewLlSetStatus = null;
        viewImgStatus.setOnClickListener(null);
        viewImgStatus = null;
        viewLlShowStatus.setOnClickListener(null);
        viewLlShowStatus = null;
        viewLlDeal.setOnClickListener(null);
        viewLlDeal = null;
        viewCustomerDetailImgBack.setOnClickListener(null);
        viewCustomerDetailImgBack = null;
        viewBtnMsg.setOnClickListener(null);
        viewBtnMsg = null;
        viewCustomerDetailImgRight.setOnClickListener(null);
        viewCustomerDetailImgRight = null;
        viewBtnCall.setOnClickListener(null);
        viewBtnCall = null;
        viewTvTestDrive.setOnClickListener(null);
        viewTvTestDrive = null;
        viewImgDrive.setOnClickListener(null);
        viewImgDrive = null;
        viewLlStatus1.setOnClickListener(null);
        viewLlStatus1 = null;
        viewLlStatus2.setOnClickListener(null);
        viewLlStatus2 = null;
        viewLlStatus3.setOnClickListener(null);
        viewLlStatus3 = null;
        viewLlStatus4.setOnClickListener(null);
        viewLlStatus4 = null;
        viewLlStatus5.setOnClickListener(null);
        viewLlStatus5 = null;
    }
}
