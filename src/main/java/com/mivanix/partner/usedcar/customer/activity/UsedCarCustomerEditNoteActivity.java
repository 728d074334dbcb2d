/*
 * Edits the free-text note of a used-car customer card. start passes the int card id and the
 * current note with placeholder text dropped, handleExtras reads both, and initView prefills the
 * field, keeps a live character count and opens the keyboard. Save sends the card id and text to
 * the info presenter. Its onSave callback shows a toast, posts the card-detail reload event and
 * closes the screen. The two level-refresh callbacks of the contract do nothing here.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerInfoPresenter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerDetailContract;

import io.rong.eventbus.EventBus;

public class UsedCarCustomerEditNoteActivity extends BaseUIActivity implements UsedCarCustomerDetailContract.CustomerInfoView {

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_num)
    TextView tvRemarkNum;
    @BindView(R.id.btn_remark_save)
    TextView btnRemarkSave;
    /**
     * Public, non-final keys that start and handleExtras must both use.
     */
    public static String CARD_INFO_ID_KEY = "card_info_id";
    public static String REMARK_KEY = "remark_context";

    /**
     * -1 means no card; onClick sends nothing while this value holds.
     */
    private int cardInfoId = -1;
    private String remark;

    private UsedCarCustomerInfoPresenter presenter;

    @Override
    public void refreshBuyCarLevel(String value, String key) {

    }

    @Override
    public void refreshPotentionLevel(String value, String key) {

    }

    /**
     * Called by the presenter after the note is saved. It posts the same reload event the
     * mark-status screen uses, then closes the activity.
     */
    @Override
    public void onSave(String msg) {
        ToastUtils.showToast(msg);
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL"));
        finish();
    }

    public static void start(Activity context, int cardInfoId, String remark) {
        Intent intent = new Intent(context, UsedCarCustomerEditNoteActivity.class);
        intent.putExtra(CARD_INFO_ID_KEY, cardInfoId);
        // 占位提示文字不作为备注内容
        remark = remark.equals("请填写") ? "" : remark;
        intent.putExtra(REMARK_KEY, remark);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        cardInfoId = extras.getInt(CARD_INFO_ID_KEY);
        remark = extras.getString(REMARK_KEY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_customer_edit_note;
    }

    @Override
    protected void initView() {
        setTitleName("备注信息");
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including pastes and the prefill below. Example: typing
                // "abc" shows 3 through the input_text_limit string.
                int length = s.toString().length();
                updateRemarkCount(length);
            }
        });
        // Only a non-empty note is prefilled, and the cursor is placed at its end so typing
        // appends.
        if (!CommonUtils.isEmpty(remark)) {
            etRemark.setText(remark);
            etRemark.setSelection(remark.length());
        }
        etRemark.requestFocus();
        // The Thread serves only as a Runnable, so its run executes on the main thread 100 ms
        // later, after requestFocus has taken effect.
        etRemark.postDelayed(new Thread(() -> showSoftKeyboard()), 100);
    }

    private void showSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etRemark, 0);
    }

    @Override
    protected void initEvents() {
        presenter = new UsedCarCustomerInfoPresenter();
        presenter.attachView(this);
    }

    private void updateRemarkCount(int length) {
        tvRemarkNum.setText(getString(R.string.input_text_limit, length));
    }

    @OnClick(R.id.btn_remark_save)
    public void onClick() {
        // The text is sent exactly as typed, which can be an empty string.
        if (cardInfoId != -1) {
            presenter.saveNote(cardInfoId, etRemark.getText().toString());
        }
    }
}
