/*
 * Binds CustomerCardDetailActivity_48's views (its @BindView fields) from its layout and sends the
 * clicks of its @OnClick views to onViewClicked; unbind clears them.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;

/**
 * Implements Unbinder so the activity can keep this object and call unbind once its views are
 * gone. While target is non-null the binding is live; unbind sets it to null, and that null is how
 * a second unbind is caught.
 */
public class CustomerCardDetailActivity_48_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set once in the constructor and nulled first
     * thing in unbind.
     */
    private CustomerCardDetailActivity_48 target;

    /**
     * Each view that gets a click listener is also kept here, apart from the activity's typed
     * field, so unbind can still detach its listener after the activity fields are nulled. There
     * are thirteen such views, one for each view wired to onViewClicked.
     */
    private View viewBtnCall;
    private View viewBtnMsg;
    private View viewLlDeal;
    private View viewCustomerDetailImgBack;
    private View viewCustomerDetailImgRight;
    private View viewCustomerDetailTvRight;
    private View viewLlShowStatus;
    private View viewLlSmartCallParent;
    private View viewLlStatus1;
    private View viewLlStatus2;
    private View viewLlStatus3;
    private View viewLlStatus4;
    private View viewLlStatus5;

    /**
     * For an activity the lookup root is the window's decor view, so every id is searched across
     * the whole content. It has to run after setContentView; before that the required views are
     * absent and the first lookup throws.
     */
    @UiThread
    public CustomerCardDetailActivity_48_ViewBinding(CustomerCardDetailActivity_48 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that holds the layout. Every id is looked up inside it, and a missing
     * id or a view of the wrong class makes Utils throw with the quoted field text. So the layout
     * ids and these field types must be changed together.
     */
    @UiThread
    public CustomerCardDetailActivity_48_ViewBinding(final CustomerCardDetailActivity_48 target, View source) {
        this.target = target;

        // Reused local for the clickable views: each one is found once, cast into its activity
        // field, stored in its view field, then given a listener.
        View view;
        // findRequiredViewAsType finds and casts in one step. Views bound this way get no
        // listener, so they need no view field here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'toolbar'", Toolbar.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", ConstraintLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The description names both the field and the method, so the error for a missing id
        // points at both of them.
        view = Utils.findRequiredView(source, R.id.customer_detail_img_back, "field 'customerDetailImgBack' and method 'onViewClicked'");
        target.customerDetailImgBack = Utils.castView(view, R.id.customer_detail_img_back, "field 'customerDetailImgBack'", ImageView.class);
        viewCustomerDetailImgBack = view;
        // The debouncing listener ignores clicks until a re-enable it posts to the main thread has
        // run. A fast double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter captured by the listener. The clicked
                // view is passed on so onViewClicked can branch on its id, since all thirteen
                // clickable views share that one method.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_detail_img_right, "field 'customerDetailImgRight' and method 'onViewClicked'");
        target.customerDetailImgRight = Utils.castView(view, R.id.customer_detail_img_right, "field 'customerDetailImgRight'", ImageView.class);
        viewCustomerDetailImgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_detail_tv_right, "field 'customerDetailTvRight' and method 'onViewClicked'");
        target.customerDetailTvRight = Utils.castView(view, R.id.customer_detail_tv_right, "field 'customerDetailTvRight'", TextView.class);
        viewCustomerDetailTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title is only shown, not clicked, so it is bound without a listener.
        target.customerDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.customer_detail_tv_title, "field 'customerDetailTvTitle'", TextView.class);
        // The call and message buttons are bound as TextView, so the layout must declare them as
        // TextView or a subclass for the cast to succeed.
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
        target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", TextView.class);
        viewBtnCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
        target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", TextView.class);
        viewBtnMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here through tvDeal the views are display-only and are only found and cast.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvDrive = Utils.findRequiredViewAsType(source, R.id.tv_test_drive, "field 'tvDrive'", TextView.class);
        target.imgRow = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'imgRow'", ImageView.class);
        target.imgDrive = Utils.findRequiredViewAsType(source, R.id.img_drive, "field 'imgDrive'", ImageView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
        // The deal row is clickable and the text and icon inside it are not, so taps anywhere on
        // the row go to onViewClicked with the row's id.
        view = Utils.findRequiredView(source, R.id.ll_deal, "field 'llDeal' and method 'onViewClicked'");
        target.llDeal = Utils.castView(view, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
        viewLlDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivDeal = Utils.findRequiredViewAsType(source, R.id.iv_deal, "field 'ivDeal'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.m_content_view, "field 'mContentView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_smart_call_parent, "field 'llSmartCallParent' and method 'onViewClicked'");
        target.llSmartCallParent = Utils.castView(view, R.id.ll_smart_call_parent, "field 'llSmartCallParent'", LinearLayout.class);
        viewLlSmartCallParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredView is used without a cast because vBottomShadow is a plain View field.
        target.vBottomShadow = Utils.findRequiredView(source, R.id.v_bottom_shadow, "field 'vBottomShadow'");
        target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
        // Each of the five status entries binds an image, a text and a row. Only the row gets a
        // listener and a stored view.
        target.imgStatus1 = Utils.findRequiredViewAsType(source, R.id.img_status_1, "field 'imgStatus1'", ImageView.class);
        target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status_1, "field 'tvStatus1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_status_1, "field 'llStatus1' and method 'onViewClicked'");
        target.llStatus1 = Utils.castView(view, R.id.ll_status_1, "field 'llStatus1'", LinearLayout.class);
        viewLlStatus1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgStatus2 = Utils.findRequiredViewAsType(source, R.id.img_status_2, "field 'imgStatus2'", ImageView.class);
        target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status_2, "field 'tvStatus2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_status_2, "field 'llStatus2' and method 'onViewClicked'");
        target.llStatus2 = Utils.castView(view, R.id.ll_status_2, "field 'llStatus2'", LinearLayout.class);
        viewLlStatus2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgStatus3 = Utils.findRequiredViewAsType(source, R.id.img_status_3, "field 'imgStatus3'", ImageView.class);
        target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status_3, "field 'tvStatus3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_status_3, "field 'llStatus3' and method 'onViewClicked'");
        target.llStatus3 = Utils.castView(view, R.id.ll_status_3, "field 'llStatus3'", LinearLayout.class);
        viewLlStatus3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgStatus4 = Utils.findRequiredViewAsType(source, R.id.img_status_4, "field 'imgStatus4'", ImageView.class);
        target.tvStatus4 = Utils.findRequiredViewAsType(source, R.id.tv_status_4, "field 'tvStatus4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_status_4, "field 'llStatus4' and method 'onViewClicked'");
        target.llStatus4 = Utils.castView(view, R.id.ll_status_4, "field 'llStatus4'", LinearLayout.class);
        viewLlStatus4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgStatus5 = Utils.findRequiredViewAsType(source, R.id.img_status_5, "field 'imgStatus5'", ImageView.class);
        target.tvStatus5 = Utils.findRequiredViewAsType(source, R.id.tv_status_5, "field 'tvStatus5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_status_5, "field 'llStatus5' and method 'onViewClicked'");
        target.llStatus5 = Utils.castView(view, R.id.ll_status_5, "field 'llStatus5'", LinearLayout.class);
        viewLlStatus5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSetStatus = Utils.findRequiredViewAsType(source, R.id.ll_set_status, "field 'llSetStatus'", LinearLayout.class);
        // The field remarkRecyclerView is filled from the id rv_status. Renaming either one means
        // editing this line.
        target.remarkRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'remarkRecyclerView'", RecyclerView.class);
        // The show-status row is the last clickable view. The two texts after it are display-only.
        view = Utils.findRequiredView(source, R.id.ll_show_status, "field 'llShowStatus' and method 'onViewClicked'");
        target.llShowStatus = Utils.castView(view, R.id.ll_show_status, "field 'llShowStatus'", LinearLayout.class);
        viewLlShowStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
        target.tvStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'tvStatusDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerCardDetailActivity_48 target = this.target;
        // A second call finds target already null and throws instead of unbinding again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call fails at the check above even if
        // something below throws.
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree. The views can
        // then be collected while the activity object lives on.
        target.toolbar = null;
        target.coordinatorLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.layoutHead = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.customerDetailImgBack = null;
        target.customerDetailImgRight = null;
        target.customerDetailTvRight = null;
        target.customerDetailTvTitle = null;
        target.btnCall = null;
        target.btnMsg = null;
        target.llBottom = null;
        target.tvDrive = null;
        target.imgRow = null;
        target.imgDrive = null;
        target.tvCustomerName = null;
        target.tvDeal = null;
        target.llDeal = null;
        target.ivDeal = null;
        target.tvStatus = null;
        target.mContentView = null;
        target.llSmartCallParent = null;
        target.vBottomShadow = null;
        target.tvCustomerPhone = null;
        target.imgStatus = null;
        target.imgStatus1 = null;
        target.tvStatus1 = null;
        target.llStatus1 = null;
        target.imgStatus2 = null;
        target.tvStatus2 = null;
        target.llStatus2 = null;
        target.imgStatus3 = null;
        target.tvStatus3 = null;
        target.llStatus3 = null;
        target.imgStatus4 = null;
        target.tvStatus4 = null;
        target.llStatus4 = null;
        target.imgStatus5 = null;
        target.tvStatus5 = null;
        target.llStatus5 = null;
        target.llSetStatus = null;
        target.remarkRecyclerView = null;
        target.llShowStatus = null;
        target.tvStatusName = null;
        target.tvStatusDes = null;

        // Listeners are detached through the stored views because the activity fields were nulled
        // above. Each anonymous listener holds target, so leaving them attached would keep a
        // reference from every clickable view back to the activity.
        viewBtnCall.setOnClickListener(null);
        viewBtnCall = null;
        viewBtnMsg.setOnClickListener(null);
        viewBtnMsg = null;
        viewLlDeal.setOnClickListener(null);
        viewLlDeal = null;
        viewCustomerDetailImgBack.setOnClickListener(null);
        viewCustomerDetailImgBack = null;
        viewCustomerDetailImgRight.setOnClickListener(null);
        viewCustomerDetailImgRight = null;
        viewCustomerDetailTvRight.setOnClickListener(null);
        viewCustomerDetailTvRight = null;
        viewLlShowStatus.setOnClickListener(null);
        viewLlShowStatus = null;
        viewLlSmartCallParent.setOnClickListener(null);
        viewLlSmartCallParent = null;
        viewLlStatus1.setOnClickListener(null);
        viewLlStatus1 = null;
        viewLlStatus2.setOnClickListener(null);
        viewLlStatus2 = null;
        viewLlStatus3.setOnClickListener(null);
        viewLlStatus3 = null;
        viewLlStatus4.setOnClickListener(null);
        viewLlStatus4 = null;
        // The last of the thirteen. Every view given a listener in the constructor has a matching
        // pair of lines here.
        viewLlStatus5.setOnClickListener(null);
        viewLlStatus5 = null;
    }
}
