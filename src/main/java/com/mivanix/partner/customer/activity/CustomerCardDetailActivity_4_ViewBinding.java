/*
 * Binds the views of a customer detail screen to the activity's fields and click handlers, and
 * later releases them. The two-argument constructor looks up each required view by id under a root
 * view, casts it to the field's type and stores it on the target. Fifteen of those views also get
 * a debouncing click listener that calls the target's onClickView or onClickTestDrive, and this
 * object keeps them so it can detach the listeners later. unbind must follow binding exactly once:
 * it nulls the target's fields, clears the listeners and throws if called again.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.CustomerDynamicView;
import com.mivanix.partner.common.tools.widget.DataCompareView;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.tools.widget.LabelLayout;
import com.mivanix.partner.common.widget.RoundProgressBar;

/**
 * Holds the bound activity together with every view that received a listener, so unbind can undo
 * both the field assignments and the listeners.
 */
public class CustomerCardDetailActivity_4_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. A null value is the marker unbind checks to
     * reject a second call.
     */
    private CustomerCardDetailActivity_4 boundActivity;

    /**
     * Each View field below holds a clickable view so unbind can remove its listener. The target's
     * own field for the same view is nulled separately.
     */
    private View viewIntention;

    private View viewName;

    private View viewCar;

    private View viewLoan;

    private View viewSubstitution;

    private View viewLicense;

    /**
     * Holds the kvlable_quote row. viewQuoteLayout holds the separate ll_quote container, and both
     * route to onClickView.
     */
    private View viewQuote;

    private View viewValid;

    private View viewMsg;

    private View viewCall;

    private View viewTestDrive;

    /**
     * This and the next three fields hold views that have no field on the activity, so they are
     * the binding's only references to those views.
     */
    private View viewCustomer;

    private View viewRemarks;

    private View viewDeal;

    private View viewQuoteLayout;


    /**
     * Uses the activity window's decor view as the root, so every id is searched across the whole
     * window. The layout must already be attached when this runs, or the required lookups fail.
     */
    @UiThread
    public CustomerCardDetailActivity_4_ViewBinding(CustomerCardDetailActivity_4 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view. Every lookup is "required", so an id missing under
     * source stops binding with an error instead of leaving a null field.
     */
    @UiThread
    public CustomerCardDetailActivity_4_ViewBinding(final CustomerCardDetailActivity_4 target, View source) {
        // Reused as a scratch reference for each clickable view, which is both cast into a field
        // and given a listener.
        View view;
        boundActivity = target;
        // The quoted description serves only the error message raised when the id is absent or the
        // view is not a RelativeLayout.
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.m_content_view, "field 'mContentView'", RelativeLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.tv_user_area, "field 'tvUserArea'", TextView.class);
        target.tvRecordType = Utils.findRequiredViewAsType(source, R.id.tv_record_type, "field 'tvRecordType'", TextView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.tvRecordContent = Utils.findRequiredViewAsType(source, R.id.tv_record_content, "field 'tvRecordContent'", TextView.class);
        target.recyclerMarks = Utils.findRequiredViewAsType(source, R.id.recycler_marks, "field 'recyclerMarks'", RecyclerView.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        // vBottomShadow is bound the same way.
        target.lineRemarks = Utils.findRequiredView(source, R.id.line_remarks, "field 'lineRemarks'");
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // A clickable view is looked up once and then serves three purposes: the cast field, the
        // kept reference and the listener. The description names both the field and the method, so
        // a lookup failure points at both.
        view = Utils.findRequiredView(source, R.id.kvlable_intention, "field 'kvIntention' and method 'onClickView'");
        target.kvIntention = Utils.castView(view, R.id.kvlable_intention, "field 'kvIntention'", KVLable.class);
        viewIntention = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled. A quick double tap therefore reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view so the shared onClickView can tell the rows apart. The
                // same handler serves every clickable view except the test-drive row.
                target.onClickView(clickedView);
            }
        });
        // The name, car, loan, substitution, license, quote and valid rows repeat the intention
        // pattern, each with its own kept-view field.
        view = Utils.findRequiredView(source, R.id.kvlable_name, "field 'kvName' and method 'onClickView'");
        target.kvName = Utils.castView(view, R.id.kvlable_name, "field 'kvName'", KVLable.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_car, "field 'kvCar' and method 'onClickView'");
        target.kvCar = Utils.castView(view, R.id.kvlable_car, "field 'kvCar'", KVLable.class);
        viewCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_loan, "field 'kvLoan' and method 'onClickView'");
        target.kvLoan = Utils.castView(view, R.id.kvlable_loan, "field 'kvLoan'", KVLable.class);
        viewLoan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_substitution, "field 'kvSubstitution' and method 'onClickView'");
        target.kvSubstitution = Utils.castView(view, R.id.kvlable_substitution, "field 'kvSubstitution'", KVLable.class);
        viewSubstitution = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_license, "field 'kvLicense' and method 'onClickView'");
        target.kvLicense = Utils.castView(view, R.id.kvlable_license, "field 'kvLicense'", KVLable.class);
        viewLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_quote, "field 'kvQuote' and method 'onClickView'");
        target.kvQuote = Utils.castView(view, R.id.kvlable_quote, "field 'kvQuote'", KVLable.class);
        viewQuote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.kvlable_valid, "field 'kvValid' and method 'onClickView'");
        target.kvValid = Utils.castView(view, R.id.kvlable_valid, "field 'kvValid'", KVLable.class);
        viewValid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // From here to the message button, views are only stored on the activity and get no
        // listener, so unbind only nulls their fields.
        target.ivArrowCustomer = Utils.findRequiredViewAsType(source, R.id.iv_arrow_customer, "field 'ivArrowCustomer'", ImageView.class);
        target.ivArrowRemarks = Utils.findRequiredViewAsType(source, R.id.iv_arrow_remarks, "field 'ivArrowRemarks'", ImageView.class);
        target.customerDynamicView = Utils.findRequiredViewAsType(source, R.id.customer_dynamic_view, "field 'customerDynamicView'", CustomerDynamicView.class);
        target.llBigDataTop = Utils.findRequiredViewAsType(source, R.id.ll_big_data_top, "field 'llBigDataTop'", LinearLayout.class);
        target.llBigDataBottom = Utils.findRequiredViewAsType(source, R.id.ll_big_data_bottom, "field 'llBigDataBottom'", LinearLayout.class);
        // The three RoundProgressBar fields come from the imported common widget package. Their
        // lookups fail if the layout declares another type under these ids.
        target.rpBuy = Utils.findRequiredViewAsType(source, R.id.rp_buy, "field 'rpBuy'", RoundProgressBar.class);
        target.rpSubstitution = Utils.findRequiredViewAsType(source, R.id.rp_substitution, "field 'rpSubstitution'", RoundProgressBar.class);
        target.rpLoan = Utils.findRequiredViewAsType(source, R.id.rp_loan, "field 'rpLoan'", RoundProgressBar.class);
        target.userAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'userAge'", TextView.class);
        target.userTarget = Utils.findRequiredViewAsType(source, R.id.tv_buy_target, "field 'userTarget'", TextView.class);
        target.userSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'userSex'", TextView.class);
        target.userRecentTime = Utils.findRequiredViewAsType(source, R.id.tv_recent_time, "field 'userRecentTime'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'userPhone'", TextView.class);
        target.userPeriod = Utils.findRequiredViewAsType(source, R.id.tv_net_period, "field 'userPeriod'", TextView.class);
        target.llCars = Utils.findRequiredViewAsType(source, R.id.ll_cars, "field 'llCars'", LinearLayout.class);
        target.llBigDataCars = Utils.findRequiredViewAsType(source, R.id.ll_big_data_cars, "field 'llBigDataCars'", LinearLayout.class);
        target.dataCompareView = Utils.findRequiredViewAsType(source, R.id.data_compare_view, "field 'dataCompareView'", DataCompareView.class);
        target.rlUserPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlUserPhone'", RelativeLayout.class);
        target.rlUserPeriod = Utils.findRequiredViewAsType(source, R.id.rl_net_period, "field 'rlUserPeriod'", RelativeLayout.class);
        target.tvPriceCar = Utils.findRequiredViewAsType(source, R.id.tv_price_car, "field 'tvPriceCar'", TextView.class);
        target.tvLevelCar = Utils.findRequiredViewAsType(source, R.id.tv_level_car, "field 'tvLevelCar'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.vBottomShadow = Utils.findRequiredView(source, R.id.v_bottom_shadow, "field 'vBottomShadow'");
        target.ivDeal = Utils.findRequiredViewAsType(source, R.id.iv_deal, "field 'ivDeal'", ImageView.class);
        target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
        target.ivQuote = Utils.findRequiredViewAsType(source, R.id.iv_quote, "field 'ivQuote'", ImageView.class);
        target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
        // The message and call buttons are TextViews. They are bound with a click listener like
        // the rows above and share onClickView.
        view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onClickView'");
        target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", TextView.class);
        viewMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClickView'");
        target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", TextView.class);
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // This listener calls onClickTestDrive with no argument, so the clicked view is not passed
        // on, unlike every other listener here.
        view = Utils.findRequiredView(source, R.id.rl_test_drive, "field 'rlTestDrive' and method 'onClickTestDrive'");
        target.rlTestDrive = Utils.castView(view, R.id.rl_test_drive, "field 'rlTestDrive'", RelativeLayout.class);
        viewTestDrive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickTestDrive();
            }
        });
        // The field name is kept as the activity spells it. The description string has to match it
        // for the error message to name the right field.
        target.tvTestDreive = Utils.findRequiredViewAsType(source, R.id.tv_test_drive, "field 'tvTestDreive'", TextView.class);
        target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", LabelLayout.class);
        // Bound only for its click. The description mentions just the method, and no activity
        // field receives this view.
        view = Utils.findRequiredView(source, R.id.rl_customer, "method 'onClickView'");
        viewCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // The remarks, deal and quote containers follow the same listener-only pattern as
        // rl_customer.
        view = Utils.findRequiredView(source, R.id.ll_remarks, "method 'onClickView'");
        viewRemarks = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_deal, "method 'onClickView'");
        viewDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // ll_quote is kept in viewQuoteLayout, a separate field from viewQuote, which already
        // holds kvlable_quote.
        view = Utils.findRequiredView(source, R.id.ll_quote, "method 'onClickView'");
        viewQuoteLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    /**
     * Subclasses that override this must call it. Calling it twice, or on an instance whose
     * binding was already cleared, throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomerCardDetailActivity_4 target = this.boundActivity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // boundActivity is cleared before anything else, so a second unbind fails at the check
        // above even if the rest of this method is interrupted.
        this.boundActivity = null;
        // Nulls every field the constructor set, including the cast clickable ones, so the
        // activity no longer holds views after unbinding. Code that reads these fields afterwards
        // sees null.
        target.mContentView = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvUserArea = null;
        target.tvRecordType = null;
        target.tvRecordTime = null;
        target.tvRecordContent = null;
        target.recyclerMarks = null;
        target.lineRemarks = null;
        target.tvRemark = null;
        target.kvIntention = null;
        target.kvName = null;
        target.kvCar = null;
        target.kvLoan = null;
        target.kvSubstitution = null;
        target.kvLicense = null;
        target.kvQuote = null;
        target.kvValid = null;
        target.ivArrowCustomer = null;
        target.ivArrowRemarks = null;
        target.customerDynamicView = null;
        target.llBigDataTop = null;
        target.llBigDataBottom = null;
        target.rpBuy = null;
        target.rpSubstitution = null;
        target.rpLoan = null;
        target.userAge = null;
        target.userTarget = null;
        target.userSex = null;
        target.userRecentTime = null;
        target.userPhone = null;
        target.userPeriod = null;
        target.llCars = null;
        target.llBigDataCars = null;
        target.dataCompareView = null;
        target.rlUserPhone = null;
        target.rlUserPeriod = null;
        target.tvPriceCar = null;
        target.tvLevelCar = null;
        target.tvTime = null;
        target.llBottom = null;
        target.vBottomShadow = null;
        target.ivDeal = null;
        target.tvDeal = null;
        target.ivQuote = null;
        target.tvQuote = null;
        target.btnMsg = null;
        target.btnCall = null;
        target.rlTestDrive = null;
        target.tvTestDreive = null;
        target.labelLayout = null;

        // The anonymous listeners capture target and this binding. Removing them from each kept
        // view breaks the path from the view back to the activity, and nulling the field then
        // drops the binding's own reference.
        viewIntention.setOnClickListener(null);
        viewIntention = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewCar.setOnClickListener(null);
        viewCar = null;
        viewLoan.setOnClickListener(null);
        viewLoan = null;
        viewSubstitution.setOnClickListener(null);
        viewSubstitution = null;
        viewLicense.setOnClickListener(null);
        viewLicense = null;
        viewQuote.setOnClickListener(null);
        viewQuote = null;
        viewValid.setOnClickListener(null);
        viewValid = null;
        viewMsg.setOnClickListener(null);
        viewMsg = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewTestDrive.setOnClickListener(null);
        viewTestDrive = null;
        // The customer, remarks, deal and quote-container views are reachable only through these
        // fields, so this is the only place their listeners are cleared.
        viewCustomer.setOnClickListener(null);
        viewCustomer = null;
        viewRemarks.setOnClickListener(null);
        viewRemarks = null;
        viewDeal.setOnClickListener(null);
        viewDeal = null;
        viewQuoteLayout.setOnClickListener(null);
        viewQuoteLayout = null;
    }
}
