/*
 * Shows one customer card and lets the user edit it. The ids read in handleExtras are passed to
 * CustomerCardDetailPresenter in initEvents, so they must be read before the presenters are built.
 * Each loaded or patched CustomerCardDetail goes through showCustomerDetail, which stores it in
 * cardDetail, fills every view and turns actions on or off. Clicks, the switches and the
 * car-select bus then send edits through cardModifier, and its refresh callbacks update single
 * views. EventBus events reload or patch the card. On destroy, every listener and presenter is
 * released, and the card list is told to reload if something changed.
 */
package com.mivanix.partner.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.BigDataBean;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.TrialDriveBean;
import com.mivanix.partner.bean.eventCenter.EventForCustomerCardDetail;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.ChatLauncher;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.tools.widget.AudioPlayerDialog;
import com.mivanix.partner.common.tools.widget.BigDataLayout;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.ChangeIntentionLevelDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.view.presenter.PlayAudioPresenterImpl;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.common.view.contract.PlayAudioContract;
import com.mivanix.partner.cues_conversation.activity.ChatActivity;
import com.mivanix.partner.cues_phone.activity.TransferInfoActivity;
import com.mivanix.partner.customer.adapter.TimeLineDataAdapter;
import com.mivanix.partner.customer.presenter.CustomerCardDetailPresenter;
import com.mivanix.partner.customer.presenter.CustomerCardModifyPresenter;
import com.mivanix.partner.customer.contract.CustomerCardDetailContract;
import com.mivanix.partner.market.activity.EditSaleAchievementActivity;
import com.mivanix.partner.market.activity.SalesResultListActivity;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the view for four collaborators: the detail presenter, the card modifier, the call/SMS
 * presenter and the audio presenter. It also serves as the timeline adapter's click listener and
 * the listener for the three switches. Most handlers read cardDetail, so they depend on the
 * actions being disabled until the first detail arrives.
 */
public class CustomerCardDetailActivity extends BaseUIActivity implements
        CompoundButton.OnCheckedChangeListener, CallOrMsgContract.CallOrMsgView,
        PlayAudioContract.View, TimeLineDataAdapter.OnItemClickListener,
        CustomerCardDetailContract.GetView, CustomerCardDetailContract.View {

    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.follow_man)
    TextView followMan;
    @BindView(R.id.ConsultationTime)
    TextView ConsultationTime;
    @BindView(R.id.CustomerStatus)
    TextView CustomerStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.DealRecord)
    TextView DealRecord;
    @BindView(R.id.call)
    LinearLayout call;
    @BindView(R.id.toModifyName)
    RelativeLayout toModifyName;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.Relative_DealRecord)
    RelativeLayout RelativeDealRecord;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.intentionDay)
    TextView intentionDay;
    @BindView(R.id.intentionCar)
    TextView intentionCar;
    @BindView(R.id.intentionCarChoosed)
    TextView intentionCarChoosed;
    @BindView(R.id.intentionBuyCar)
    TextView intentionBuyCar;
    @BindView(R.id.big_data_layout)
    BigDataLayout bigDataLayout;
    @BindView(R.id.im)
    LinearLayout im;
    @BindView(R.id.msg)
    LinearLayout msg;
    @BindView(R.id.tv_im)
    TextView tvIm;
    @BindView(R.id.image_im)
    ImageView imageIm;
    @BindView(R.id.image_call)
    ImageView imageCall;
    @BindView(R.id.image_msg)
    ImageView imageMsg;
    @BindView(R.id.customer_phone_num)
    TextView customerPhoneNum;
    @BindView(R.id.cb_loan)
    SwitchCompat cbLoan;
    @BindView(R.id.cb_exchange)
    SwitchCompat cbExchange;
    @BindView(R.id.cb_location_licens)
    SwitchCompat cbLocationLicens;
    @BindView(R.id.Relative_intentionLevel)
    RelativeLayout RelativeIntentionLevel;
    @BindView(R.id.Relative_intentionCarType)
    RelativeLayout RelativeIntentionCarType;
    @BindView(R.id.DealRecordChoosed)
    TextView DealRecordChoosed;

    @BindView(R.id.rl_card_detail_remark)
    RelativeLayout rl_card_detail_remark;
    @BindView(R.id.tv_card_detail_remark)
    TextView tv_card_detail_remark;

    /**
     * Each extra key is read back by handleExtras under the same name, so start2 and handleExtras
     * must use the same constants.
     */
    public static final String EXTRA_CARD_ID = "CUSTOMER_CARD_ID";
    public static final String EXTRA_IM_ID = "CUSTOMER_IM_ID";
    public static final String EXTRA_PHONE_ID = "CUSTOMER_PHONE_ID";
    /**
     * Passed as INTENT_TYPE to TransferInfoActivity in onClickRight.
     */
    public static final String INTENT_TYPE_CUSTOMER_CARD = "CUSTOMER_CARD_INFO_ACTIVITY";

    /**
     * Opens the card of the given card id (phone and IM ids may be empty).
     */
    public static void start2(Context context, String cardId, String phoneId, String imId) {
        // The extras are put even when null, and handleExtras then reads them back as null.
        Intent intent = new Intent(context, CustomerCardDetailActivity.class);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_PHONE_ID, phoneId);
        intent.putExtra(EXTRA_IM_ID, imId);
        context.startActivity(intent);
    }

    // false while a switch is changed from code, so that no modify request is sent
    private boolean loanListening = true;
    private boolean exchangeListening = true;
    private boolean licenseListening = true;
    /**
     * Set by refreshPotentionLevel and by a non-empty name or phone in
     * EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO. A remark change alone does not set it. Only onDestroy
     * reads it.
     */
    private boolean dataChanged = false;

    /**
     * The three ids come from the launching intent and are handed unchanged to
     * CustomerCardDetailPresenter.
     */
    private String cardId;
    private String phoneId;
    private String imId;
    /**
     * Holds the last non-empty phone from a shown detail and is used by the call and deal-record
     * actions. It is not updated when a detail has no phone.
     */
    private String customerPhone;
    /**
     * Set in toCall so that a later EVENT_FOR_OUTING_CALL can be matched to a call started from
     * this screen.
     */
    private String pendingCallNumber;

    /**
     * Stays null until the first showCustomerDetail and is replaced on each reload. The click
     * handlers, the transfer button and onDestroy read it without a check, so they rely on the
     * actions staying disabled until it is set.
     */
    private CustomerCardDetail cardDetail;
    private CallOrMsgContract.CallOrMsgPresenter callPresenter;
    private PlayAudioContract.Presenter audioPresenter;
    private TimeLineDataAdapter timelineAdapter;
    private CustomerCardModifyPresenter cardModifier;
    /**
     * Kept as a field because onDestroy must unregister this exact observable from RxBus.
     */
    private Observable<FilterCarSelect> carSelectObservable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_card_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the card is loaded once its presenter has the view (the base class binds it in onCreate)
        ((CustomerCardDetailPresenter) presenter).refreshDetail();
    }

    @Override
    protected void initView() {
        setTitleName(R.string.card_detail_page_title);
        //转移按钮
        ImageView transformTitle = new ImageView(this);
        // The image is given the container's own LayoutParams object, so the margin change applies
        // to that shared object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutRightCustom().getLayoutParams();
        params.rightMargin = CommonUtils.dip2px(15.0F);
        transformTitle.setImageResource(R.drawable.transform_title);
        transformTitle.setLayoutParams(params);
        getLayoutRightCustom().addView(transformTitle);
        // Runs before the switch listeners are attached further down, so resetting the switches
        // here sends nothing. Every action stays off until showCustomerDetail decides what the
        // card allows.
        disableAllActions();
        // The transfer button stays hidden until showCustomerDetail sees isCanTransfer.
        setLayoutRightCustomVisible(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        timelineAdapter = new TimeLineDataAdapter();
        recyclerView.setAdapter(timelineAdapter);
        // With nested scrolling off, the timeline scrolls as part of the outer NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        timelineAdapter.setOnItemClickListener(this);

        // The check avoids registering twice if initView runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        cbLoan.setOnCheckedChangeListener(this);
        cbExchange.setOnCheckedChangeListener(this);
        cbLocationLicens.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        /*接受车型信息*/
        carSelectObservable = RxBus.getDefault().toObservable("event_clue_car_select",
                FilterCarSelect.class);
        // The result is handled on the main thread because cardModifier's callbacks update views.
        carSelectObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterCarSelect>() {
                    @Override
                    public void call(FilterCarSelect filterCarSelect) {
                        onCarSelected(filterCarSelect);
                    }

                    public void onCarSelected(FilterCarSelect carSelect) {
                        // Type 5 is the from_type this screen sends, so selections made for other
                        // screens on the same bus key are ignored.
                        if (carSelect.getType() != 5) {
                            return;
                        }

                        // An empty car id or a card that has not loaded yet sends no request.
                        if (CommonUtils.isEmpty(carSelect.getCarID())) {
                            return;
                        }
                        if (cardDetail == null) return;
                        // Sends the card id together with the new car id and the serial and car
                        // names from the selection.
                        cardModifier.modifyCarId(cardDetail.getCardInfoID(), carSelect.getCarID(),
                                carSelect.getSerialName(), carSelect.getCarName());
                    }
                });
    }

    @Override
    protected void initEvents() {
        // Replaces the base class presenter field with one built from the extras. onCreate casts
        // presenter back to this type, so the two must stay in step.
        presenter = new CustomerCardDetailPresenter(this, cardId, phoneId, imId);
        cardModifier = new CustomerCardModifyPresenter(this);
        // The modifier gets this activity both as its context and as its bound view. Its results
        // come back through the refresh methods below.
        cardModifier.bindView(this);
        callPresenter = new CallOrMsgPresenterImpl(activity);
        callPresenter.bindView(this);
        audioPresenter = new PlayAudioPresenterImpl(activity);
        audioPresenter.bindView(this);
    }

    @Override
    protected void handleExtras(Bundle b) {
        // Bundle.getString returns null for a missing key, so the phone and IM ids may be null
        // here.
        cardId = b.getString(EXTRA_CARD_ID);
        phoneId = b.getString(EXTRA_PHONE_ID);
        imId = b.getString(EXTRA_IM_ID);
    }

    //点击转移按钮
    @Override
    protected void onClickRight(View v) {
        // The button only becomes visible once a detail with isCanTransfer has been shown, so
        // cardDetail is set by the time this runs.
        UmengEventUtils.logUmengEvent(activity, "CustomerDetails_Transfer");
        Bundle b = new Bundle();
        b.putString("CARD_INFO_ID", cardDetail.getCardInfoID());
        b.putString("INTENT_TYPE", INTENT_TYPE_CUSTOMER_CARD);
        openActivityWithExtras(b, TransferInfoActivity.class);
    }

    /**
     * EventBus delivers to methods named onEventMainThread on the main thread. The switch is on
     * the event's string code.
     */
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            case "EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL":
                ((CustomerCardDetailPresenter) presenter).refreshDetail();
                break;
            case "EVENT_FOR_OUTING_CALL":
                // The data is cast to a String phone number. Only a number that matches the last
                // one passed to toCall opens the dialog.
                String phoneNumber = (String) event.getData();
                if (TextUtils.equals(phoneNumber, pendingCallNumber)) {
                    // The chosen level is only shown as a toast of its id; no modify request is
                    // sent from here.
                    new ChangeIntentionLevelDialog(activity)
                            .setOnGetLevelValueListener(new ChangeIntentionLevelDialog.OnGetLevelValueListener() {
                                @Override
                                public void onGetLevelValue(IdNameBean value) {
                                    CommonUtils.showToast(value.getId());
                                }
                            }).show();
                }
                break;
            case "EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO":
                // Name and phone are overwritten only when non-empty, and each marks dataChanged.
                // The remark is applied whenever it is non-null, so an empty string clears it
                // without marking dataChanged.
                EventForCustomerCardDetail eventForCustomerCardDetail = (EventForCustomerCardDetail) event.getData();
                if (!TextUtils.isEmpty(eventForCustomerCardDetail.getCustomerName())) {
                    cardDetail.setCustomerName(eventForCustomerCardDetail.getCustomerName());
                    dataChanged = true;
                }

                if (!TextUtils.isEmpty(eventForCustomerCardDetail.getCustomerPhone())) {
                    cardDetail.setCustomerPhone(eventForCustomerCardDetail.getCustomerPhone());
                    dataChanged = true;
                }
                if (eventForCustomerCardDetail.getCustomerRemark() != null) {
                    cardDetail.setRemark(eventForCustomerCardDetail.getCustomerRemark());
                }
                // Re-renders the whole card from the patched object, which also re-runs the enable
                // and disable logic for the new phone value.
                showCustomerDetail(cardDetail);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshPotentionLevel(String s, String s1) {
        int reg = -1;
        dataChanged = true;
        if (!TextUtils.isEmpty(s1) && s1.contains("-")) {
            intentionDay.setText(s1.split("-")[0]);
        }
        switch (s) {
            case "1":
                reg = 0;
                break;
            case "2":
                reg = 1;
                break;
            case "3":
                reg = 2;
                break;
            case "4":
                reg = 3;
                break;
            case "5":
                reg = 4;
                break;
            default:
                break;
        }
        // Uses the same code-to-colour table as showCustomerDetail, so a change to one should be
        // made in both.
        switch (reg) {
            case 0:
                intentionDay.setTextColor(getResources().getColor(R.color.cF54A52));
                break;
            case 1:
                intentionDay.setTextColor(getResources().getColor(R.color.cFF7E17));
                break;
            case 2:
                intentionDay.setTextColor(getResources().getColor(R.color.cFFB540));
                break;
            case 3:
                intentionDay.setTextColor(getResources().getColor(R.color.c518CEE));
                break;
            case 4:
                intentionDay.setTextColor(getResources().getColor(R.color.c00D4C1));
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshDealStateView() {

    }

    @Override
    public void refreshLoanView() {
        // onCheckedChanged flipped the switch back after sending the request, so this toggle moves
        // it to the requested state once the change is reported done. Lowering the flag keeps the
        // toggle from sending a second request.
        loanListening = false;
        cbLoan.toggle();
        loanListening = true;
    }

    @Override
    public void refreshReplacementView() {
        // Same pattern as refreshLoanView, for the exchange switch.
        exchangeListening = false;
        cbExchange.toggle();
        exchangeListening = true;
    }

    @Override
    public void refreshLicenseView() {
        // Same pattern as refreshLoanView, for the local licence switch.
        licenseListening = false;
        cbLocationLicens.toggle();
        licenseListening = true;
    }

    @Override
    public void refreshBuyCarLevel(String level, String time) {
        // The two values are joined with one space; a null part shows as "null" through string
        // concatenation.
        intentionCarChoosed.setText((level + " " + time));
    }

    @Override
    public void refreshValidView(String code, String msg) {

    }

    @Override
    public void showCustomerDetail(CustomerCardDetail detail) {
        // A null detail leaves the screen and cardDetail as they were.
        if (detail == null) {
            return;
        }
        // Stored before any view is filled, so every handler sees the card that is on screen.
        cardDetail = detail;
        tv_card_detail_remark.setText(detail.getRemark());
        customerName.setText(detail.getCustomerName());
        // Status codes "1", "2" and "3" each get a label, while any other value, like an empty
        // one, hides the badge.
        if (!TextUtils.isEmpty(detail.getCustomerStatus())) {
            CustomerStatus.setVisibility(View.VISIBLE);
            CustomerStatus.setBackgroundResource(R.drawable.customer_state);
            switch (detail.getCustomerStatus()) {
                case "1"://线索
                    CustomerStatus.setText(R.string.home_tab_cues);
                    break;
                case "2"://到店
                    CustomerStatus.setText(R.string.card_list_to_store);
                    break;
                case "3"://成交
                    CustomerStatus.setText(R.string.card_list_to_deal);
                    break;
                default:
                    CustomerStatus.setVisibility(View.GONE);
                    break;
            }
        } else {
            CustomerStatus.setVisibility(View.GONE);
        }
        customerPhoneNum.setText(detail.getCustomerPhone());
        String bigDataDefaultTip = getString(R.string.bigdata_no_data);
        // Falls back to the no-data text when the follow-up person's name is empty.
        String followManName = getString(R.string.filter_dasacount_person) + "："
                + (TextUtils.isEmpty(detail.getDasAccountName()) ? bigDataDefaultTip : detail.getDasAccountName());
        followMan.setText(followManName);
        // Keeps the first two parts split on ":", e.g. "10:30:15" shows "10:30". A null value or
        // one with fewer than two parts throws, the exception is caught and printed, and the
        // previous text stays.
        try {
            String[] time = detail.getLastOrderTime().split(":");
            ConsultationTime.setText(getString(R.string.card_detail_resently_consultation) + "：" + time[0] + ":" + time[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置大数据返回内容
        BigDataBean bigDataBean = new BigDataBean();
        if (detail.getBigData() != null) {
            if (!TextUtils.isEmpty(detail.getBigData().getDTCustomerAge())) {
                bigDataBean.setDTCustomerAge(detail.getBigData().getDTCustomerAge());
            }
            if (!TextUtils.isEmpty(detail.getBigData().getDTCustomerGender())) {
                bigDataBean.setDTCustomerGender(Integer.valueOf(detail.getBigData().getDTCustomerGender()));
            }
            if (!CommonUtils.isListEmpty(detail.getBigData().getDTLikeCarName())) {
                bigDataBean.setDTLikeCarName(detail.getBigData().getDTLikeCarName());
            }
            if (!TextUtils.isEmpty(detail.getBigData().getDTPurchaseIntention())) {
                bigDataBean.setDTPurchaseIntention(detail.getBigData().getDTPurchaseIntention());
            }
            if (!TextUtils.isEmpty(detail.getBigData().getLocationName())) {
                bigDataBean.setLocationName(detail.getBigData().getLocationName());
            }
            bigDataLayout.setData(bigDataBean);
        } else {
            bigDataLayout.resetView();
        }
        //意向等级
        intentionDay.setText(detail.getPotentialLevelOptionTitle());
        if (!TextUtils.isEmpty(detail.getPotentialLevelOption())) {
            int reg = -1;
            switch (detail.getPotentialLevelOption()) {
                case "1":
                    reg = 0;
                    break;
                case "2":
                    reg = 1;
                    break;
                case "3":
                    reg = 2;
                    break;
                case "4":
                    reg = 3;
                    break;
                case "5":
                    reg = 4;
                    break;
                default:
                    break;
            }
            switch (reg) {
                case 0:
                    intentionDay.setTextColor(getResources().getColor(R.color.cF54A52));
                    break;
                case 1:
                    intentionDay.setTextColor(getResources().getColor(R.color.cFF7E17));
                    break;
                case 2:
                    intentionDay.setTextColor(getResources().getColor(R.color.cFFB540));
                    break;
                case 3:
                    intentionDay.setTextColor(getResources().getColor(R.color.c518CEE));
                    break;
                case 4:
                    intentionDay.setTextColor(getResources().getColor(R.color.c00D4C1));
                    break;
                default:
                    break;
            }
        }
        //意向车型
        intentionCarChoosed.setText((TextUtils.isEmpty(detail.getCarFullName()) ? "" : detail.getCarFullName()));
        //贷款置换牌照采集
        if (!TextUtils.isEmpty(detail.getLoanType())) {
            // "1" checks the switch and any other non-empty value unchecks it. An empty or null
            // value leaves the switch as it is. The flag is lowered around each setChecked so
            // onCheckedChanged sends no request.
            switch (detail.getLoanType()) {
                case "1":
                    loanListening = false;
                    cbLoan.setChecked(true);
                    loanListening = true;
                    break;
                case "0":
                    loanListening = false;
                    cbLoan.setChecked(false);
                    loanListening = true;
                    break;
                default:
                    loanListening = false;
                    cbLoan.setChecked(false);
                    loanListening = true;
                    break;
            }
        }
        if (!TextUtils.isEmpty(detail.getReplacementType())) {
            switch (detail.getReplacementType()) {
                case "1":
                    exchangeListening = false;
                    cbExchange.setChecked(true);
                    exchangeListening = true;
                    break;
                case "0":
                    exchangeListening = false;
                    cbExchange.setChecked(false);
                    exchangeListening = true;
                    break;
                default:
                    exchangeListening = false;
                    cbExchange.setChecked(false);
                    exchangeListening = true;
                    break;
            }
        }
        if (!TextUtils.isEmpty(detail.getLicenseType())) {
            int reg = -1;
            // Goes through reg, but the result matches the loan and exchange switches: "1" checks
            // and every other value unchecks.
            switch (detail.getLicenseType()) {
                case "1":
                    reg = 0;
                    break;
                case "0":
                    reg = 1;
                    break;
                default:
                    break;
            }
            switch (reg) {
                case 0:
                    licenseListening = false;
                    cbLocationLicens.setChecked(true);
                    licenseListening = true;
                    break;
                case 1:
                    licenseListening = false;
                    cbLocationLicens.setChecked(false);
                    licenseListening = true;
                    break;
                default:
                    licenseListening = false;
                    cbLocationLicens.setChecked(false);
                    licenseListening = true;
                    break;
            }
        }
        // A count of "0" shows the upload prompt and any other count is formatted into the counts
        // string. An empty count leaves the previous text.
        if (!TextUtils.isEmpty(detail.getDealCount())) {
            if (TextUtils.equals(detail.getDealCount(), "0")) {
                DealRecordChoosed.setText(getString(R.string.card_detail_upload_sales_performance));
            } else {
                DealRecordChoosed.setText(getString((R.string.card_detail_upload_counts), detail.getDealCount()));
            }
        }
        if (detail.isCanTransfer()) {
            //可转移
            setLayoutRightCustomVisible(true);
        } else {
            //不可转移
            setLayoutRightCustomVisible(false);
        }
        //客户名字按钮可以点击
        toModifyName.setEnabled(true);
        //按钮可点击
        if (detail.isCanEdit()) {
            // enableActions only turns actions on, so each path here must set every action it
            // cares about.
            enableActions(detail);
        } else {
            disableAllActions();
        }
        //电话和im按钮显示状态
        if (!TextUtils.isEmpty(detail.getCustomerPhone())) {
            customerPhone = detail.getCustomerPhone();
        } else {
            // Runs after enableActions, which already skips call and SMS for an empty phone. This
            // branch also greys them out for a card that can be edited.
            disableCallAndMsg();
        }
        // An IM id of 0 means the card has no chat, so the IM action is greyed out whether or not
        // the card can be edited.
        if (detail.getIMID() == 0) {
            disableIm();
        }
        // Replaces the timeline list with the one from this detail.
        timelineAdapter.setNewData(detail.getTimelineData());
    }

    /**
     * 禁用 拨打电话，短信
     */
    private void disableCallAndMsg() {
        // Disabling the layouts blocks the clicks; the grey icons and text colour only show that
        // state.
        call.setEnabled(false);
        imageCall.setImageResource(R.drawable.call_customer_card_gray);
        tvCall.setTextColor(getResources().getColor(R.color.color_call_phone_disable));
        msg.setEnabled(false);
        imageMsg.setImageResource(R.drawable.msg_customer_card_gray);
        tvMsg.setTextColor(getResources().getColor(R.color.color_call_phone_disable));
    }

    /**
     * 禁用 聊天
     */
    private void disableIm() {
        // Disabling the layout blocks the click, and the grey icon and colour show it.
        im.setEnabled(false);
        imageIm.setImageResource(R.drawable.im_customer_card_gray);
        tvIm.setTextColor(getResources().getColor(R.color.color_call_phone_disable));
    }

    @Override
    public void onClickAudio(String recordId) {
        // Called by the timeline adapter. The audio presenter looks up the URL from the customer
        // info id and record id, then calls showAudioView.
        audioPresenter.getAudioUrl(cardDetail.getCustomerInfoID(), recordId);
    }

    @Override
    public void showAudioView(String audioUrl) {
        // Each call opens a new player dialog for the given URL.
        AudioPlayerDialog dialog = new AudioPlayerDialog(activity, audioUrl);
        dialog.show();
    }

    @Override
    public void toCall(String phoneNum) {
        // The number is remembered before the call starts so the outgoing-call event can be
        // matched against it.
        pendingCallNumber = phoneNum;
        new CallUtil(phoneNum, activity).start();
    }

    @Override
    public void onGetTestDrive(TrialDriveBean testDrives) {

    }

    @Override
    public void onGetRecordList(List<CustomerLead.CustomerLeadRelationListBean> records) {
    }


    /**
     * 可点击的按钮
     */
    private void enableActions(CustomerCardDetail detail) {
        // Turns on the edit rows and switches, but turns on call and SMS only when there is a
        // phone and IM only when the IM id is non-zero. The name row is enabled in
        // showCustomerDetail instead.
        RelativeIntentionLevel.setEnabled(true);
        RelativeIntentionCarType.setEnabled(true);
        rl_card_detail_remark.setEnabled(true);
        cbLoan.setClickable(true);
        cbExchange.setClickable(true);
        cbLocationLicens.setClickable(true);
        RelativeDealRecord.setEnabled(true);
        if (!TextUtils.isEmpty(detail.getCustomerPhone())) {
            call.setEnabled(true);
            imageCall.setImageResource(R.drawable.call_customer_card);
            tvCall.setTextColor(getResources().getColor(R.color.text_bg_blue));
            msg.setEnabled(true);
            imageMsg.setImageResource(R.drawable.msg_customer_card);
            tvMsg.setTextColor(getResources().getColor(R.color.text_bg_blue));
        }
        if (detail.getIMID() != 0) {
            im.setEnabled(true);
            imageIm.setImageResource(R.drawable.im_customer_card);
            tvIm.setTextColor(getResources().getColor(R.color.text_bg_blue));
        }
    }

    /**
     * 禁用所有操作
     */
    private void disableAllActions() {
        // Resets all three switches to off with their flags lowered, so no request is sent. It
        // then makes them unclickable and greys out call, SMS and IM.
        toModifyName.setEnabled(false);
        rl_card_detail_remark.setEnabled(false);
        RelativeIntentionLevel.setEnabled(false);
        RelativeIntentionCarType.setEnabled(false);
        loanListening = false;
        cbLoan.setChecked(false);
        loanListening = true;
        exchangeListening = false;
        cbExchange.setChecked(false);
        exchangeListening = true;
        licenseListening = false;
        cbLocationLicens.setChecked(false);
        licenseListening = true;
        cbLoan.setClickable(false);
        cbExchange.setClickable(false);
        cbLocationLicens.setClickable(false);
        RelativeDealRecord.setEnabled(false);
        disableCallAndMsg();
        disableIm();
    }

    /**
     * Every case reads cardDetail without a check; it depends on these views staying disabled
     * until showCustomerDetail has run.
     */
    @OnClick({R.id.Relative_intentionLevel, R.id.call, R.id.msg, R.id.im, R.id.Relative_DealRecord, R.id.toModifyName, R.id.Relative_intentionCarType, R.id.rl_card_detail_remark})
    public void onViewClicked(View view) {
        Bundle b;
        switch (view.getId()) {
            case R.id.msg://短信号
                UmengEventUtils.logUmengEvent(activity, "CustomerDetails_ClickSMS");
                // The IM id goes as a string. "1" and "TYPE_CARD" are passed as given to the SMS
                // template lookup.
                callPresenter.getSmsTempList(cardDetail.getCustomerPhone(), cardDetail.getCustomerInfoID(), cardDetail.getCardInfoID(),
                        cardDetail.getIMID() + "", "1", "TYPE_CARD", null);
                break;
            case R.id.call://电话号
                UmengEventUtils.logUmengEvent(activity, "CustomerDetails_ClickIPhoneCall");
                // Uses the stored customerPhone rather than cardDetail. toCall, the view callback
                // here, records whichever number is finally dialled.
                callPresenter.getCardCallNum(customerPhone, cardDetail.getCardInfoID(), "1");
                break;
            case R.id.im:
                //im 打开会话
                UmengEventUtils.logUmengEvent(activity, "Card-Talke");
                b = new Bundle();
                // The phone is added only when non-empty, and a null name is sent as an empty
                // string.
                if (!CommonUtils.isEmpty(cardDetail.getCustomerPhone())) {
                    b.putString(ChatActivity.CustomerPhone, cardDetail.getCustomerPhone());
                }
                b.putInt(ChatActivity.IsCreateCard, 1);
                ChatLauncher.startConversation(activity, cardDetail.getIMID() + "", cardDetail.getCustomerName() == null
                        ? "" : cardDetail.getCustomerName(), b);
                break;
            case R.id.Relative_DealRecord://销售记录
                UmengEventUtils.logUmengEvent(activity, "Card-RecordTransaction");
                // A card without a phone shows a tip, and an empty deal count does nothing. A
                // count of "0" opens the editor, while any other count opens the results list,
                // filtered by phone.
                if (TextUtils.isEmpty(cardDetail.getCustomerPhone())) {
                    CommonUtils.showToast(getString(R.string.card_detail_upload_tips));
                    return;
                }
                if (TextUtils.isEmpty(cardDetail.getDealCount())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("phone", customerPhone);
                bundle.putBoolean("isFilter", true);
                if (TextUtils.equals(cardDetail.getDealCount(), "0")) {
                    openActivityWithExtras(bundle, EditSaleAchievementActivity.class);
                } else {
                    openActivityWithExtras(bundle, SalesResultListActivity.class);
                }
                break;
            case R.id.toModifyName://修改客户名称
                Bundle bundle1 = new Bundle();
                // Name and phone are read from the views on screen, which reflect any patch from
                // EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO.
                bundle1.putString("CUSTOMER_NAME", customerName.getText().toString().trim());
                bundle1.putString("CUSTOMER_PHONE", customerPhoneNum.getText().toString().trim());
                bundle1.putString("CUSTOMER_CARD_INFO_ID", cardDetail.getCardInfoID());
                bundle1.putString("CUSTOMER_IM_ID", cardDetail.getIMID() + "");
                openActivityWithExtras(bundle1, EditCustomerNameActivity.class);
                break;
            case R.id.Relative_intentionLevel://意向等级
                UmengEventUtils.logUmengEvent(activity, "CustomerDetails_ClickIntentional");
                // The tapped position indexes the same filterItems list the dialog was built from,
                // so that list must not change while the dialog is open.
                BusinessFun.showIdNameListDialog(activity, ScreenConditionData.filterItems
                        , new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                IdNameBean idNameBean = ScreenConditionData.filterItems.get(i);
                                cardModifier.modifyIntentionBuyCar(cardDetail.getCardInfoID(), idNameBean);
                            }
                        });
                break;
            case R.id.rl_card_detail_remark://备注
                // Passes the current remark and card id. The edit comes back as
                // EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO.
                EditRemarkActivity.launch(this, cardDetail.getRemark(), cardDetail.getCardInfoID());
                break;
            case R.id.Relative_intentionCarType://意向车型
                // The current car is preselected, but it is passed as null when the serial or car
                // name is empty, so the picker then opens with nothing chosen.
                FilterCarSelect filterCarSelect = new FilterCarSelect();
                filterCarSelect.setSerialID(cardDetail.getSerialID());
                filterCarSelect.setSerialName(cardDetail.getSerialName());
                filterCarSelect.setCarID(cardDetail.getCarId());
                filterCarSelect.setCarName(cardDetail.getCarName());
                if (TextUtils.isEmpty(cardDetail.getSerialName()) || TextUtils.isEmpty(cardDetail.getCarName())) {
                    filterCarSelect = null;
                }
                Intent intent = new Intent(this, ClueCarSerialsActivity.class);
                // from_type 5 is the value the car-select subscriber in initData checks for.
                intent.putExtra("from_type", 5);
                intent.putExtra("select_data", filterCarSelect);
                startActivity(intent);
                break;
        }
    }

    /**
     * 改变checkbox的状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // No request is sent before the card has loaded.
        if (null == cardDetail) return;
        // the switch is set back here; the refresh callbacks apply the change after the request
        switch (buttonView.getId()) {
            case R.id.cb_loan:
                if (loanListening) {
                    UmengEventUtils.logUmengEvent(activity, "Card-Loan");
                    // The request carries the new checked state. The switch is then flipped back,
                    // so it keeps showing the stored value until refreshLoanView applies the
                    // result.
                    cardModifier.modifyLoan(cardDetail.getCardInfoID(), isChecked);
                    if (null != cbLoan) {
                        cbLoan.toggle();
                    }
                }
                break;
            case R.id.cb_exchange:
                if (exchangeListening) {
                    UmengEventUtils.logUmengEvent(activity, "Card-Substitution");
                    // Same send-then-revert pattern as the loan switch; refreshReplacementView
                    // applies the result.
                    cardModifier.modifyExchange(cardDetail.getCardInfoID(), isChecked);
                    if (null != cbExchange) {
                        cbExchange.toggle();
                    }
                }
                break;
            case R.id.cb_location_licens:
                if (licenseListening) {
                    UmengEventUtils.logUmengEvent(activity, "Card-LocalCard");
                    // Same pattern again; refreshLicenseView applies the result.
                    cardModifier.modifyLocationCard(cardDetail.getCardInfoID(), isChecked);
                    if (null != cbLocationLicens) {
                        cbLocationLicens.toggle();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, destroys the three presenters it created and removes the
        // RxBus observable, so no callback reaches the closed screen.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != cardModifier) {
            cardModifier.destroy();
        }
        if (null != callPresenter) {
            callPresenter.destroy();
        }
        if (null != audioPresenter) {
            audioPresenter.destroy();
        }
        RxBus.getDefault().unregister("event_clue_car_select", carSelectObservable);
        // The card list is told to reload this card only if a name, phone or intention level
        // changed on this screen.
        if (dataChanged) {
            // Posts the card id so the list can reload just this card.
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CARD_LIST", cardDetail.getCardInfoID()));
        }
    }

    @Override
    public void showNetFailureUI(int code, String msg) {
    }

}
