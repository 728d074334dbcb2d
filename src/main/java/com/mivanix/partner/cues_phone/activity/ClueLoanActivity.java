/*
 * Shows one lead's loan details. initView sets the title, reads the lead bean passed under
 * PARAM_DATA from the launching intent, and hands it to fillData, which writes its fields into six
 * text views that must already be bound. When the loan product is empty, the product, payment
 * ratio and term views all show one default string. Name, phone and car are copied from the bean
 * in both cases.
 */
package com.mivanix.partner.cues_phone.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.common.base.activity.BaseUIActivity;

/**
 * 客资绑定贷款产品信息 Activity
 */

public class ClueLoanActivity extends BaseUIActivity {


    @BindView(R.id.tv_load_product)
    TextView tvLoadProduct;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_payment_ratio)
    TextView tvPaymentRatio;
    @BindView(R.id.tv_loan_term)
    TextView tvLoanTerm;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    /**
     * PhoneCluesActivity passes the serializable lead bean under this key. If the extra is
     * missing, the value read is null and fillData leaves every view with its layout text.
     */
    public static final String PARAM_DATA = "param_data";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clue_loan;
    }

    @Override
    protected void initView() {
        setTitleName(R.string.phone_clues_loan);
        if (getIntent() != null) {
            fillData((CustomerLead.CustomerLeadRelationListBean) getIntent().getSerializableExtra(PARAM_DATA));
        }
    }

    private void fillData(CustomerLead.CustomerLeadRelationListBean data) {
        if (data != null) {
            if (TextUtils.isEmpty(data.getLoanProduct())) {
                //无数据时的默认显示
                tvLoadProduct.setText(getString(R.string.phone_clues_loan_default_data));
                tvPaymentRatio.setText(getString(R.string.phone_clues_loan_default_data));
                tvLoanTerm.setText(getString(R.string.phone_clues_loan_default_data));
            } else {
                tvLoadProduct.setText(data.getLoanProduct());
                tvPaymentRatio.setText(data.getDisplayLoanPaymentRatio());
                tvLoanTerm.setText(data.getDisplayLoanTerm());
            }

            tvUserName.setText(data.getUserName());
            tvPhone.setText(data.getCustomerPhone());
            tvCarType.setText(data.getCarFullName());
        }
    }

    @Override
    protected void initEvents() {

    }
}
