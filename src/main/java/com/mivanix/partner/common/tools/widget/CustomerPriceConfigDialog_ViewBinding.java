/*
 * Connects CustomerPriceConfigDialog to its layout for ButterKnife. It looks up the four price
 * fields and assigns them to the dialog's fields. It also routes clicks on the cancel and save
 * views to the dialog's onClick. The two clicked views are kept so unbind can detach their
 * listeners. unbind then clears every reference and can succeed only once.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

/**
 * 客户价格配置
 */

public class CustomerPriceConfigDialog_ViewBinding implements Unbinder {

    private CustomerPriceConfigDialog target;

    private View cancelView;
    private View saveView;

    @UiThread
    public CustomerPriceConfigDialog_ViewBinding(CustomerPriceConfigDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerPriceConfigDialog_ViewBinding(final CustomerPriceConfigDialog target, View source) {
        this.target = target;

        // If a view is missing or has the wrong type, findRequiredViewAsType throws, naming the
        // field from the description string.
        target.etDecorationPrice = Utils.findRequiredViewAsType(source, R.id.et_decoration_price, "field 'etDecorationPrice'", EditText.class);
        target.etLicencePrice = Utils.findRequiredViewAsType(source, R.id.et_licence_price, "field 'etLicencePrice'", EditText.class);
        target.etLoanServiceFee = Utils.findRequiredViewAsType(source, R.id.et_loan_service_fee, "field 'etLoanServiceFee'", EditText.class);
        target.etLoanBond = Utils.findRequiredViewAsType(source, R.id.et_loan_bond, "field 'etLoanBond'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
        // previous click. A rapid double tap on cancel therefore does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomerPriceConfigDialog target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etDecorationPrice = null;
        target.etLicencePrice = null;
        target.etLoanServiceFee = null;
        target.etLoanBond = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
