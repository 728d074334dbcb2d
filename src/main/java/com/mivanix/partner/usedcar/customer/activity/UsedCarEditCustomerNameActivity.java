/*
 * Edits a used-car customer's name and saves it remotely. handleExtras supplies the current name
 * and card id, initView fills the input and shows the clear icon only for non-blank text, and a
 * TextWatcher keeps that icon in step while typing. Saving trims the input, refuses a blank name
 * and calls the customer detail interactor. On success it broadcasts a card detail reload and
 * closes, and onDestroy disposes any pending request.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.customer.remote.UsedCarCustomerDetailInteractorImpl;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerDetailInteractor;

import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;

/**
 * 二手车客户详情-编辑客户姓名
 */
public class UsedCarEditCustomerNameActivity extends BaseUIActivity {

    public static final String EXTRA_CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String EXTRA_CARD_INFO_ID = "CUSTOMER_CARD_INFO_ID";
    private Disposable mDisposable;
    private String customerName;
    private String cardInfoId;

    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.clear_name)
    ImageView clearName;
    @BindView(R.id.ll_name)
    LinearLayout linearName;

    /**
     * Reads the field's current text instead of s and trims it, so input made only of spaces hides
     * the clear icon.
     */
    TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(inputName.getText().toString().trim())) {
                clearName.setVisibility(View.VISIBLE);
            } else {
                clearName.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initView() {
        setTitleName(getString(R.string.edit));
        setRightButtonText(getString(R.string.title_save));
        setRightButtonVisible(true);
        // Depends on handleExtras having run, which turns a missing name into an empty string.
        inputName.setText(customerName);
        if (!TextUtils.isEmpty(customerName)) {
            // Puts the cursor after the existing name so typing appends to it.
            inputName.setSelection(inputName.length());
            clearName.setVisibility(View.VISIBLE);
        } else {
            clearName.setVisibility(View.GONE);
        }
        inputName.addTextChangedListener(nameWatcher);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_edit_customer_name;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onClickRight(View v) {
        saveCustomerName();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        customerName = extras.getString(EXTRA_CUSTOMER_NAME);
        cardInfoId = extras.getString(EXTRA_CARD_INFO_ID);
        if (customerName == null) {
            customerName = "";
        }
    }

    /**
     * 保存修改的名字
     */
    private void saveCustomerName() {
        // Example: "  Li  " is sent as "Li", while "   " becomes empty and only shows the tip.
        String name = inputName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(getString(R.string.name_tips));
            return;
        }
        // Both callbacks end the loading state, so every path after this line clears it.
        onLoading();
        mDisposable = new UsedCarCustomerDetailInteractorImpl().editCustomerName(new UsedCarCustomerDetailInteractor.EditCustomerNameRequestCallBack() {
            @Override
            public void setCustomerName(String name) {
                hideLoading();
                //通知刷新列表
                EventBus.getDefault().post(new EventCenter("EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL"));
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // 2: 需要重新登录
                if (code == 2) {
                    toLoginPage();
                }
                // The message is shown even after the login page has been opened for code 2.
                showMessage(code, message);
                hideLoading();
            }
        }, cardInfoId, name);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable stays null until a save starts; disposing a running request stops its result
        // from being delivered to this closing screen.
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }

    @OnClick({R.id.clear_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_name:
                // Clearing fires nameWatcher, which then hides the clear icon.
                inputName.setText("");
                break;
        }
    }
}
