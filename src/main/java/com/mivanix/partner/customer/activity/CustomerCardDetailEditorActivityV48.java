/*
 * Screen for editing a customer card's remark. start packs the card id, remark tags and current
 * text into the intent, and handleExtras reads them back. initView fills the EditText, keeps a
 * character-count label current and opens the soft keyboard. On save, the text and the checked tag
 * values go to MarksPresenter.save. Its onSave callback shows the returned message, posts the new
 * text under the card-detail event key and closes the screen. The other view callbacks are left
 * empty.
 */
package com.mivanix.partner.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.bean.eventCenter.EventForCustomerCardDetail;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.customer.presenter.MarksPresenter;
import com.mivanix.partner.customer.presenter.MarksSelection;
import com.mivanix.partner.customer.contract.MarksContract;

import io.rong.eventbus.EventBus;

public class CustomerCardDetailEditorActivityV48 extends BaseUIActivity implements MarksContract.View {
    /**
     * Extra keys shared by start and handleExtras; both sides must use the same strings.
     */
    public static String cardInfoIdKey = "card_info_id";
    public static String remarkTagsKey = "remark_tags";
    public static String remarkContextKey = "remark_context";
    /**
     * onClick refuses to save while this is still -1.
     */
    private int cardInfoId = -1;
    @BindView(R.id.et_remark)
    EditText etRemark;

    //当前备注数量
    @BindView(R.id.tv_remark_num)
    TextView tvRemarkNum;

    @BindView(R.id.btn_remark_save)
    TextView btnRemarkSave;

    private String remarkText;
    private CustomerCardDetail48.RemarkTags remarkTags;
    private MarksPresenter marksPresenter;

    public static void start(Activity activity, int cardInfoId, String remarkText, CustomerCardDetail48.RemarkTags tags) {
        Intent intent = new Intent(activity, CustomerCardDetailEditorActivityV48.class);
        intent.putExtra(cardInfoIdKey, cardInfoId);
        intent.putExtra(remarkTagsKey, tags);
        // The placeholder text becomes an empty string so the editor opens blank. remarkText must
        // not be null here, or equals throws.
        if (remarkText.equals("请填写")) {
            remarkText = "";
        }
        intent.putExtra(remarkContextKey, remarkText);
        activity.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        cardInfoId = extras.getInt(cardInfoIdKey);
        remarkText = extras.getString(remarkContextKey);
        // Cast back to RemarkTags. It is null if the extra is missing, and onClick then rejects
        // the save.
        remarkTags = (CustomerCardDetail48.RemarkTags) extras.getSerializable(remarkTagsKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_card_detail_editor_v47;
    }

    @Override
    protected void initView() {
        setTitleName("编辑备注");
        //设置编辑监听
        etRemark.addTextChangedListener(new TextWatcher() {
            //输入后
            @Override
            public void afterTextChanged(Editable s) {
                // Counts the UTF-16 length of the whole text after each edit. For example, typing
                // a fifth character formats the label with 5.
                int length = s.toString().length();
                showRemarkCount(length);
            }

            //输入之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //输入中
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        if (!CommonUtils.isEmpty(remarkText)) {
            // setText fires the watcher, so the count is shown at once. The selection moves the
            // cursor to the end, e.g. to 12 for a 12-character remark. An empty remark skips this,
            // so the label stays unformatted.
            etRemark.setText(remarkText);
            etRemark.setSelection(remarkText.length());
        }

        etRemark.requestFocus();

        // The Thread is used only as a Runnable: postDelayed runs it on the main thread after 100
        // ms and never starts a new thread. The delay gives the focused EditText time before the
        // keyboard is requested.
        Thread thread = new Thread(() -> showKeyboard());
        etRemark.postDelayed(thread, 100);
    }

    /**
     * 弹出软键盘
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示软键盘
        imm.showSoftInput(etRemark, 0);
    }

    @Override
    protected void initEvents() {
        // The presenter is created and attached here; onClick depends on it being set.
        marksPresenter = new MarksPresenter();
        marksPresenter.attachView(this);
    }

    @OnClick(R.id.btn_remark_save)
    public void onClick() {
        // Empty text, a missing card id or missing tags all show the same prompt and abort the
        // save.
        if (TextUtils.isEmpty(etRemark.getText().toString()) || cardInfoId == -1 || remarkTags == null) {
            ToastUtils.showToast("请输入备注内容");
            return;
        }
        // Only the checked values from the card's tag items are sent along with the text.
        MarksSelection marksSelection = new MarksSelection(remarkTags.getItemList());
        UmengEventUtils.logUmengEvent(this, "YiChe_CustomerDetails_EditorialRemarksSave");

        marksPresenter.save(cardInfoId, etRemark.getText().toString(), marksSelection.getCheckedValues());
    }

    @Override
    public void onSave(String msg) {
        ToastUtils.showToast(msg);
        // Posts the current EditText text so listeners of this event key can update without
        // reloading; finish then closes the editor.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO", new EventForCustomerCardDetail(etRemark.getText().toString())));
        finish();
    }

    @Override
    public void onDeleteMark(String message) { }

    @Override
    public void onAddMark(String marksId, MarksBean marksBean) { }

    @Override
    public void onGetDetail(CustomerCardDetail bean) { }

    //输入的数量
    private void showRemarkCount(int count) {
        // The input_text_limit string resource is formatted with count as its argument.
        String textLimit = getString(R.string.input_text_limit, count);
        tvRemarkNum.setText(textLimit);
    }

}
