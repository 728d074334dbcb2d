/*
 * A dialog that creates a customer card from a BuildCardBean, or in merge mode confirms a phone
 * merge. The bean's type string chooses which rows are shown and which submit path runs. The
 * constructor binds the views, builds the intention-level choices from ScreenConditionLoader and
 * fills the name and phone fields; car choices come back through the RxBus key
 * "event_clue_car_select". The three build types pass a BuildCardInfo to the confirm listener,
 * while merge mode calls the merge API itself and broadcasts refresh events on success. dismiss
 * releases the bindings, the RxBus registration and any pending merge, and sends a cancel request
 * for build types.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldelix.engine.apiservice.common.CommonApiService;
import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.MergeCardBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.base.activity.BaseActivity;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.bean.net.IntentionData;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.common.view.queue.AppManager;

import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The card type is copied into tvDoSth's tag during setup and read back from that tag on submit,
 * so the tag, not cardBean, picks the submit branch.
 */
public class BuildCustomerCardDialog extends Dialog {

    @BindView(R.id.imageClose)
    ImageButton imageClose;
    @BindView(R.id.middleNum)
    TextView middleNum;
    @BindView(R.id.et_cutomer_card_name)
    EditText etCutomerCardName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.linear_phone_num)
    LinearLayout linearPhoneNum;
    @BindView(R.id.intentionLevel)
    IntentionLevel intentionLevel;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.linear_call)
    LinearLayout linearCall;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.linear_msg)
    LinearLayout linearMsg;
    @BindView(R.id.Linear_ContactState)
    LinearLayout linearContactState;
    @BindView(R.id.tv_do_sth)
    TextView tvDoSth;
    @BindView(R.id.tv_intention_car_type)
    TextView tvIntentionCarType;
    @BindView(R.id.ll_intention_car_type)
    LinearLayout llIntentionCarType;
    /**
     * Set to null near the end of dismiss, so any code that reads it must run before that point.
     */
    private BuildCardBean cardBean;
    /**
     * customerPhone is written only by fillPhoneNum and stays null when the bean has no number at
     * all; intentionOption holds the value of the last tapped intention item, and every submit
     * path stops with a toast while it is empty.
     */
    private String customerPhone, intentionOption;
    private Activity mActivity;
    private Observable<FilterCarSelect> carSelectObservable;
    /**
     * intentionCar is seeded from the bean in initData and replaced by any picker result;
     * pickedCar is set only by the picker, which lets TYPE_BY_CLUES tell whether the user chose a
     * car.
     */
    private FilterCarSelect intentionCar, pickedCar;
    private Unbinder unbinder;
    private OnClickContactStateListener contactStateListener;
    private OnClickConfirmListener confirmListener;
    /**
     * Handle of the in-flight merge request, kept so dismiss can dispose it before its callback
     * touches a dismissed dialog.
     */
    private Disposable mergeDisposable;

    /**
     * Throws RuntimeException for a null cardBean; initView and initData both read it.
     */
    public BuildCustomerCardDialog(@NonNull Activity mActivity, BuildCardBean cardBean) {
        super(mActivity, R.style.ClueDialog);
        setContentView(R.layout.build_cutomer_card);
        this.mActivity = mActivity;
        this.cardBean = cardBean;
        if (cardBean == null) throw new RuntimeException("init buildCardBean!");
        // Binding needs the content view set above, and initView and initData depend on the bound
        // fields, so this order must hold.
        unbinder = ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Background dim is 0.4, and touches outside the dialog do not close it; the window is set
        // to full width and content height.
        getWindow().setDimAmount(0.4f);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        initView();
        initData();
    }

    private void initView() {
        // A tap only records the item's value; nothing is sent until submit.
        intentionLevel.setOnClickItemListener(new IntentionLevel.ClickItemListener() {
            @Override
            public void onItemClick(IntentionData data) {
                intentionOption = data.getValue();
            }
        });
        // The same key and observable are passed to unregister in dismiss.
        carSelectObservable = RxBus.getInstance().register("event_clue_car_select", FilterCarSelect.class);
        carSelectObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onCarSelected((FilterCarSelect) o);
            }

            public void onCarSelected(FilterCarSelect filterCarSelect) {
                // Only events of type 6 are handled, the same value this dialog passes as
                // from_type when it opens the car picker. Both car fields are updated, but the
                // label changes only when the car ID is non-empty.
                if (filterCarSelect.getType() == 6) {
                    pickedCar = filterCarSelect;
                    intentionCar = filterCarSelect;
                    if (!CommonUtils.isEmpty(filterCarSelect.getCarID())) {
                        tvIntentionCarType.setText(filterCarSelect.getSerialName() + " " + filterCarSelect.getCarName());
                    }
                }
            }
        });
    }

    private void initData() {
        // The list is rebuilt each time and overwrites whatever intention data the bean carried;
        // an empty list leaves intentionLevel without data.
        cardBean.setIntentionDatas(buildIntentionData());
        if (!CommonUtils.isListEmpty(cardBean.getIntentionDatas())) {
            intentionLevel.setData(cardBean.getIntentionDatas());
        }
        // Label examples: serial "A" and car "B" give "A B", car only gives " B", and neither
        // gives "", which the car-type click treats as no selection.
        tvIntentionCarType.setText((TextUtils.isEmpty(cardBean.getSerialName()) ? "" : cardBean.getSerialName())
                + (TextUtils.isEmpty(cardBean.getCarName()) ? "" : " " + cardBean.getCarName()));
        // The phone field is always read-only; only the name can be edited.
        etPhoneNum.setEnabled(false);
        // With an empty type no tag is set, so submit returns after the name check, and
        // intentionCar stays null because the seeding below is skipped.
        if (TextUtils.isEmpty(cardBean.getType())) return;
        // TYPE_BY_CLUES shows the contact row without calling updateContactButtons, so its buttons
        // keep their layout defaults; QRCODE and IM enable or grey them by number availability;
        // TYPE_MERGE_PHONE locks the name and hides both the car and contact rows.
        switch (cardBean.getType()) {
            case "TYPE_BY_CLUES":
                setDoButtonTag();
                tvDoSth.setText(R.string.build_card);
                fillCustomerName();
                fillPhoneNum();
                linearContactState.setVisibility(View.VISIBLE);
                llIntentionCarType.setVisibility(View.VISIBLE);
                break;
            case "TYPE_BY_QRCODE":
                setDoButtonTag();
                tvDoSth.setText(R.string.build_card);
                fillCustomerName();
                fillPhoneNum();
                updateContactButtons();
                llIntentionCarType.setVisibility(View.VISIBLE);
                break;
            case "TYPE_BY_IM":
                setDoButtonTag();
                tvDoSth.setText(R.string.build_card);
                fillCustomerName();
                fillPhoneNum();
                updateContactButtons();
                llIntentionCarType.setVisibility(View.VISIBLE);
                break;
            case "TYPE_MERGE_PHONE":
                setDoButtonTag();
                tvDoSth.setText(R.string.phone_commit);
                etCutomerCardName.setEnabled(false);
                fillCustomerName();
                fillPhoneNum();
                llIntentionCarType.setVisibility(View.GONE);
                linearContactState.setVisibility(View.GONE);
                break;
        }
        // Runs for any non-empty type, including values no case matches, so the picker and the
        // QRCODE/IM submit path start from the bean's car.
        intentionCar = new FilterCarSelect();
        intentionCar.setCarID(cardBean.getCarID());
        intentionCar.setCarName(cardBean.getCarName());
        intentionCar.setSerialID(cardBean.getSerialID());
        intentionCar.setSerialName(cardBean.getSerialName());
    }

    private void setDoButtonTag() {
        tvDoSth.setTag(cardBean.getType());
    }

    private void fillCustomerName() {
        // The "--" placeholder is non-empty text, so it passes submit's name check.
        etCutomerCardName.setText(TextUtils.isEmpty(cardBean.getCustomerName()) ? "--" : cardBean.getCustomerName());
    }

    /**
     * Both numbers empty greys out and disables call and message; either number present enables
     * both with the blue style.
     */
    private void updateContactButtons() {
        linearContactState.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(cardBean.getVirtualCustomerPhone()) && TextUtils.isEmpty(cardBean.getPhoneNum())) {
            linearCall.setEnabled(false);
            linearMsg.setEnabled(false);
            linearCall.setBackgroundResource(R.drawable.call_cirlcle_bg_gray);
            linearMsg.setBackgroundResource(R.drawable.call_cirlcle_bg_gray);
            ivCall.setImageResource(R.drawable.call_customer_card_gray);
            ivMsg.setImageResource(R.drawable.msg_customer_card_gray);
        } else {
            linearCall.setEnabled(true);
            linearMsg.setEnabled(true);
            linearCall.setBackgroundResource(R.drawable.call_cirlcle_bg_blue);
            ivCall.setImageResource(R.drawable.call_customer_card);
            ivMsg.setImageResource(R.drawable.msg_customer_card);
            linearMsg.setBackgroundResource(R.drawable.call_cirlcle_bg_blue);
        }
    }


    /**
     * Priority: with both numbers the real one is shown, the virtual one goes in middleNum, and
     * customerPhone takes the virtual number; with only one, that number is shown and used; with
     * neither, "--" is shown and customerPhone is left unchanged.
     */
    private void fillPhoneNum() {
        if (!TextUtils.isEmpty(cardBean.getVirtualCustomerPhone()) && !TextUtils.isEmpty(cardBean.getPhoneNum())) {
            etPhoneNum.setText(cardBean.getPhoneNum());
            middleNum.setVisibility(View.VISIBLE);
            middleNum.setText("(" + cardBean.getVirtualCustomerPhone() + "中间号)");
            customerPhone = cardBean.getVirtualCustomerPhone();
        } else if (!TextUtils.isEmpty(cardBean.getPhoneNum())) {
            etPhoneNum.setText(cardBean.getPhoneNum());
            middleNum.setVisibility(View.GONE);
            customerPhone = cardBean.getPhoneNum();
        } else if (!TextUtils.isEmpty(cardBean.getVirtualCustomerPhone())) {
            etPhoneNum.setText(cardBean.getVirtualCustomerPhone());
            middleNum.setVisibility(View.VISIBLE);
            middleNum.setText("(中间号)");
            customerPhone = cardBean.getVirtualCustomerPhone();
        } else {
            etPhoneNum.setText("--");
        }
    }

    /**
     * The call, message and car-type clicks also log an analytics event.
     */
    @OnClick({R.id.imageClose, R.id.linear_call, R.id.linear_msg, R.id.tv_do_sth, R.id.ll_intention_car_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageClose:
                dismiss();
                break;
            case R.id.linear_call:
                UmengEventUtils.logEvent(getContext(), "CreateCard-Phone");
                // With no listener set, the click only logs the analytics event.
                if (contactStateListener != null) {
                    // source channel code of the customer
                    String channel = "";
                    // TYPE_MERGE_PHONE and unknown types leave the channel empty; merge mode hides
                    // this row anyway.
                    switch (cardBean.getType()) {
                        case "TYPE_BY_CLUES":
                            channel = "2";
                            break;
                        case "TYPE_BY_QRCODE":
                            channel = "4";
                            break;
                        case "TYPE_BY_IM":
                            channel = "3";
                            break;
                    }
                    // Calls use customerPhone, which prefers the virtual number, while messages
                    // below use the bean's real phone number.
                    contactStateListener.onClickCall(customerPhone, cardBean.getCustomerInfoId(), cardBean.getCardInfoID(), cardBean.getIMID(), channel);
                }
                break;
            case R.id.linear_msg:
                UmengEventUtils.logEvent(getContext(), "CreateCard-SendMessage");
                if (contactStateListener != null) {
                    String channel = "";
                    String type = "";
                    // Clue-based cards report TYPE_PHONE as the message type; QRCODE and IM report
                    // TYPE_IM.
                    switch (cardBean.getType()) {
                        case "TYPE_BY_CLUES":
                            channel = "2";
                            type = "TYPE_PHONE";
                            break;
                        case "TYPE_BY_QRCODE":
                            channel = "4";
                            type = "TYPE_IM";
                            break;
                        case "TYPE_BY_IM":
                            channel = "3";
                            type = "TYPE_IM";
                            break;
                    }
                    contactStateListener.onClickSms(cardBean.getPhoneNum(), cardBean.getCustomerInfoId(), cardBean.getCardInfoID(), cardBean.getIMID(), channel, type);
                }
                break;
            case R.id.tv_do_sth:
                // The tag was set from the card type by setDoButtonTag during initData.
                submitCard(view.getTag());
                break;
            case R.id.ll_intention_car_type:
                UmengEventUtils.logEvent(getContext(), "CreateCard-CarType");
                // An empty label clears intentionCar so the picker gets null select_data;
                // otherwise the current car is passed as the preselection.
                if (TextUtils.isEmpty(tvIntentionCarType.getText().toString())) {
                    intentionCar = null;
                }
                Intent intent = new Intent(mActivity, ClueCarSerialsActivity.class);
                intent.putExtra("from_type", 6);
                intent.putExtra("select_data", intentionCar);
                mActivity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The name check runs for every type before the tag is read, so an empty name always shows its
     * toast first. For the build types the intention check sits inside the listener null check, so
     * with no confirm listener neither that toast nor a submit occurs.
     */
    private void submitCard(Object tag) {
        BuildCardInfo buildCardInfo;
        String tagType = (String) tag;
        if (TextUtils.isEmpty(etCutomerCardName.getText().toString().trim())) {
            CommonUtils.showToast(mActivity.getString(R.string.build_card_input_name_tips));
            return;
        }
        if (tagType == null) return;
        switch (tagType) {
            case "TYPE_BY_CLUES":
                UmengEventUtils.logEvent(getContext(), "CreateCard-Click");
                if (confirmListener != null) {
                    buildCardInfo = new BuildCardInfo();
                    try {
                        // The name is sent URL-encoded as UTF-8, so "Li Ming" becomes "Li+Ming";
                        // Java always supports UTF-8, so the catch does not run for this charset.
                        buildCardInfo.setCustomerName(URLEncoder.encode(etCutomerCardName.getText().toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The car is set only when the user picked one; otherwise the bean's last lead
                    // car ID is used.
                    if (pickedCar != null) {
                        buildCardInfo.setCarID(pickedCar.getCarID());
                    } else {
                        buildCardInfo.setCarID(cardBean.getLastLeadCarId());
                    }
                    buildCardInfo.setCustomerInfoID(cardBean.getCustomerInfoId());
                    if (TextUtils.isEmpty(intentionOption)) {
                        CommonUtils.showToast(mActivity.getString(R.string.build_card_choose_intention_tips));
                        return;
                    }
                    buildCardInfo.setPotentialLevelOption(intentionOption);
                    confirmListener.onConfirmClick(buildCardInfo);
                }
                break;
            case "TYPE_BY_QRCODE":
            case "TYPE_BY_IM":
                UmengEventUtils.logEvent(getContext(), "CreateCard-Click");
                if (confirmListener != null) {
                    buildCardInfo = new BuildCardInfo();
                    try {
                        buildCardInfo.setCustomerName(URLEncoder.encode(etCutomerCardName.getText().toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // intentionCar is normally the seeded bean car; it is null only after the
                    // label was empty at a car-type click and no pick followed, and then the
                    // bean's car ID is used.
                    if (intentionCar != null) {
                        buildCardInfo.setCarID(intentionCar.getCarID());
                    } else {
                        buildCardInfo.setCarID(cardBean.getCarID());
                    }
                    buildCardInfo.setCustomerInfoID(cardBean.getCustomerInfoId());
                    buildCardInfo.setCustomerPhone(customerPhone);
                    if (TextUtils.isEmpty(intentionOption)) {
                        CommonUtils.showToast(mActivity.getString(R.string.build_card_choose_intention_tips));
                        return;
                    }
                    buildCardInfo.setPotentialLevelOption(intentionOption);
                    buildCardInfo.setIMID(cardBean.getIMID());
                    if (TextUtils.equals(tagType, "TYPE_BY_QRCODE")) {

                    } else if (TextUtils.equals(tagType, "TYPE_BY_IM")) {

                    }
                    // Location and IP are copied unchanged from the bean.
                    buildCardInfo.setLat(cardBean.getLat());
                    buildCardInfo.setLon(cardBean.getLon());
                    buildCardInfo.setIP(cardBean.getIP());
                    confirmListener.onConfirmClick(buildCardInfo);
                }
                break;
            case "TYPE_MERGE_PHONE":
                // Merge needs no confirm listener; it builds its own request and uses the bean's
                // customer name, matching the name field that is locked in this mode.
                BuildCardInfo cardInfo = new BuildCardInfo();
                cardInfo.setCardInfoID(cardBean.getCardInfoID());
                cardInfo.setConflictCardInfoID(cardBean.getConflictCardInfoID());
                try {
                    // URLEncoder.encode throws on a null name; catching it leaves the name unset
                    // in the request.
                    cardInfo.setCustomerName(URLEncoder.encode(cardBean.getCustomerName(), "UTF-8"));
                } catch (UnsupportedEncodingException | NullPointerException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(intentionOption)) {
                    CommonUtils.showToast(mActivity.getString(R.string.build_card_choose_intention_tips));
                    return;
                }
                cardInfo.setPotentialLevelOption(intentionOption);
                mergeCard(cardInfo);
                break;
        }
    }

    /**
     * Shows the host activity's loading UI, then sends the merge through EncryptedData. On error
     * the loading is hidden and the server message toasted; on success the dialog closes and the
     * card list and detail views are told to refresh.
     */
    private void mergeCard(final BuildCardInfo buildCardInfo) {
        showLoading();
        HttpClient client = HttpClient.getInstance();
        CommonApiService service = client.create(CommonApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("CardInfoID", buildCardInfo.getCardInfoID());
        params.put("ConflictCardInfoID", buildCardInfo.getConflictCardInfoID());
        params.put("PotentialLevelOption", buildCardInfo.getPotentialLevelOption());
        params.put("CustomerName", buildCardInfo.getCustomerName());
        // The same APPID value is sent with the cancel request.
        params.put("APPID", "2");
        EncryptedData data = new EncryptedData(ApiUrls.mergeCardUrl, params);
        mergeDisposable = client.execute(service.mergeCard(data.getEncrptedUrl(), data.getRequestBody()), new CallbackObserver(new OnErrorCallBack() {
            @Override
            public void onError(int code, String message) {
                hideLoading();
                CommonUtils.showToast(message);
            }
        }) {
            @Override
            public void onSuccess(Object o) {
                onMergeSuccess((BaseBean<MergeCardBean>) o);
            }

            private void onMergeSuccess(BaseBean<MergeCardBean> baseBean) {
                hideLoading();
                // dismiss runs cancelCreateCard, but TYPE_MERGE_PHONE is not in its switch, so no
                // cancel is sent after a merge.
                dismiss();
                CommonUtils.showToast(baseBean.getDescription());
                EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CARD_LIST"));
                EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_MERGE_CARD_REFRESH_DETAIL_INFO", baseBean.getRetValue()));
                // A conversation record is built from the returned IM ID, phone and name, and
                // dispatched to chat listeners only when one comes back.
                IMConversation conversation = ConversationDBUtil.getInstance().createCard(baseBean.getRetValue().getIMID(), baseBean.getRetValue().getCustomerCardPhone(), baseBean.getRetValue().getCustomerCardName());
                if (conversation != null) {
                    RxBus.getInstance().dispatch("event_chat_modify_message", conversation);
                }
            }
        });
    }

    /**
     * Takes the first screen condition of type "5" and stops there, turning each item into an
     * IntentionData while skipping the "-1" item; items valued "-1", "1" and "2" give two entries.
     * With no such condition the list is empty.
     */
    private List<IntentionData> buildIntentionData() {
        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos = new ScreenConditionLoader(mActivity).getScreenConditionInfos();
        List<IntentionData> intentionDatas = new ArrayList<>();
        for (int i = 0; i < screenConditionInfos.size(); i++) {
            ScreenCondition.ScreenConditionInfo screenConditionInfo = screenConditionInfos.get(i);
            if (TextUtils.equals("5", screenConditionInfo.getType())) {
                for (int j = 0; j < screenConditionInfo.getItemList().size(); j++) {
                    ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = screenConditionInfo.getItemList().get(j);
                    if (!TextUtils.equals(itemListBean.getValue(), "-1")) {
                        IntentionData intentionData = new IntentionData();
                        intentionData.setPotentialLevelOption(itemListBean.getDescription());
                        intentionData.setValue(itemListBean.getValue());
                        intentionDatas.add(intentionData);
                    }
                }
                break;
            }
        }
        return intentionDatas;
    }

    private void showLoading() {
        // BaseActivity is checked first; an activity of neither type gets no loading UI, and
        // hideLoading follows the same rule.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingUI(true);
        } else if (mActivity instanceof BaseUIActivity) {
            ((BaseUIActivity) mActivity).onLoading();
        }

    }

    public void hideLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingUI(false);
        } else if (mActivity instanceof BaseUIActivity) {
            ((BaseUIActivity) mActivity).hideLoading();
        }
    }

    public void setContactStateListener(OnClickContactStateListener contactStateListener) {
        this.contactStateListener = contactStateListener;
    }

    public void setConfirmListener(OnClickConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Order matters: cancelCreateCard reads cardBean, so it runs before the bean is cleared, and
     * the merge disposable is dropped before the activity is finished through AppManager.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
        RxBus.getInstance().unregister("event_clue_car_select", carSelectObservable);
        if (mergeDisposable != null && !mergeDisposable.isDisposed()) {
            mergeDisposable.dispose();
        }
        cancelCreateCard();
        cardBean = null;
        Logger.d("建卡结束");
        AppManager.getInstance().finishCurrent();
    }

    /**
     * Sent for the three build types only, with a null observer, so its result is not handled
     * here.
     */
    private void cancelCreateCard() {
        if (cardBean.getType() == null) return;
        switch (cardBean.getType()) {
            case "TYPE_BY_QRCODE":
            case "TYPE_BY_IM":
            case "TYPE_BY_CLUES":
                HttpClient client = HttpClient.getInstance();
                CommonApiService service = client.create(CommonApiService.class);
                Map<String, String> params = new HashMap<>();
                params.put("CustomerInfoID", cardBean.getCustomerInfoId());
                params.put("APPID", "2");
                EncryptedData data = new EncryptedData(ApiUrls.cancelCreateCardUrl, params);
                client.execute(service.cancelCreateCard(data.getEncrptedUrl(), data.getRequestBody()), null);
                break;
        }
    }

    /**
     * channel receives "2", "4", "3" or an empty string by card type, and smsType receives
     * TYPE_PHONE, TYPE_IM or an empty string.
     */
    public interface OnClickContactStateListener {
        void onClickCall(String customerPhone, String customerInfoId, String cardInfoId, String imId, String channel);

        void onClickSms(String customerPhone, String customerInfoId, String cardInfoId, String imId, String channel, String smsType);
    }

    public interface OnClickConfirmListener {
        void onConfirmClick(BuildCardInfo buildCardInfo);
    }
}
