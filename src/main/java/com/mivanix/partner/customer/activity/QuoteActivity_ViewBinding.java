/*
 * Finds each view the quote screen's activity needs under a root view and stores it in that
 * activity's fields, then attaches click handlers to seventeen views, each of which passes the
 * clicked view to the activity's onViewCilck method. All lookups and listener setup happen in the
 * constructor, and a missing or wrongly typed view stops it with an exception from Butter Knife's
 * Utils. The binding keeps the activity and each clickable view so that unbind can later null the
 * activity's fields and remove the listeners. unbind works once per binding, and a second call
 * throws.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

/**
 * Implements Butter Knife's Unbinder, so the holder of this object is expected to call unbind to
 * release the views, because nothing in this class calls it itself.
 */
public class QuoteActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It stays non-null from construction until unbind, and
     * null is what marks the binding as already cleared.
     */
    private QuoteActivity target;

    /**
     * Each of these seventeen fields keeps one view that received a click listener, including
     * views with no matching field on the activity, so that unbind can remove every listener it
     * attached.
     */
    private View viewCarLoanInterest;
    private View viewCarPurchaseTaxValue;
    private View viewCarVehicleAndVesselTaxValue;
    private View viewCarCompulsoryTaxValue;
    private View viewCarCommercialInsuranceValue;
    private View viewFirstNote;
    private View viewSendWx;
    private View viewCarType;
    private View viewCarPayType;
    private View viewCarLoanType;
    private View viewCarLoanDownPayment;
    private View viewCarLoanTime;
    private View viewOnlyCar;
    private View viewCarDecorate;
    private View viewCarLicense;
    private View viewCarLoanService;
    private View viewCarLoanDeposits;

    /**
     * Searches from the window's decor view, so it must run after the activity's content view is
     * set, or the required lookups find nothing and throw.
     */
    @UiThread
    public QuoteActivity_ViewBinding(QuoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuoteActivity_ViewBinding(final QuoteActivity target, View source) {
        // Stored before any lookup so that unbind has the reference. If the constructor throws, no
        // binding object is returned, so nothing can unbind fields that were already set.
        this.target = target;

        // Reused scratch variable: each clickable view is fetched once as a plain View, cast for
        // the activity field, and kept for its listener, so the same object is used for all three.
        View view;
        // findRequiredViewAsType finds the id under source and casts it to the given class. The
        // quoted description only appears in the exception message when the id is missing or the
        // view has another type.
        target.quote_tv_car_count_value = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_count_value, "field 'quote_tv_car_count_value'", TextView.class);
        target.quote_tv_car_count_bound = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_count_bound, "field 'quote_tv_car_count_bound'", TextView.class);

        target.quoteTvCarType = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_type, "field 'quoteTvCarType'", TextView.class);
        target.quoteTvCarTypeValue = Utils.findRequiredViewAsType(source, R.id.quote_car_type_tv_value, "field 'quoteTvCarTypeValue'", TextView.class);

        target.quoteTvCarCost = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_cost, "field 'quoteTvCarCost'", TextView.class);
        target.quoteTvCarCostValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_cost_value, "field 'quoteTvCarCostValue'", TextView.class);
        target.quoteTvCarCountCost = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_count_cost, "field 'quoteTvCarCountCost'", TextView.class);
        target.quoteTvCarCountCostValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_count_cost_value, "field 'quoteTvCarCountCostValue'", TextView.class);
        target.quote_rl_car_count_cost = Utils.findRequiredViewAsType(source, R.id.quote_rl_car_count_cost, "field 'quote_rl_car_count_cost'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any widget type under this id is accepted.
        target.quote_rl_car_count_cost_filter = Utils.findRequiredView(source, R.id.quote_rl_car_count_cost_filter, "field 'quote_rl_car_count_cost_filter'");

        target.quoteTvCarPayType = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_pay_type, "field 'quoteTvCarPayType'", TextView.class);
        target.quoteTvCarPayTypeValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_pay_type_value, "field 'quoteTvCarPayTypeValue'", TextView.class);

        target.quoteTvCarLoanType = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_type, "field 'quoteTvCarLoanType'", TextView.class);
        target.quoteTvCarLoanTypeValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_type_value, "field 'quoteTvCarLoanTypeValue'", TextView.class);

        target.quoteTvCarLoanInterest = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_interest, "field 'quoteTvCarLoanInterest'", TextView.class);
        // Cast to TextView, so the widget under quote_tv_car_loan_interest_value must be a
        // TextView or a subclass of it, such as EditText.
        target.quoteEdtCarLoanInterestValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_interest_value, "field 'quoteEdtCarLoanInterestValue'", TextView.class);
        target.quote_rl_car_loan_interest_filter = Utils.findRequiredView(source, R.id.quote_rl_car_loan_interest_filter, "field 'quote_rl_car_loan_interest_filter'");

        target.quoteTvCarLoanDownPayment = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_down_payment, "field 'quoteTvCarLoanDownPayment'", TextView.class);
        target.quoteTvCarLoanDownPaymentValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_down_payment_value, "field 'quoteTvCarLoanDownPaymentValue'", TextView.class);

        target.quoteTvCarLoanTime = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_time, "field 'quoteTvCarLoanTime'", TextView.class);
        target.quoteTvCarLoanTimeValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_time_value, "field 'quoteTvCarLoanTimeValue'", TextView.class);

        // This and quoteLlCarPayTypeLoanCanEdit below are LinearLayout containers that are bound
        // to fields, and neither gets a listener here.
        target.quoteLlCarPayTypeLoan = Utils.findRequiredViewAsType(source, R.id.quote_ll_car_pay_type_loan, "field 'quoteLlCarPayTypeLoan'", LinearLayout.class);
        // The description names both the field and the handler, so a missing id reports that both
        // the activity field and its onViewCilck binding depend on this view.
        view = Utils.findRequiredView(source, R.id.quote_rl_car_loan_interest, "field 'quoteRlCarLoanInterest' and method 'onViewCilck'");
        // castView checks the view already found against RelativeLayout, so a type mismatch fails
        // here even though the lookup succeeded.
        target.quoteRlCarLoanInterest = Utils.castView(view, R.id.quote_rl_car_loan_interest, "field 'quoteRlCarLoanInterest'", RelativeLayout.class);
        // Kept separately because unbind nulls the activity's quoteRlCarLoanInterest field before
        // it removes listeners. This copy is then the only handle left.
        viewCarLoanInterest = view;
        // DebouncingOnClickListener blocks all such listeners after one click until a task posted
        // to the main thread enables them again. Two rapid taps, even on different views here,
        // reach onViewCilck only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler in this constructor calls the same method with the clicked view,
                // so onViewCilck must tell the rows apart by the view's id.
                target.onViewCilck(v);

            }
        });

        target.quoteTvOnlyCar = Utils.findRequiredViewAsType(source, R.id.quote_tv_only_car, "field 'quoteTvOnlyCar'", TextView.class);
        target.quoteTvOnlyCarValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_only_car_value, "field 'quoteTvOnlyCarValue'", TextView.class);

        target.quoteTvCarDecorate = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_decorate, "field 'quoteTvCarDecorate'", TextView.class);
        target.quoteTvCarDecorateValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_decorate_value, "field 'quoteTvCarDecorateValue'", TextView.class);

        target.quoteTvCarLicense = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_license, "field 'quoteTvCarLicense'", TextView.class);
        target.quoteTvCarLicenseValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_license_value, "field 'quoteTvCarLicenseValue'", TextView.class);

        target.quoteTvCarLoanService = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_service, "field 'quoteTvCarLoanService'", TextView.class);
        target.quoteTvCarLoanServiceValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_service_value, "field 'quoteTvCarLoanServiceValue'", TextView.class);

        target.quoteTvCarLoanDeposits = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_deposits, "field 'quoteTvCarLoanDeposits'", TextView.class);
        target.quoteTvCarLoanDepositsValue = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_loan_deposits_value, "field 'quoteTvCarLoanDepositsValue'", TextView.class);

        target.quoteLlCarPayTypeLoanCanEdit = Utils.findRequiredViewAsType(source, R.id.quote_ll_car_pay_type_loan_can_edit, "field 'quoteLlCarPayTypeLoanCanEdit'", LinearLayout.class);

        //购置税
        target.quoteTvCarPurchaseTax = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_purchase_tax, "field 'quoteTvCarPurchaseTax'", TextView.class);
        // Here the value text, not its label, gets the click listener. The same holds for the
        // three tax and insurance values that follow.
        view = Utils.findRequiredView(source, R.id.quote_tv_car_purchase_tax_value, "field 'quoteTvCarPurchaseTaxValue' and method 'onViewCilck'");
        target.quoteTvCarPurchaseTaxValue = Utils.castView(view, R.id.quote_tv_car_purchase_tax_value, "field 'quoteTvCarPurchaseTaxValue'", TextView.class);
        viewCarPurchaseTaxValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });
        //车船税
        target.quoteTvCarVehicleAndVesselTax = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_vehicle_and_vessel_tax, "field 'quoteTvCarVehicleAndVesselTax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.quote_tv_car_vehicle_and_vessel_tax_value, "field 'quoteTvCarVehicleAndVesselTaxValue' and method 'onViewCilck'");
        target.quoteTvCarVehicleAndVesselTaxValue = Utils.castView(view, R.id.quote_tv_car_vehicle_and_vessel_tax_value, "field 'quoteTvCarVehicleAndVesselTaxValue'", TextView.class);
        viewCarVehicleAndVesselTaxValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        //交强险
        target.quoteTvCarCompulsoryTax = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_compulsory_tax, "field 'quoteTvCarCompulsoryTax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.quote_tv_car_compulsory_tax_value, "field 'quoteTvCarCompulsoryTaxValue' and method 'onViewCilck'");
        target.quoteTvCarCompulsoryTaxValue = Utils.castView(view, R.id.quote_tv_car_compulsory_tax_value, "field 'quoteTvCarCompulsoryTaxValue'", TextView.class);
        viewCarCompulsoryTaxValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        //商业险
        target.quoteTvCarCommercialInsurance = Utils.findRequiredViewAsType(source, R.id.quote_tv_car_commercial_insurance, "field 'quoteTvCarCommercialInsurance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.quote_tv_car_commercial_insurance_value, "field 'quoteTvCarCommercialInsuranceValue' and method 'onViewCilck'");
        target.quoteTvCarCommercialInsuranceValue = Utils.castView(view, R.id.quote_tv_car_commercial_insurance_value, "field 'quoteTvCarCommercialInsuranceValue'", TextView.class);
        viewCarCommercialInsuranceValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        // Like the loan interest row, this view both fills an activity field and gets a listener,
        // so unbind handles it twice: once when clearing fields and once when removing listeners.
        view = Utils.findRequiredView(source, R.id.quote_rl_first_note, "field 'quote_rl_first_note' and method 'onViewCilck'");
        target.quote_rl_first_note = Utils.castView(view, R.id.quote_rl_first_note, "field 'quote_rl_first_note'", RelativeLayout.class);
        viewFirstNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        target.quote_img_triangle = Utils.findRequiredViewAsType(source, R.id.quote_img_triangle, "field 'quote_img_triangle'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.quote_ll_send_wx, "field 'quote_ll_send_wx' and method 'onViewCilck'");
        target.quote_ll_send_wx = Utils.castView(view, R.id.quote_ll_send_wx, "field 'quote_ll_send_wx'", LinearLayout.class);
        viewSendWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });
        // Cast to AppCompatTextView, a narrower type than the other labels, so a plain TextView
        // under this id fails the cast.
        target.quote_tv_title = Utils.findRequiredViewAsType(source, R.id.quote_tv_title, "field 'quote_tv_title'", AppCompatTextView.class);

        // From here on, views are looked up only to receive listeners, and the activity has no
        // field for them. The description therefore names only the method, and the kept reference
        // is unbind's only way to reach the view.
        view = Utils.findRequiredView(source, R.id.quote_rl_car_type, "method 'onViewCilck'");
        viewCarType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.quote_rl_car_pay_type, "method 'onViewCilck'");
        viewCarPayType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.quote_rl_car_loan_type, "method 'onViewCilck'");
        viewCarLoanType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.quote_rl_car_loan_down_payment, "method 'onViewCilck'");
        viewCarLoanDownPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.quote_rl_car_loan_time, "method 'onViewCilck'");
        viewCarLoanTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.quote_rl_only_car, "method 'onViewCilck'");
        viewOnlyCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.quote_rl_car_decorate, "method 'onViewCilck'");
        viewCarDecorate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.quote_rl_car_license, "method 'onViewCilck'");
        viewCarLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.quote_rl_car_loan_service, "method 'onViewCilck'");
        viewCarLoanService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });

        // Last of the seventeen listeners. A new clickable view needs its own kept field and a
        // matching pair of lines in unbind, or its listener, which holds the activity, stays
        // attached after unbind.
        view = Utils.findRequiredView(source, R.id.quote_rl_car_loan_deposits, "method 'onViewCilck'");
        viewCarLoanDeposits = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCilck(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuoteActivity target = this.target;
        // Guards against reuse: a second call finds target null and throws IllegalStateException
        // before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so the binding counts as used even if a later line
        // throws.
        this.target = null;

        // Only the activity's fields are nulled. The views and the layout themselves are left
        // unchanged.
        target.quote_tv_car_count_value = null;
        target.quote_tv_car_count_bound = null;

        target.quoteTvCarType = null;
        target.quoteTvCarTypeValue = null;

        target.quoteTvCarCost = null;
        target.quoteTvCarCostValue = null;
        target.quoteTvCarCountCost = null;
        target.quoteTvCarCountCostValue = null;
        target.quote_rl_car_count_cost = null;
        target.quote_rl_car_count_cost_filter = null;

        target.quoteTvCarPayType = null;
        target.quoteTvCarPayTypeValue = null;

        target.quoteTvCarLoanType = null;
        target.quoteTvCarLoanTypeValue = null;

        target.quoteTvCarLoanInterest = null;
        target.quoteEdtCarLoanInterestValue = null;
        target.quote_rl_car_loan_interest_filter = null;

        target.quoteTvCarLoanDownPayment = null;
        target.quoteTvCarLoanDownPaymentValue = null;

        target.quoteTvCarLoanTime = null;
        target.quoteTvCarLoanTimeValue = null;

        // quoteRlCarLoanInterest is nulled here, while its listener is removed further down
        // through viewCarLoanInterest.
        target.quoteLlCarPayTypeLoan = null;
        target.quoteRlCarLoanInterest = null;

        target.quoteTvOnlyCar = null;
        target.quoteTvOnlyCarValue = null;

        target.quoteTvCarDecorate = null;
        target.quoteTvCarDecorateValue = null;

        target.quoteTvCarLicense = null;
        target.quoteTvCarLicenseValue = null;

        target.quoteTvCarLoanService = null;
        target.quoteTvCarLoanServiceValue = null;

        target.quoteTvCarLoanDeposits = null;
        target.quoteTvCarLoanDepositsValue = null;

        target.quoteLlCarPayTypeLoanCanEdit = null;

        target.quoteTvCarPurchaseTax = null;
        target.quoteTvCarPurchaseTaxValue = null;

        target.quoteTvCarVehicleAndVesselTax = null;
        target.quoteTvCarVehicleAndVesselTaxValue = null;

        target.quoteTvCarCompulsoryTax = null;
        target.quoteTvCarCompulsoryTaxValue = null;

        target.quoteTvCarCommercialInsurance = null;
        target.quoteTvCarCommercialInsuranceValue = null;

        target.quote_rl_first_note = null;
        target.quote_img_triangle = null;

        target.quote_ll_send_wx = null;
        target.quote_tv_title = null;

        // Each kept view loses its listener and then its reference. The anonymous listeners hold
        // the activity, so removing them stops clicks on these views from reaching onViewCilck
        // after unbind. These calls assume the constructor finished, because it sets each of these
        // fields.
        viewCarLoanInterest.setOnClickListener(null);
        viewCarLoanInterest = null;
        viewCarPurchaseTaxValue.setOnClickListener(null);
        viewCarPurchaseTaxValue = null;
        viewCarVehicleAndVesselTaxValue.setOnClickListener(null);
        viewCarVehicleAndVesselTaxValue = null;
        viewCarCompulsoryTaxValue.setOnClickListener(null);
        viewCarCompulsoryTaxValue = null;
        viewCarCommercialInsuranceValue.setOnClickListener(null);
        viewCarCommercialInsuranceValue = null;
        viewFirstNote.setOnClickListener(null);
        viewFirstNote = null;
        viewSendWx.setOnClickListener(null);
        viewSendWx = null;
        viewCarType.setOnClickListener(null);
        viewCarType = null;
        viewCarPayType.setOnClickListener(null);
        viewCarPayType = null;
        viewCarLoanType.setOnClickListener(null);
        viewCarLoanType = null;
        viewCarLoanDownPayment.setOnClickListener(null);
        viewCarLoanDownPayment = null;
        viewCarLoanTime.setOnClickListener(null);
        viewCarLoanTime = null;
        viewOnlyCar.setOnClickListener(null);
        viewOnlyCar = null;
        viewCarDecorate.setOnClickListener(null);
        viewCarDecorate = null;
        viewCarLicense.setOnClickListener(null);
        viewCarLicense = null;
        viewCarLoanService.setOnClickListener(null);
        viewCarLoanService = null;
        viewCarLoanDeposits.setOnClickListener(null);
        viewCarLoanDeposits = null;
    }
}
