/*
 * Edits either a customer's name or phone number, chosen by the type passed in the extras: 0 shows
 * the name field, any other value the phone field. A name is checked for being non-empty and sent
 * through CustomerCardDetailInteractorImpl; on success the new name is broadcast, the matching IM
 * conversation is renamed, and the screen closes. A phone number must be 11 characters after
 * trimming and goes to BuildCardPresenterImpl, which answers through the IMBuildCardView
 * callbacks: a toast on failure, a reload event and close on success, or a confirm dialog that
 * opens the build-card page when cards conflict. The activity registers with EventBus in initView
 * and unregisters in onDestroy, and a merge-refresh event also closes it.
 */
package com.mivanix.partner.customer.activity;

import android.content.DialogInterface;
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

import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.meldelix.engine.model.customer.impl.CustomerCardDetailInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerCardDetailInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.MergeCardBean;
import com.mivanix.partner.bean.eventCenter.EventForCustomerCardDetail;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.tools.widget.BuildCustomerCardDialog;
import com.mivanix.partner.common.tools.widget.MessageDialog;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.contract.BuildCardContract;
import com.mivanix.partner.common.view.presenter.BuildCardPresenterImpl;

import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;

/**
 * 编辑客户名称界面/编辑客户手机号界面
 */

public class EditCustomerNameActivity extends BaseUIActivity implements BuildCardContract.IMBuildCardView {

    /**
     * Extra keys read in handleExtras: the type is an int, the rest are strings.
     */
    public static final String CUSTOMER_TYPE_KEY = "CUSTOMER_TYPE";
    public static final String CUSTOMER_NAME_KEY = "CUSTOMER_NAME";
    public static final String CUSTOMER_PHONE_KEY = "CUSTOMER_PHONE";
    public static final String CUSTOMER_CARD_INFO_ID_KEY = "CUSTOMER_CARD_INFO_ID";
    public static final String CUSTOMER_IM_ID_KEY = "CUSTOMER_IM_ID";


    private String customerName;
    private String customerPhone;
    private String cardInfoId;
    private String IMID;
    /**
     * 0 selects name editing and is also the result when the type extra is missing, since
     * Bundle.getInt returns 0 then.
     */
    private int customerType = 0;

    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.clear_name)
    ImageView clearName;
    @BindView(R.id.clear_phone)
    ImageView clearPhone;
    @BindView(R.id.ll_name)
    LinearLayout linearName;
    @BindView(R.id.linear_phone)
    LinearLayout linearPhone;
    private Disposable mDisposable;
    private BuildCardContract.BuildCardPresenter buildCardPresenter;

    @Override
    protected void initView() {

        // Reads customerType and customerName, so handleExtras must have filled them first.
        setTitleName(getString(R.string.edit));
        setRightButtonText(getString(R.string.title_save));
        setRightButtonVisible(true);
        if (customerType == 0) {
            linearName.setVisibility(View.VISIBLE);
            linearPhone.setVisibility(View.GONE);
            inputName.setText(customerName);
            if (!TextUtils.isEmpty(customerName)) {
                // Puts the cursor at the end of the prefilled name; the clear icon is set by hand
                // because the watcher is not attached yet.
                inputName.setSelection(inputName.length());
                clearName.setVisibility(View.VISIBLE);
            } else {
                clearName.setVisibility(View.GONE);

            }
        } else {
            linearName.setVisibility(View.GONE);
            linearPhone.setVisibility(View.VISIBLE);
        }
        // Watchers are added after the prefill, so that setText does not fire them; later edits
        // keep the clear icons in step.
        inputName.addTextChangedListener(nameWatcher);
        inputPhone.addTextChangedListener(phoneWatcher);
        // The check stops a repeat initView from registering twice, which would deliver each event
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onClickRight(View v) {
        if (customerType == 0) {
            submitName();
        } else {
            submitPhone();
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Only the type is read as an int; the card ID and IMID are kept as strings and sent on as
        // such.
        customerType = extras.getInt(CUSTOMER_TYPE_KEY);
        customerName = extras.getString(CUSTOMER_NAME_KEY);
        customerPhone = extras.getString(CUSTOMER_PHONE_KEY);
        cardInfoId = extras.getString(CUSTOMER_CARD_INFO_ID_KEY);
        IMID = extras.getString(CUSTOMER_IM_ID_KEY);
        // Turns a null name into an empty string before it is put in the input.
        if (customerName == null) {
            customerName = "";
        }
    }

    @Override
    protected void initEvents() {
        buildCardPresenter = new BuildCardPresenterImpl(this);
        presenter = buildCardPresenter;
    }

    /**
     * 提交客户手机号
     */
    private void submitPhone() {
        String phone = inputPhone.getText().toString().trim();
        // Only the trimmed length is checked: a 10- or 12-character entry is rejected, while any
        // 11 characters pass.
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast("手机号不能为空");
            return;
        } else if (phone.length() != 11) {
            CommonUtils.showToast("请输入11位手机号");
            return;
        }
        onLoading();
        // The reply comes back through showCreadCardFailedView, showIMCreateCardSuccess or
        // showNeedMergeView.
        buildCardPresenter.getEditCardPhoneState(cardInfoId, phone);
    }

    /**
     * 合并客户详情事件回调
     */
    public void onEventMainThread(EventCenter<MergeCardBean> event) {
        String code = event.getEventCode();
        switch (code) {
            case "EVENT_FOR_MERGE_CARD_REFRESH_DETAIL_INFO":
                MergeCardBean data = event.getData();
                EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO", new EventForCustomerCardDetail(data.getCustomerCardName(), data.getCustomerCardPhone())));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交客户名字的修改
     */
    private void submitName() {
        String name = inputName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(getString(R.string.name_tips));
            return;
        }
        onLoading();
        // The request's Disposable is kept so onDestroy can cancel it if the screen closes first.
        mDisposable = new CustomerCardDetailInteractorImpl().editCustomerName(new CustomerCardDetailInteractor.EditCustomerNameRequestCallBack() {
            @Override
            public void setCustomerName(String customerName) {
                hideLoading();
                // Sends an empty phone with the new name, since only the name changed.
                EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO", new EventForCustomerCardDetail(customerName,"")));
                // Renames the local IM conversation only for a real IM ID (non-empty and not "0"),
                // and dispatches the RxBus event only when the database returned an updated
                // conversation.
                if (!CommonUtils.isEmpty(IMID) && !TextUtils.equals(IMID, "0")) {
                    IMConversation imConversation = ConversationDBUtil.getInstance().updateConversationName(IMID, customerName);
                    if (null != imConversation) {
                        RxBus.getInstance().dispatch("event_chat_modify_message", imConversation);
                    }
                }
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // Code 2 opens the login page, and the message is still shown after it.
                if (code == 2) {
                    toLoginPage();
                }
                showMessage(code, message);
                hideLoading();
            }
        }, cardInfoId, name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished name request, so its callback cannot post events or call finish on
        // a destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_cutomer_name;
    }

    TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself and trims it, so text made only of spaces hides the clear
            // icon.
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

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(inputPhone.getText().toString().trim())) {
                clearPhone.setVisibility(View.VISIBLE);
            } else {
                clearPhone.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick({R.id.clear_name, R.id.clear_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_name:
                // Clearing the text fires nameWatcher, which hides the clear icon again.
                inputName.setText("");
                break;
            case R.id.clear_phone:
                inputPhone.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void showCreadCardFailedView(String message, String code, BuildCustomerCardDialog dialog) {
        // Only shows the message; the screen stays open so the number can be corrected.
        CommonUtils.showToast(message);
    }

    @Override
    public void showIMCreateCardSuccess(IMBuildCardResponseBean imBuildCardResponseBean, BuildCustomerCardDialog dialog) {
        // The reload event lets the card detail refresh before this screen closes.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));
        finish();
    }

    @Override
    public void showNeedMergeView(final IMBuildCardResponseBean bean, String message, BuildCustomerCardDialog customerCardDialog) {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(message);
        messageDialog.setButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button goes on to build a card; other buttons leave the screen
                // as it is.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    createCardFromIM(bean);
                }

            }
        });
        messageDialog.show();
    }

    private void createCardFromIM(IMBuildCardResponseBean bean) {
        // Copies both the card ID and the conflicting card ID, along with phone, name and IMID,
        // from the server response, then opens the build-card page with them.
        BuildCardBean buildCardBean = new BuildCardBean();
        buildCardBean.setType("4");
        buildCardBean.setCardInfoID(bean.getCardInfoID());
        buildCardBean.setConflictCardInfoID(bean.getConflictCardInfoID());
        buildCardBean.setPhoneNum(bean.getCustomerPhone());
        buildCardBean.setCustomerName(bean.getCustomerCardName());
        buildCardBean.setIMID(bean.getIMID());
        openBuildCardPage(buildCardBean);
    }

    @Override
    public void onCustomerFollowSuccess(String followRemarkLabel, String carSourceRemarkLabel, String cardInfoId) {
        // Unlike the success path, this reload event carries the card ID as its data.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL", cardInfoId));
        finish();
    }
}
