/*
 * Connects CarPurchaseIntentionFragment's view fields to the views under a given root, and
 * detaches them again later. The constructor looks up every view by id, casts it to the field's
 * declared type and stores it on the fragment. Eleven of those views also get a debounced click
 * listener that calls the fragment's onViewClicked with the clicked view, so that single method
 * has to tell the clicks apart by view. Each clickable view is also kept in a private field here
 * so unbind can remove its listener, and unbind clears every field the constructor set and may run
 * only once per binding.
 */
package com.mivanix.partner.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.DataCompareView;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.widget.RoundProgressBar;

public class CarPurchaseIntentionFragment_ViewBinding implements Unbinder {
    private CarPurchaseIntentionFragment target;

    /**
     * References to the clickable views only, kept so unbind can detach their listeners even after
     * the fragment's own fields have been cleared.
     */
    private View rlIntentionView;
    private View kvNameView;
    private View kvPhoneView;
    private View kvCarView;
    private View kvLoanView;
    private View kvSubstitutionView;
    private View kvLicenseView;
    private View kvCommentsView;
    private View kvQuoteView;
    private View rlDealView;
    private View tvDealTagView;

    /**
     * source is the root the ids are looked up under; every lookup is required, so a layout that
     * lacks any of these ids, or has one of a different type, makes the constructor throw with the
     * fields assigned before that point already set.
     */
    @UiThread
    public CarPurchaseIntentionFragment_ViewBinding(final CarPurchaseIntentionFragment target, View source) {
        this.target = target;

        // Lookup-only fields, found and cast with no listener attached; the quoted text appears in
        // the error if the view is missing or has the wrong type.
        target.llAdvise = Utils.findRequiredViewAsType(source, R.id.ll_advise, "field 'llAdvise'",
                LinearLayout.class);
        target.tvAdvise = Utils.findRequiredViewAsType(source, R.id.tv_advise, "field 'tvAdvise'",
                TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'",
                TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'",
                TextView.class);
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'",
                TextView.class);

        // Clickable views are fetched untyped first so the same object can receive a listener,
        // then cast for the fragment field; the field and the kept reference point to one view.
        View view = Utils.findRequiredView(source, R.id.rl_intention, "field 'rlIntention' and method 'onViewClicked'");
        target.rlIntention = Utils.castView(view, R.id.rl_intention, "field 'rlIntention'", RelativeLayout.class);
        rlIntentionView = view;
        // Debounced listener: a second click delivered before the listener is re-enabled is
        // ignored, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The intention row's text and arrow image are bound without listeners of their own.
        target.tvIntention = Utils.findRequiredViewAsType(source, R.id.tv_intention, "field " +
                "'tvIntention'", TextView.class);
        target.arrowRightIntention = Utils.findRequiredViewAsType(source, R.id
                .arrow_right_intention, "field 'arrowRightIntention'", ImageView.class);

        // The eight KVLable rows, kvName through kvQuote, follow the same pattern: each reuses the
        // local view variable, casts to KVLable, is kept for unbind and forwards to the same
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.kvlable_name, "field 'kvName' and method 'onViewClicked'");
        target.kvName = Utils.castView(view, R.id.kvlable_name, "field 'kvName'", KVLable.class);
        kvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The phone row here is the clickable KVLable, separate from the lookup-only userPhone
        // text bound further down.
        view = Utils.findRequiredView(source, R.id.kvlable_phone, "field 'kvPhone' and method 'onViewClicked'");
        target.kvPhone = Utils.castView(view, R.id.kvlable_phone, "field 'kvPhone'", KVLable.class);
        kvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.kvlable_car, "field 'kvCar' and method 'onViewClicked'");
        target.kvCar = Utils.castView(view, R.id.kvlable_car, "field 'kvCar'", KVLable.class);
        kvCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.kvlable_loan, "field 'kvLoan' and method 'onViewClicked'");
        target.kvLoan = Utils.castView(view, R.id.kvlable_loan, "field 'kvLoan'", KVLable.class);
        kvLoanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.kvlable_substitution, "field 'kvSubstitution' and method 'onViewClicked'");
        target.kvSubstitution = Utils.castView(view, R.id.kvlable_substitution, "field 'kvSubstitution'", KVLable.class);
        kvSubstitutionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.kvlable_license, "field 'kvLicense' and method 'onViewClicked'");
        target.kvLicense = Utils.castView(view, R.id.kvlable_license, "field 'kvLicense'", KVLable.class);
        kvLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The cast sits on its own continued line, but the steps match the other rows: find, cast,
        // keep, attach the listener.
        view = Utils.findRequiredView(source, R.id.kvlable_comments, "field 'kvComments' and method 'onViewClicked'");
        target.kvComments = Utils.castView(view, R.id.kvlable_comments, "field 'kvComments'",
                KVLable.class);
        kvCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.kvlable_quote, "field 'kvQuote' and method 'onViewClicked'");
        target.kvQuote = Utils.castView(view, R.id.kvlable_quote, "field 'kvQuote'", KVLable.class);
        kvQuoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The deal row is clickable, while the two deal text views after it are lookup-only.
        view = Utils.findRequiredView(source, R.id.rl_deal, "field 'rlDeal' and method 'onViewClicked'");
        target.rlDeal = Utils.castView(view, R.id.rl_deal, "field 'rlDeal'", RelativeLayout.class);
        rlDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The description is split by string concatenation; the joined message reads field
        // 'tvHasDeal', like the others.
        target.tvHasDeal = Utils.findRequiredViewAsType(source, R.id.tv_has_deal, "field" +
                " 'tvHasDeal'", TextView.class);
        target.tvHasDealNum = Utils.findRequiredViewAsType(source, R.id.tv_has_deal_num, "field" +
                " 'tvHasDealNum'", TextView.class);

        // The view with id tv_tag is stored in tvDealTag; the id and the field name do not match,
        // so renaming either one means editing this line and the matching line in unbind.
        view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvDealTag' and method 'onViewClicked'");
        target.tvDealTag = Utils.castView(view, R.id.tv_tag, "field 'tvDealTag'", TextView.class);
        tvDealTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // mContentView is fetched as a plain View with no cast, so a view of any type with this id
        // is accepted.
        target.mContentView = Utils.findRequiredView(source, R.id.m_content_view, "field 'mContentView'");

        // The three progress bars are cast to RoundProgressBar; if the layout uses another type
        // for one of these ids, binding fails here at creation time and not at first use.
        target.rpBuy = Utils.findRequiredViewAsType(source, R.id.rp_buy, "field 'rpBuy'",
                RoundProgressBar.class);
        target.rpSubstitution = Utils.findRequiredViewAsType(source, R.id.rp_substitution,
                "field 'rpSubstitution'", RoundProgressBar.class);
        target.rpLoan = Utils.findRequiredViewAsType(source, R.id.rp_loan, "field 'rpLoan'",
                RoundProgressBar.class);
        target.userAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'userAge'",
                TextView.class);
        target.userTarget = Utils.findRequiredViewAsType(source, R.id.tv_buy_target, "field " +
                "'userTarget'", TextView.class);
        target.userSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'userSex'",
                TextView.class);
        target.userRecentTime = Utils.findRequiredViewAsType(source, R.id.tv_recent_time, "field " +
                "'userRecentTime'", TextView.class);
        // Id tv_phone feeds userPhone, a different view from the clickable kvPhone row bound
        // above.
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field " +
                "'userPhone'", TextView.class);
        target.userPeriod = Utils.findRequiredViewAsType(source, R.id.tv_net_period, "field " +
                "'userPeriod'", TextView.class);
        target.llCars = Utils.findRequiredViewAsType(source, R.id.ll_cars, "field 'llCars'",
                LinearLayout.class);
        target.llBigData = Utils.findRequiredViewAsType(source, R.id.ll_big_data, "field " +
                "'llBigData'", LinearLayout.class);
        target.llBigDataCars = Utils.findRequiredViewAsType(source, R.id.ll_big_data_cars, "field" +
                        " 'llBigDataCars'",
                LinearLayout.class);
        // The cast accepts DataCompareView or a subclass of it for this id.
        target.dataCompareView = Utils.findRequiredViewAsType(source, R.id.data_compare_view,
                "field 'dataCompareView'", DataCompareView.class);
        // The phone and net-period rows are bound as RelativeLayout containers separately from
        // their inner text views, userPhone and userPeriod.
        target.rlUserPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field " +
                        "'rlUserPhone'",
                RelativeLayout.class);
        target.rlUserPeriod = Utils.findRequiredViewAsType(source, R.id.rl_net_period, "field " +
                        "'rlUserPeriod'",
                RelativeLayout.class);
        target.tvPriceCar = Utils.findRequiredViewAsType(source, R.id.tv_price_car, "field " +
                        "'tvPriceCar'",
                TextView.class);
        target.tvLevelCar = Utils.findRequiredViewAsType(source, R.id.tv_level_car, "field "
                + "'tvLevelCar'", TextView.class);
        // Last lookup; from here on every field that unbind clears holds a value.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarPurchaseIntentionFragment target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the view tree, so code in the
        // fragment that reads them after unbind sees null.
        target.llAdvise = null;
        target.tvAdvise = null;
        target.tvState = null;
        target.tvArea = null;
        target.tvPerson = null;
        target.rlIntention = null;
        target.tvIntention = null;
        target.arrowRightIntention = null;
        target.kvName = null;
        target.kvPhone = null;
        target.kvCar = null;
        target.kvLoan = null;
        target.kvSubstitution = null;
        target.kvLicense = null;
        target.kvComments = null;
        target.kvQuote = null;
        target.rlDeal = null;
        target.tvHasDeal = null;
        target.tvHasDealNum = null;
        target.tvDealTag = null;
        target.mContentView = null;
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
        target.llBigData = null;
        target.llBigDataCars = null;
        target.dataCompareView = null;
        target.rlUserPhone = null;
        target.rlUserPeriod = null;
        target.tvPriceCar = null;
        target.tvLevelCar = null;
        target.tvTime = null;

        // Listeners are removed through the references kept here, because the fragment's fields
        // were cleared above; this stops a late click from calling onViewClicked on a fragment
        // whose views are released.
        rlIntentionView.setOnClickListener(null);
        rlIntentionView = null;
        kvNameView.setOnClickListener(null);
        kvNameView = null;
        kvPhoneView.setOnClickListener(null);
        kvPhoneView = null;
        kvCarView.setOnClickListener(null);
        kvCarView = null;
        kvLoanView.setOnClickListener(null);
        kvLoanView = null;
        kvSubstitutionView.setOnClickListener(null);
        kvSubstitutionView = null;
        kvLicenseView.setOnClickListener(null);
        kvLicenseView = null;
        kvCommentsView.setOnClickListener(null);
        kvCommentsView = null;
        kvQuoteView.setOnClickListener(null);
        kvQuoteView = null;
        rlDealView.setOnClickListener(null);
        rlDealView = null;
        // Each listener is removed before its reference is dropped; the order among these pairs
        // does not matter.
        tvDealTagView.setOnClickListener(null);
        tvDealTagView = null;
    }
}
