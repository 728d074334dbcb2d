/*
 * Shows a modal dialog with four price fields and returns the edited values through
 * OnSaveCustomerPriceConfigListener. The fields are filled from a CustomerPriceConfig or from
 * fixed defaults. The caller builds the dialog, calls setCustomerPriceConfig and registers a
 * listener. setCustomerPriceConfig is the call that attaches the input filters and fills the
 * fields. On save, the field texts are written into that same config object, which is then passed
 * to the listener. ButterKnife binds the fields and both click handlers in the constructor.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerPriceConfig;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 客户价格配置
 */

public class CustomerPriceConfigDialog extends Dialog {

    /**
     * The four fields are assigned by ButterKnife.bind in the constructor, so they are non-null
     * from then on.
     */
    @BindView(R.id.et_decoration_price)
    EditText etDecorationPrice;
    @BindView(R.id.et_licence_price)
    EditText etLicencePrice;
    @BindView(R.id.et_loan_service_fee)
    EditText etLoanServiceFee;
    @BindView(R.id.et_loan_bond)
    EditText etLoanBond;

    private Context mContext;

    /**
     * Holds the caller's object by reference. Save writes into it in place, or into a new instance
     * if none was set.
     */
    private CustomerPriceConfig customerPriceConfig;
    private OnSaveCustomerPriceConfigListener saveConfigListener;

    private static final int MAX_INPUT_LENGTH = 8;

    public CustomerPriceConfigDialog(Context context) {
        super(context, R.style.ClueDialog);
        setContentView(R.layout.view_customer_price_config_dialog);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view, which setContentView fills.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.4f);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 80% of the display width in pixels, truncated to int. On a 1080-pixel-wide
        // screen this gives 864.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.mContext = context;

    }

    /**
     * Filters and initial text are applied only here. Until this is called the fields are
     * unfiltered, and calling it again reapplies both and overwrites any edits.
     */
    public void setCustomerPriceConfig(CustomerPriceConfig customerPriceConfig) {
        this.customerPriceConfig = customerPriceConfig;
        initViews();
    }

    private void initViews() {
        // One filter instance is shared by all four fields.
        InputFilter[] filters = {new PriceInputFilter()};
        etDecorationPrice.setFilters(filters);
        etLicencePrice.setFilters(filters);
        etLoanServiceFee.setFilters(filters);
        etLoanBond.setFilters(filters);

        if (customerPriceConfig != null) {
            etDecorationPrice.setText(customerPriceConfig.getDecorationPrice());
            etLicencePrice.setText(customerPriceConfig.getLicencePrice());
            etLoanServiceFee.setText(customerPriceConfig.getLoanServiceFee());
            etLoanBond.setText(customerPriceConfig.getLoanBond());
        } else {
            // With no config, the fields start from fixed defaults of 0, 500, 3000 and 0, in field
            // order.
            etDecorationPrice.setText("0");
            etLicencePrice.setText("500");
            etLoanServiceFee.setText("3000");
            etLoanBond.setText("0");
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                UmengEventUtils.logUmengEvent(mContext, "Card-PiceCard-ClickGeneralOffer-Cancel");
                dismiss();
                break;
            case R.id.tv_save:
                UmengEventUtils.logUmengEvent(mContext, "Card-PiceCard-ClickGeneralOffer-Save");
                // With a listener, the dialog does not dismiss itself on save. Without one, save
                // only closes the dialog and the edits are not stored anywhere.
                if (saveConfigListener != null) {
                    if (customerPriceConfig == null) {
                        customerPriceConfig = new CustomerPriceConfig();
                    }
                    // Each text goes through CommonUtils.removeThousandsSeparator before it is
                    // stored, so the stored text can differ from what the field displays.
                    customerPriceConfig.setDecorationPrice(CommonUtils.removeThousandsSeparator(etDecorationPrice.getText().toString()));
                    customerPriceConfig.setLicencePrice(CommonUtils.removeThousandsSeparator(etLicencePrice.getText().toString()));
                    customerPriceConfig.setLoanServiceFee(CommonUtils.removeThousandsSeparator(etLoanServiceFee.getText().toString()));
                    customerPriceConfig.setLoanBond(CommonUtils.removeThousandsSeparator(etLoanBond.getText().toString()));

                    saveConfigListener.onSaveCustomerPriceConfig(customerPriceConfig);
                } else {
                    dismiss();
                }

                break;
        }
    }

    public void setOnSaveCustomerPriceConfigListener(OnSaveCustomerPriceConfigListener saveConfigListener) {
        this.saveConfigListener = saveConfigListener;
    }

    public interface OnSaveCustomerPriceConfigListener {
        void onSaveCustomerPriceConfig(CustomerPriceConfig customerPriceConfig);
    }
}
