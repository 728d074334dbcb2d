/*
 * Lets the user edit a customer card's remark and save it. The card ID and any existing remark
 * arrive as intent extras from launch; handleExtras stores them, and initView fills the text box
 * and shows the counter and the save button. Each edit refreshes the counter and the remark field.
 * The save button sends the trimmed text with the card ID through the presenter. On
 * modifyReamarkSuccess the new remark is posted on the event bus before the activity closes.
 */
package com.mivanix.partner.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.meldelix.engine.model.customer.interactor.CustomerCardDetailInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.eventCenter.EventForCustomerCardDetail;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.customer.presenter.ModifyCardRemarkPresenter;
import com.mivanix.partner.customer.contract.ModifyCardRemarkContract;

import io.rong.eventbus.EventBus;

/**
 * 编辑备注
 */
public class EditRemarkActivity extends BaseUIActivity implements CustomerCardDetailInteractor.ModifyRemarkRequestCallBack, ModifyCardRemarkContract.View {
    /**
     * 线索备注
     */
    public static final String EXTRA_CARD_REMARK = "cardRemark";
    /**
     * 线索ID
     */
    public static final String EXTRA_CARD_ID = "cardID";

    @BindView(R.id.edit_modify_remark)
    EditText edit_modify_remark;
    @BindView(R.id.tv_modify_remark_count)
    TextView tv_modify_remark_count;

    /**
     * Starts empty, but handleExtras can set it to null when the intent carries no remark;
     * initView checks with TextUtils.isEmpty, which covers both cases.
     */
    private String remark = "";
    private String cardId;
    ModifyCardRemarkPresenter remarkPresenter;

    public static void launch(Context context, String remark, String cardId) {
        Intent intent = new Intent(context, EditRemarkActivity.class);
        intent.putExtra(EXTRA_CARD_REMARK, remark);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        context.startActivity(intent);
    }


    @Override
    protected void initEvents() {
        remarkPresenter = new ModifyCardRemarkPresenter();
        // The same instance is kept typed as ModifyCardRemarkPresenter for the save call and is
        // also given to the base class's presenter field.
        presenter = remarkPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleExtras(Bundle getExtras) {
        remark = getExtras.getString(EXTRA_CARD_REMARK);
        cardId = getExtras.getString(EXTRA_CARD_ID);
    }

    @Override
    protected void initView() {
        setTitleName(getString(R.string.card_detail_remark_title));
        setRightButtonText(getString(R.string.title_save));
        setRightButtonTextColor(getResources().getColor(R.color.text_bg_blue));

        // With no prior remark the box stays empty, and the counter is first set by the first
        // edit.
        if (!TextUtils.isEmpty(remark)) {
            edit_modify_remark.setText(remark);
            updateRemarkCount(remark.length());
        }

        setRightButtonVisible(true);
        edit_modify_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRemarkCount(editable.length());
                remark = editable.toString();
            }
        });
    }

    private void updateRemarkCount(int remarkCount) {
        tv_modify_remark_count.setText(remarkCount + "/200");
        // Turns the counter red once the length reaches the limit: 200 characters give "200/200"
        // in red, while 199 give "199/200" in the normal tip color.
        if (200 - remarkCount <= 0) {
            tv_modify_remark_count.setTextColor(getResources().getColor(R.color.round_bar_red));
        } else {
            tv_modify_remark_count.setTextColor(getResources().getColor(R.color.text_login_tip));
        }
        edit_modify_remark.setSelection(remarkCount); //将光标移至文字末尾
    }

    @Override
    protected void onClickRight(View v) {
        // Trims before sending, so the remark posted after success is the trimmed text, not the
        // text as typed.
        remark = edit_modify_remark.getText().toString().trim();
        remarkPresenter.modifyReamark(cardId, remark);
    }

    @Override
    public void modifyRemarkSuccess() {

    }

    @Override
    public void onError(int i, String msg) {
    }

    @Override
    public void modifyReamarkSuccess() {
        // Wraps the saved remark in an EventForCustomerCardDetail under the event code shown. The
        // post comes before finishActivity, so the event goes out before this screen closes.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO",
                new EventForCustomerCardDetail(remark)));
        finishActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_remark;
    }

}
