/*
 * Lets the user edit one numeric quote field and hands the edited text back to the calling
 * activity. A caller uses start, which puts a type code and the current value into the intent and
 * also uses that type code as the request code. handleExtras copies both extras into fields, and
 * initView then picks the title, hint and input rules by type and pre-fills the editor. Pressing
 * the right-hand button strips thousands separators and range-checks the interest type (1). It
 * then returns the string under EXTRA_CHANGE_VALUE with RESULT_OK and finishes.
 */
package com.mivanix.partner.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.DecimalTextWatcher;
import com.mivanix.partner.common.tools.widget.PriceInputFilter;
import com.mivanix.partner.common.utils.CommonUtils;

public class QuotePutValueActivity extends BaseUIActivity {

    @BindView(R.id.quote_value_edt_value)
    EditText quoteValueEdtValue;
    @BindView(R.id.quote_value_img_clear)
    ImageView quoteValueImgClear;

    /**
     * Type code chosen by the caller: 1 is the loan interest field and 2 to 10 are amount fields.
     * Any other code matches no case in initView, so title, hint and input rules stay at their
     * layout defaults.
     */
    private int changeType = 0;
    /**
     * These keys are used both by start and by the result intent, so the caller reads the edited
     * value back under the same EXTRA_CHANGE_VALUE key it sent.
     */
    public static final String EXTRA_CHANGE_TYPE = "EXTRA_CHANGE_TYPE";
    public static final String EXTRA_CHANGE_VALUE = "EXTRA_CHANGE_VALUE";
    private String changeValue = "";

    /**
     * The request code equals changeType, so a caller editing several fields can tell from the
     * request code in onActivityResult which field came back.
     */
    public static void start(Activity activity, int changeType, String changeValue) {
        Intent intent = new Intent(activity, QuotePutValueActivity.class);
        intent.putExtra(EXTRA_CHANGE_TYPE, changeType);
        intent.putExtra(EXTRA_CHANGE_VALUE, changeValue);
        activity.startActivityForResult(intent, changeType);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Bundle.getInt yields 0 when the extra is absent, and 0 matches no case in initView.
        changeType = extras.getInt(EXTRA_CHANGE_TYPE);
        // Bundle.getString yields null when the extra is absent; setText later shows null as empty
        // text.
        changeValue = extras.getString(EXTRA_CHANGE_VALUE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quote_put_value;
    }

    @Override
    protected void initView() {

        setRightButtonVisible(true);
        setRightButtonText(getString(R.string.title_save));
        setRightButtonTextColor(getResources().getColor(R.color.text_tag));
        setRightButtonTextSize(14);

        // A single filter array is shared by every amount case. The interest case (1) never uses
        // it and instead takes decimal input through DecimalTextWatcher.
        InputFilter[] filters = new InputFilter[]{new PriceInputFilter()};
        switch (changeType) {
            case 2:
                setTitleName(R.string.quote_change_only_car);
                quoteValueEdtValue.setHint(R.string.quote_only_car_value_hint);
                quoteValueEdtValue.setFilters(filters);
                break;

            case 3:
                setTitleName(R.string.quote_change_car_decorate);
                quoteValueEdtValue.setHint(R.string.quote_decorate_value_hint);
                quoteValueEdtValue.setFilters(filters);
                break;

            case 4:
                setTitleName(R.string.quote_change_car_license);
                quoteValueEdtValue.setHint(R.string.quote_license_value_hint);
                quoteValueEdtValue.setFilters(filters);
                break;

            case 5:
                setTitleName(R.string.quote_change_car_loan_service);
                quoteValueEdtValue.setHint(R.string.quote_loan_service_value_hint);
                quoteValueEdtValue.setFilters(filters);
                break;


            // Interest is the only type that switches the keyboard to decimal numbers and watches
            // the text instead of applying the price filter.
            case 1:
                setTitleName(R.string.quote_change_car_loan_interest);
                quoteValueEdtValue.setHint(R.string.quote_car_loan_interest_value_hint);
                quoteValueEdtValue.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL |
                        InputType.TYPE_CLASS_NUMBER);
                quoteValueEdtValue.addTextChangedListener(new DecimalTextWatcher(quoteValueEdtValue));
                break;

            case 6:
                setTitleName(R.string.quote_change_car_loan_deposits);
                quoteValueEdtValue.setHint(R.string.quote_loan_deposits_value_hint);
                quoteValueEdtValue.setFilters(filters);
                break;

            case 9:
                setTitleName(R.string.quote_change_car_compulsory_tax);
                quoteValueEdtValue.setHint(R.string.quote_compulsory_tax_value_hint);
                quoteValueEdtValue.setFilters(filters);
                break;

            case 7:
                setTitleName(R.string.quote_change_car_purchase_tax);
                quoteValueEdtValue.setHint(R.string.quote_purchase_tax_value_hint);
                quoteValueEdtValue.setFilters(filters);
                break;

            case 8:
                setTitleName(R.string.quote_change_car_vav_tax);
                quoteValueEdtValue.setHint(R.string.quote_vav_tax_value_hint);
                quoteValueEdtValue.setFilters(filters);
                break;


            case 10:
                setTitleName(R.string.quote_change_car_commercial_insurance);
                quoteValueEdtValue.setHint(R.string.quote_commercial_insurance_value_hint);
                quoteValueEdtValue.setFilters(filters);
                break;
        }
        // The pre-fill runs after the filters are installed, so the starting value also passes
        // through them. The cursor is then moved to the end of the text.
        quoteValueEdtValue.setText(changeValue);
        quoteValueEdtValue.setSelection(quoteValueEdtValue.getText().length());

        quoteValueEdtValue.requestFocus();
        // Keeps the soft keyboard open so the user can type straight into the focused field.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        quoteValueImgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the editor text; nothing is returned until the save button is
                // pressed.
                quoteValueEdtValue.setText("");
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onClickRight(View v) {
        // Separators are removed before the interest check and before returning, so both work on
        // plain digits.
        String value = CommonUtils.removeThousandsSeparator(quoteValueEdtValue.getText().toString());
        // Only the interest type is range-checked; every other type returns whatever text passed
        // its input filter. For example, 12.5 is above 10, so the interest toast shows and the
        // screen stays open, while 4.35 passes and is returned.
        if (changeType == 1){
            Float realInt;
            try {
                realInt = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                CommonUtils.showToast("利率需要大于0");
                return;
            }
            if (realInt>10){
                CommonUtils.showToast(getResources().getString(R.string.quote_car_loan_interest_value_toast));
                return;
            }else if (realInt<0)
            {
                CommonUtils.showToast("利率需要大于0");
                return;
            }
        }

        // The result carries the separator-free text as a String under the same key the value
        // arrived with, not a parsed number.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CHANGE_VALUE, value);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}
