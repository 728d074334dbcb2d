/*
 * Shows one customer card, lets the user edit its fields, and starts follow-up actions such as
 * calls, SMS, quotes, deals and test drives. Ids arrive as intent extras, the detail presenter
 * loads the card, and showCustomerDetail binds every view from the returned CustomerCardDetail,
 * which is then cached in a field that most handlers read. Field edits go through
 * cardModifyPresenter, whose refresh callbacks either patch single labels or reload the whole
 * card. Other screens talk back through the EventBus (name, phone, remark, reload) and through
 * RxBus (car picker). After a call or SMS, a one-shot flag and a short timer open the
 * follow-record screen.
 */
package com.mivanix.partner.customer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.bean.TrialDriveBean;
import com.mivanix.partner.bean.eventCenter.EventForCustomerCardDetail;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.ChangeIntentionLevelDialog;
import com.mivanix.partner.common.tools.widget.CustomerDynamicView;
import com.mivanix.partner.common.tools.widget.DataCompareView;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.tools.widget.LabelLayout;
import com.mivanix.partner.common.tools.widget.MessageDialog;
import com.mivanix.partner.common.tools.widget.SendSMSDialog2;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.widget.RoundProgressBar;
import com.mivanix.partner.cues_phone.activity.TransferInfoActivity;
import com.mivanix.partner.customer.adapter.MarksInDetailAdapter;
import com.mivanix.partner.customer.contract.CustomerCardDetailContract;
import com.mivanix.partner.customer.presenter.CustomerCardDetailPresenter;
import com.mivanix.partner.customer.presenter.CustomerCardModifyPresenter;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CustomerCardDetailDataTranslate;
import com.mivanix.partner.market.activity.EditSaleAchievementActivity;
import com.mivanix.partner.market.activity.SalesResultListActivity;

import io.rong.eventbus.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The scheme tag links this screen to CustomerCardDetailDataTranslate, so a scheme link can also
 * open it. It implements three view contracts, so presenters push results back into the callbacks
 * declared below.
 */
@IntentSchemeTag(tagClass = CustomerCardDetailDataTranslate.class)
@Deprecated
public class CustomerCardDetailActivity_4 extends BaseUIActivity implements CallOrMsgContract.CallOrMsgView,
        CustomerCardDetailContract.GetView, CustomerCardDetailContract.View {

    /**
     * Views are injected by ButterKnife from activity_customer_card_info_4, so every id here must
     * exist in that layout or binding fails.
     */
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.line_remarks)
    android.view.View lineRemarks;
    @BindView(R.id.m_content_view)
    RelativeLayout mContentView;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_arrow_customer)
    ImageView ivArrowCustomer;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_area)
    TextView tvUserArea;
    @BindView(R.id.iv_arrow_remarks)
    ImageView ivArrowRemarks;
    /**
     * Tag chips for the last lead, filled from getLastLeadLableListForAPP on every bind.
     */
    @BindView(R.id.label_layout)
    LabelLayout labelLayout;
    @BindView(R.id.btn_msg)
    TextView btnMsg;
    @BindView(R.id.btn_call)
    TextView btnCall;
    @BindView(R.id.recycler_marks)
    RecyclerView recyclerMarks;
    @BindView(R.id.tv_test_drive)
    TextView tvTestDreive;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.v_bottom_shadow)
    View vBottomShadow;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_record_type)
    TextView tvRecordType;
    @BindView(R.id.tv_record_content)
    TextView tvRecordContent;
    @BindView(R.id.ll_cars)
    LinearLayout llCars;
    @BindView(R.id.kvlable_name)
    KVLable kvName;
    @BindView(R.id.kvlable_car)
    KVLable kvCar;
    @BindView(R.id.kvlable_loan)
    KVLable kvLoan;
    @BindView(R.id.kvlable_substitution)
    KVLable kvSubstitution;
    @BindView(R.id.kvlable_license)
    KVLable kvLicense;
    @BindView(R.id.kvlable_intention)
    KVLable kvIntention;
    @BindView(R.id.kvlable_quote)
    KVLable kvQuote;
    @BindView(R.id.kvlable_valid)
    KVLable kvValid;
    /**
     * Portrait block, filled from getCustomerPortrait whether or not big data is present.
     */
    @BindView(R.id.customer_dynamic_view)
    CustomerDynamicView customerDynamicView;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_deal)
    ImageView ivDeal;
    @BindView(R.id.iv_quote)
    ImageView ivQuote;
    /**
     * Test-drive row. It stays hidden until onGetTestDrive delivers data, and bind hides it when
     * the customer has no phone or the user lacks both trial-drive authorities.
     */
    @BindView(R.id.rl_test_drive)
    RelativeLayout rlTestDrive;
    /**
     * The top and bottom big-data containers are always shown or hidden together by
     * setBigDataVisible.
     */
    @BindView(R.id.ll_big_data_top)
    LinearLayout llBigDataTop;
    @BindView(R.id.ll_big_data_bottom)
    LinearLayout llBigDataBottom;
    @BindView(R.id.tv_price_car)
    TextView tvPriceCar;
    @BindView(R.id.tv_level_car)
    TextView tvLevelCar;
    @BindView(R.id.ll_big_data_cars)
    LinearLayout llBigDataCars;
    @BindView(R.id.data_compare_view)
    DataCompareView dataCompareView;
    @BindView(R.id.tv_age)
    TextView userAge;
    @BindView(R.id.tv_buy_target)
    TextView userTarget;
    @BindView(R.id.tv_recent_time)
    TextView userRecentTime;
    @BindView(R.id.tv_sex)
    TextView userSex;
    @BindView(R.id.rl_phone)
    RelativeLayout rlUserPhone;
    @BindView(R.id.tv_phone)
    TextView userPhone;
    @BindView(R.id.rl_net_period)
    RelativeLayout rlUserPeriod;
    @BindView(R.id.tv_net_period)
    TextView userPeriod;
    /**
     * Three ring gauges that take their text straight from the big-data bean (replacement,
     * purchase and loan).
     */
    @BindView(R.id.rp_substitution)
    RoundProgressBar rpSubstitution;
    @BindView(R.id.rp_buy)
    RoundProgressBar rpBuy;
    @BindView(R.id.rp_loan)
    RoundProgressBar rpLoan;



    /**
     * Request code for the sales-result upload screen; onActivityResult reloads the card only for
     * this code with RESULT_OK.
     */
    public static final int REQUEST_SALES_RESULT = 0X1;
    /**
     * Last card bound by bindCardDetail. It is null until the first successful load, and the event
     * handler patches it in place before rebinding.
     */
    private CustomerCardDetail customerCardDetail;
    private ChangeIntentionLevelDialog intentionLevelDialog;
    private CallOrMsgContract.CallOrMsgPresenter callOrMsgPresenter;
    /**
     * Timer and task from the latest scheduleAutoFollow call, kept so that onDestroy can cancel
     * them.
     */
    private Timer refreshTimer;
    private TimerTask refreshTimerTask;
    /**
     * Phone number used by callCustomer. It is only overwritten with non-empty values, so an empty
     * phone in a later bind keeps the previous number.
     */
    private String customerPhone;
    /**
     * One-shot flag set when an SMS was chosen or a call flow asked for it. The next onResume
     * consumes it and may open the follow screen.
     */
    private boolean needsRefreshOnResume = false;
    /**
     * Set by any successful edit or by a name or phone change. onDestroy then posts a card-list
     * reload event so the list screen refreshes.
     */
    private boolean dataChanged = false;
    /**
     * Starts as the intent extra and is replaced by the loaded card's id on every bind. The
     * remarks screen and the follow-record screen read it.
     */
    private String cardId;
    private String customerPhoneId;
    private String imId;
    private Observable<FilterCarSelect> filterCarObservable;
    private CustomerCardModifyPresenter cardModifyPresenter;
    private CustomerCardDetailPresenter detailPresenter;
    private MessageDialog dealConfirmDialog;
    /**
     * Test-drive state from onGetTestDrive. The click handler and the URL getters treat null as
     * "no test drive".
     */
    private TrialDriveBean trialDriveInfo;

    /**
     * The extra keys written here are the same ones handleExtras reads back, so a rename must
     * change both places.
     */
    public static void start(Context context, String cardId, String customerPhoneId, String imId) {
        Intent intent = new Intent(context, CustomerCardDetailActivity_4.class);
        intent.putExtra("CUSTOMER_CARD_ID", cardId);
        intent.putExtra("CUSTOMER_PHONE_ID", customerPhoneId);
        intent.putExtra("CUSTOMER_IM_ID", imId);
        context.startActivity(intent);
    }

    /**
     * Loads the card as soon as the activity is created and registers for EventBus events. The
     * registration check avoids a double registration.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("客户详情");
        // detailPresenter is only assigned in initEvents, so this call depends on initEvents
        // having already run inside super.onCreate.
        detailPresenter.refreshDetail();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_card_info_4;
    }

    @Override
    protected void initView() {
        // Content is hidden until showCustomerDetail makes it visible, so a half-empty layout is
        // never shown before the first load.
        mContentView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        //注册事件
        filterCarObservable = RxBus.getInstance().subscribe("event_clue_car_select", FilterCarSelect.class);
        // The callback runs on the Android main thread and forwards each car-picker result to
        // handleCarSelect. onDestroy unsubscribes it by the same key.
        filterCarObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FilterCarSelect>() {
            @Override
            public void call(FilterCarSelect filterCarSelectunFollowRecord) {
                handleCarSelect(filterCarSelectunFollowRecord);
            }
        });

    }

    /**
     * Only type 5 results are handled; that is the from_type the intention-car click passes to
     * ClueCarSerialsActivity. Results without a car id are ignored.
     */
    protected void handleCarSelect(FilterCarSelect filterCarSelectunFollowRecord) {
        // 5: selection made from the customer intention car picker
        if (filterCarSelectunFollowRecord.getType() == 5) {
            if (!CommonUtils.isEmpty(filterCarSelectunFollowRecord.getCarID())) {
                // A selection that arrives before the first card has loaded is dropped, because
                // the card id needed for the request is not known yet.
                if(customerCardDetail == null) {
                    return;
                }

                // The server update is sent with the serial and car names, and the presenter
                // reports back through the refresh callbacks.
                cardModifyPresenter.modifyCarId(customerCardDetail.getCardInfoID(),
                    filterCarSelectunFollowRecord.getCarID(), filterCarSelectunFollowRecord.getSerialName(),
                    filterCarSelectunFollowRecord.getCarName());
            }
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Any of these may be null when the extra is missing. They are passed unchanged to the
        // presenter and later parsed for the remarks screen.
        cardId = extras.getString("CUSTOMER_CARD_ID");
        customerPhoneId = extras.getString("CUSTOMER_PHONE_ID");
        imId = extras.getString("CUSTOMER_IM_ID");
    }

    @Override
    protected void initEvents() {
        // Built here with the ids from handleExtras, so handleExtras must run before initEvents.
        // Assigning it to presenter also hands it to the base class.
        detailPresenter = new CustomerCardDetailPresenter(this, cardId, customerPhoneId, imId);
        // Shares the detail presenter with the base class through its presenter field.
        presenter = detailPresenter;
        callOrMsgPresenter = new CallOrMsgPresenterImpl(activity);
        callOrMsgPresenter.bindView(this);
        cardModifyPresenter = new CustomerCardModifyPresenter(activity);
        cardModifyPresenter.attachView(this);

    }

    /**
     * Presenter callback for a loaded card. It also runs from the event handler to rebind the
     * cached, locally patched card.
     */
    @Override
    public void showCustomerDetail(CustomerCardDetail customerCardDetail) {
        mContentView.setVisibility(View.VISIBLE);
        bindCardDetail(customerCardDetail);
    }

    /**
     * Binds every section from one detail object. The field is assigned first because
     * setupRightHeader, updatePhoneViews, updateIntentionView and enableEditing all read
     * this.customerCardDetail rather than the parameter.
     */
    private void bindCardDetail(CustomerCardDetail customerCardDetail) {
        // Every bind starts locked, and editing is re-enabled at the end only when the card allows
        // it, so a permission change on reload is respected.
        disableEditing();
        if (customerCardDetail == null) {
            return;
        }
        // The loaded id wins over the intent extra, which keeps later remarks and follow-record
        // navigation on the card that was actually returned.
        cardId = customerCardDetail.getCardInfoID();
        this.customerCardDetail = customerCardDetail;
        // Announces the resolved card id to other EventBus subscribers each time the card is
        // bound.
        EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO_GET", cardId));
        // An isBack value of "1" marks an awakened card. That changes the intention label and
        // makes later level or deal changes post back-active events.
        boolean isAwaken = customerCardDetail.getIsBack().equals("1");
        // Rebuilds the title bar's right area, whose transfer icon depends on isCanTransfer of the
        // card just assigned.
        setupRightHeader(customerCardDetail.getDasAccountName());
        tvUserName.setText(customerCardDetail.getCustomerName());
        updatePhoneViews();
        tvUserArea.setText(customerCardDetail.getCityName());
        // The arrow only shows when the card is editable but has no phone, which is the same test
        // that lets a tap on rl_customer open the add-phone screen.
        ivArrowCustomer.setVisibility(isPhoneMissing(customerCardDetail) ? android.view.View.VISIBLE : android.view.View.GONE);
        tvRecordType.setText(customerCardDetail.getLastLeadShowTypeText());
        // Falls back to timestamp formatting when the string is too short to slice; see
        // formatRecordTime.
        tvRecordTime.setText(formatRecordTime(customerCardDetail.getLastOrderTime()));
        tvRecordContent.setText(customerCardDetail.getRecordContent());
        labelLayout.setData(customerCardDetail.getLastLeadLableListForAPP());

        // Tags show only when the tag container exists and its item list is not empty.
        boolean showMarks = customerCardDetail.getRemarkTags() != null && !CommonUtils.isListEmpty(customerCardDetail.getRemarkTags().getItemList());//List<MarksBean>
        if (showMarks) {
            recyclerMarks.setVisibility(android.view.View.VISIBLE);
            showRemarkMarks(customerCardDetail.getRemarkTags().getItemList());
        } else {
            recyclerMarks.setVisibility(android.view.View.GONE);
        }
        boolean showRemark = !TextUtils.isEmpty(customerCardDetail.getRemark());
        if (showRemark) {
            tvRemark.setVisibility(android.view.View.VISIBLE);
            tvRemark.setText(customerCardDetail.getRemark());
        } else {
            tvRemark.setVisibility(android.view.View.GONE);
        }
        // The divider between tags and remark text appears only when both are visible. With just
        // one of them it would be a stray line.
        lineRemarks.setVisibility(showMarks && showRemark ? android.view.View.VISIBLE : android.view.View.GONE);
        //试驾信息 状态
        if (!TextUtils.isEmpty(customerCardDetail.getCustomerPhone()) && (AuthorityManager.getInstance().hasAuthority("trialdrive_lowlevel")||AuthorityManager.getInstance().hasAuthority("trialdrive_highlevel"))) {
            // The test-drive row is only requested for customers with a phone and users holding
            // either trial-drive authority. onGetTestDrive reveals the row when the answer
            // arrives.
            cardModifyPresenter.getTrialDrive(customerCardDetail.getCustomerPhone());
        }else {
            rlTestDrive.setVisibility(android.view.View.GONE);
        }

        // Level "6" is treated as closed, and awakened cards show the wake label instead of the
        // level text.
        updateIntentionView(isAwaken, customerCardDetail.getPotentialLevelOption(), customerCardDetail.getPotentialLevelOptionTitle());

        // isIsGetIcon chooses a name label with an icon from getIconUrl, otherwise the plain name.
        if (customerCardDetail.isIsGetIcon()) {
            kvName.setValueWithIcon(customerCardDetail.getCustomerName(), customerCardDetail.getIconUrl());
        } else {
            kvName.setValue(customerCardDetail.getCustomerName());
        }
        kvCar.setValue(TextUtils.isEmpty(customerCardDetail.getCarFullName()) ? "" : customerCardDetail.getCarFullName());
        kvLoan.setValue(toYesNoText(customerCardDetail.getLoanType()));
        kvSubstitution.setValue(toYesNoText(customerCardDetail.getReplacementType()));
        kvLicense.setValue(toYesNoText(customerCardDetail.getLicenseType()));
        updateQuoteView(customerCardDetail.hasQuote(), customerCardDetail.getQuotePriceAndType());
        kvValid.setValue(customerCardDetail.getValidReasonShowTextForAPP());

        // An empty phone leaves the previous customerPhone in place, because callCustomer dials
        // this field.
        if(!TextUtils.isEmpty(customerCardDetail.getCustomerPhone())) {
            customerPhone = customerCardDetail.getCustomerPhone();
        }
        // 显示 bigData模块
        CustomerCardDetail.BigDataBean bigData = customerCardDetail.getBigData();
        // Big data is shown only when the flag is "1" and the bean exists. Otherwise both
        // containers are hidden.
        if (customerCardDetail.getHasBigData().equals("1") && bigData != null) {
            setBigDataVisible(true);
            rpBuy.setProgressText(bigData.getPurchaseIntention());
            rpSubstitution.setProgressText(bigData.getReplacementProbability());
            rpLoan.setProgressText(bigData.getLoanProbability());
            String modifyTime = bigData.getModifyTime();
            if (!TextUtils.isEmpty(modifyTime)) {
                try {
                    // Keeps the text before the first space and turns dashes into dots, so
                    // "YYYY-MM-DD hh:mm" becomes "YYYY.MM.DD". A string without a space is used
                    // whole after the replacement.
                    String[] split = modifyTime.split(" ");
                    tvTime.setText("大数据更新时间 : " + split[0].replace("-", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The followed-cars block and the profile fields below are only filled when the serial
            // list has entries. With an empty list none of them are touched.
            if (bigData.getSerialList() == null || bigData.getSerialList().size() == 0) {
                llBigDataCars.setVisibility(android.view.View.GONE);
            } else {
                llBigDataCars.setVisibility(android.view.View.VISIBLE);
                showFollowCars(bigData.getSerialList());
                tvPriceCar.setText(bigData.getDisplayPurchaseBudget());
                tvLevelCar.setText(bigData.getDisplayFollowCarLevel());

                dataCompareView.setTexts(bigData.getPreferenceName());
                dataCompareView.setValues(bigData.getPreferenceValue());
                setAgeText(bigData.getAgePlus());
                setPurchaseTargetText(bigData.getDisplayPurchasePurpose());
                setRecentVisitText(bigData.getDisplayLastAppearTime());
                userSex.setText(bigData.getSex());
                // Phone-model and online-period rows are made visible only when their values are
                // present. This code never hides them again.
                if (!TextUtils.isEmpty(bigData.getLastMobileModel())) {
                    rlUserPhone.setVisibility(android.view.View.VISIBLE);
                    userPhone.setText(buildLabelValueText("手机型号", bigData.getLastMobileModel()));
                }
                if (!TextUtils.isEmpty(bigData.getDisplayAccessPeriod())) {
                    rlUserPeriod.setVisibility(android.view.View.VISIBLE);
                    userPeriod.setText(buildLabelValueText("上网时段", bigData.getDisplayAccessPeriod()));
                }


            }
        } else {
            setBigDataVisible(false);
        }
        customerDynamicView.setData(customerCardDetail.getCustomerPortrait());
        // Edit rights gate both the field editors and the bottom action bar with its shadow.
        if (isEditable(customerCardDetail)) {
            enableEditing();
            llBottom.setVisibility(android.view.View.VISIBLE);
            vBottomShadow.setVisibility(android.view.View.VISIBLE);
        } else {
            llBottom.setVisibility(android.view.View.GONE);
            vBottomShadow.setVisibility(android.view.View.GONE);
        }


    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden big-data blocks take no layout space.
     */
    private void setBigDataVisible(boolean show) {
        int visible = show ? android.view.View.VISIBLE : android.view.View.GONE;
        llBigDataTop.setVisibility(visible);
        llBigDataBottom.setVisibility(visible);
    }

    //更新客户手机号
    private void updatePhoneViews() {
        // With no phone, the message, call and deal controls switch to their dimmed look. The
        // click handlers themselves return early on an empty phone.
        boolean hasPhoneNumber = TextUtils.isEmpty(customerCardDetail.getCustomerPhone()) ? false : true;
        tvUserPhone.setText(hasPhoneNumber ? customerCardDetail.getCustomerPhone() : "暂无号码");
        // Alpha runs 0–255, so 80 draws the deal icon at roughly a third of full opacity.
        ivDeal.setAlpha(hasPhoneNumber ? 255 : 80);
        // 更改特定字体颜色
        tvDeal.setTextColor(Color.parseColor(hasPhoneNumber ? "#0F1D37" : "#AEB3C5"));
        // 更改特定背景
        btnMsg.setBackgroundResource(hasPhoneNumber ? R.drawable.bg_frame_customer_msg : R.drawable.bg_frame_customer_msg_invalid);
        btnCall.setBackgroundResource(hasPhoneNumber ? R.drawable.bg_frame_customer_call : R.drawable.bg_frame_customer_call_invalid);
    }

    /**
     * Shows an age such as "35+", with the number in a larger pixel size than the plus sign. An
     * empty value falls back to "20", giving "20+".
     */
    private void setAgeText(String age) {
        if (TextUtils.isEmpty(age)) {
            age = "20";
        }
        // For "35" the string is "35+". The first span covers indices 0–1 at 82 px, and the second
        // covers only the final '+' at 60 px.
        String format = String.format("%s+", age);
        SpannableString ss = new SpannableString(format);
        int AgeSize = 82; //年龄  字体大小
        int plusSize = 60;  //加号 字体大小
        ss.setSpan(new AbsoluteSizeSpan(AgeSize), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(plusSize), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        userAge.setText(ss);
    }

    /**
     * Builds "购车目的 <purpose>". The four-character label gets 48 px, and the space plus value get
     * 60 px in bold.
     */
    private void setPurchaseTargetText(String purpose) {
        // 4 is the character length of the label "购车目的", so the span boundaries depend on that
        // exact label text.
        int firstLen = 4;
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        String text = "购车目的";
        purpose = String.format("%s %s", text, purpose);
        SpannableString ss = new SpannableString(purpose);
        ss.setSpan(new AbsoluteSizeSpan(48), 0, firstLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(60), firstLen, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(boldSpan, firstLen, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        userTarget.setText(ss);

    }

    /**
     * Same pattern as the purchase text. The four characters of "最近访问" get 41 px, and the space
     * and time get 50 px, not bold.
     */
    private void setRecentVisitText(String time) {
        String text = "最近访问";
        String format = String.format("%s %s", text, time);
        SpannableString ss = new SpannableString(format);
        ss.setSpan(new AbsoluteSizeSpan(41), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(50), 4, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        userRecentTime.setText(ss);
    }

    /**
     * Generic label/value text: the label at 41 px, then a space and a bold value at 50 px. For
     * "手机型号" the boundary is index 4.
     */
    private SpannableString buildLabelValueText(String lable, String text) {
        // Returns null for an empty label, so callers set null text. Both current callers pass
        // fixed non-empty labels.
        if (TextUtils.isEmpty(lable)) {
            return null;
        }
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        text = String.format("%s %s", lable, text);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(41), 0, lable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(50), lable.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(boldSpan, lable.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * Always renders exactly three rows. Missing or blank entries show "--", so a two-item list
     * still shows three lines, the last being "--".
     */
    private void showFollowCars(List<CustomerCardDetail.SerialBean> serialList) {
        if (serialList == null) {
            return;
        }
        // Old rows are cleared first, because this runs on every bind and would otherwise stack
        // rows on each reload.
        if (llCars.getChildCount() != 0) {
            llCars.removeAllViews();
        }
        for (int i = 0; i < 3; i++) {
            // Guards both a short list and null entries before reading the serial name.
            String name = serialList.size() > i && serialList.get(i) != null ? serialList.get(i).getShowSerialName() : null;
            if (TextUtils.isEmpty(name)) {
                name = "--";
            }
            TextView itemView = createCarView(this, i, name);
            llCars.addView(itemView);

        }
    }

    // 创建关注车辆Text
    private TextView createCarView(Context activity, int index, String name) {
        // Row views are built in code. Margins are in raw pixels and the three indices get
        // different icons.
        TextView textView = new TextView(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width, content-height row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // The middle row gets 20 px above and below, while the first and last get 10 px above.
        // Only the last row has no bottom margin.
        if (index == 0) {
            layoutParams.topMargin = 10;
            layoutParams.bottomMargin = 10;
        } else if (index == 1) {
            layoutParams.topMargin = 20;
            layoutParams.bottomMargin = 20;
        } else {
            layoutParams.topMargin = 10;
            layoutParams.bottomMargin = 0;
        }
        textView.setLayoutParams(layoutParams);
        textView.setTextAppearance(activity, R.style.text_content_14);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(name);
        Drawable icon = null;
        // Indices outside 0–2 get no icon and no compound padding.
        switch (index) {
            case 0:
                icon = CommonUtils.getDrawable(activity, R.drawable.ic_customer_follow_car1);
                break;
            case 1:
                icon = CommonUtils.getDrawable(activity, R.drawable.ic_customer_follow_car2);
                break;
            case 2:
                icon = CommonUtils.getDrawable(activity, R.drawable.ic_customer_follow_car3);
                break;
        }
        if (icon != null) {
            textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.default_margin));
            CommonUtils.setLeftDrawable(textView, icon);
        }
        if (TextUtils.isEmpty(name)) {
            textView.setVisibility(android.view.View.INVISIBLE);
        }
        return textView;
    }

    /**
     * Maps "1" to "是" and any other value to "否".
     */
    private String toYesNoText(String type) {
        return isYesValue(type) ? "是" : "否";
    }

    /**
     * Only "1" counts as yes; "0" and every other value count as no.
     */
    private boolean isYesValue(String type) {
        if (type.equals("1")) {
            return true;
        } else if (type.equals("0")) {
            return false;
        }
        return false;
    }

    /**
     * Builds a new adapter on each bind and lays the tags out in a three-column grid. A null or
     * empty list leaves the previous adapter in place.
     */
    private void showRemarkMarks(List<MarksBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        MarksInDetailAdapter adapter = new MarksInDetailAdapter(list);
        recyclerMarks.setAdapter(adapter);
        recyclerMarks.setLayoutManager(new GridLayoutManager(this, 3));

    }

    /**
     * Cards without a quote show "暂无" instead of the quote text.
     */
    private void updateQuoteView(boolean hasQuote, String quoteInfo) {
        if (hasQuote) {
            kvQuote.setValue(quoteInfo);
        } else {
            kvQuote.setValue("暂无");
        }
    }

    /**
     * Level "6" is the closed state. It turns the level text red and disables the intention
     * editor.
     */
    private boolean isIntentionClosed(String potentialLevel) {
        return TextUtils.equals("6", potentialLevel);
    }

    /**
     * Reads the cached card for edit rights and deal count, so it needs customerCardDetail to be
     * set before it is called.
     */
    private void updateIntentionView(boolean isAwaken, String potentialLevel, String text) {
        int redColor = Color.parseColor("#FF4E4E");
        int blueColor = Color.parseColor("#3477FF");

        // The intention label is editable only on an editable card that is not closed.
        kvIntention.setEnabled(isEditable(customerCardDetail) && !isIntentionClosed(potentialLevel));

        // On an awakened card the wake label in blue replaces the level text entirely.
        if (isAwaken) {
            kvIntention.setValueColor("唤醒", blueColor);
        } else {
            kvIntention.setValueColor(text, isIntentionClosed(potentialLevel) ? redColor : blueColor);
        }
        // The deal button depends only on the deal count; the closed flag is passed in but not
        // used by updateDealButton.
        updateDealButton(isIntentionClosed(potentialLevel), customerCardDetail.getDealCount());
    }

    /**
     * Reason id "100" locks the validity label even on an editable card.
     */
    private void updateValidView(String validReasonId) {
        kvValid.setEnabled(!validReasonId.equals("100"));
    }

    /**
     * Rebuilds the title bar's right area from scratch on each bind: the account name, then a
     * transfer icon only when the card can be transferred.
     */
    private void setupRightHeader(String name) {
        setLayoutRightCustomVisible(true);
        // The whole container gets no click listener, so only the transfer icon reacts to taps.
        getLayoutRightCustom().setOnClickListener(null);
        if (getLayoutRightCustom() != null && getLayoutRightCustom().getChildCount() != 0) {
            getLayoutRightCustom().removeAllViews();
        }
        TextView textView = new TextView(this);
        textView.setSingleLine();
        textView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.max_width_cusotmer_right_btn));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#AEB3C5"));
        textView.setTextSize(15);
        textView.setText(name);
        getLayoutRightCustom().addView(textView);
        // Needs customerCardDetail already assigned; bindCardDetail sets the field before calling
        // this.
        if (customerCardDetail.isCanTransfer()) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_customer_transfer);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_5);
            imageView.setLayoutParams(layoutParams);
            getLayoutRightCustom().addView(imageView);
            // The icon reuses onClickRight, which opens the transfer screen for the current card.
            imageView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onClickRight(v);
                }
            });
        }
        // Centers name and icon vertically and keeps a default margin at the right edge.
        getLayoutRightCustom().setGravity(Gravity.CENTER_VERTICAL);
        int left = getResources().getDimensionPixelSize(R.dimen.default_margin);
        getLayoutRightCustom().setPadding(0, 0, left, 0);
    }

    /**
     * Unlocks the field labels and shows the remarks arrow. Validity is not simply enabled but
     * goes through updateValidView, so reason "100" stays locked.
     */
    private void enableEditing() {
        ivArrowRemarks.setVisibility(android.view.View.VISIBLE);
        kvName.setEnabled(true);
        kvCar.setEnabled(true);
        kvLoan.setEnabled(true);
        kvSubstitution.setEnabled(true);
        kvLicense.setEnabled(true);
        kvQuote.setEnabled(true);
        // Reads the cached card, which bindCardDetail has set before calling this.
        updateValidView(customerCardDetail.getValidReasonID());
    }

    /**
     * Locks every editable label, including validity. Intention is handled separately in
     * updateIntentionView.
     */
    private void disableEditing() {
        ivArrowRemarks.setVisibility(android.view.View.INVISIBLE);
        kvName.setEnabled(false);
        kvCar.setEnabled(false);
        kvLoan.setEnabled(false);
        kvSubstitution.setEnabled(false);
        kvLicense.setEnabled(false);
        kvQuote.setEnabled(false);
        kvValid.setEnabled(false);
    }

    /**
     * Null-safe edit check. Every click in onClickView and the enabled state of the labels go
     * through it.
     */
    private boolean isEditable(CustomerCardDetail customerCardDetail) {
        return customerCardDetail != null && customerCardDetail.isCanEdit();
    }

    /**
     * True only for an editable card with no phone. It drives both the arrow and the add-phone
     * entry on rl_customer.
     */
    private boolean isPhoneMissing(CustomerCardDetail customerCardDetail) {
        return isEditable(customerCardDetail) && TextUtils.isEmpty(customerCardDetail.getCustomerPhone());
    }

    /**
     * A test drive with status 1 offers a choice between sharing the invitation, creating a new
     * one and cancelling. Any other state opens the test-drive list page directly.
     */
    @OnClick(R.id.rl_test_drive)
    public void onClickTestDrive() {
        UmengEventUtils.logEvent(mContext, "YiCheCustomerDetails_ClickTestDriveEnterButton");
       // hasTestDrive is false when trialDriveInfo is null, so this branch never dereferences a
       // null bean.
       if (hasTestDrive()){
           BusinessFun.showIdNameListDialog(this, ScreenConditionData.testDriveTypeOptions,new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                   // Position 0 shares the invitation through a mini-program share, and position 1
                   // opens the create page. Any other position only logs the cancel.
                   if (position == 0) {
                       UmengEventUtils.logEvent(mContext, "YiCheCustomerDetails_ClickTestDriveEnter_InVitation");
                       ShareUtils.shareMiniProgramChecked(activity, trialDriveInfo.getShareBean(), shareListener, getShareBeforeListener());


                   } else if (position == 1) {
                       UmengEventUtils.logEvent(mContext, "YiCheCustomerDetails_ClickTestDriveEnter_NewVitation");
                       JSBridgeActivity.callActivity(activity, getTestDriveCreateUrl());

                   } else {
                       UmengEventUtils.logUmengEvent(mContext, "YiCheCustomerDetails_ClickTestDriveEnter_Cancel");
                   }
               }
           });
       }else {
           // Opens the list URL, which is empty when no test-drive info has loaded.
           JSBridgeActivity.callActivity(activity, getTestDriveListUrl());
       }
    }

    /**
     * One handler for the action buttons and all field labels. Every click is ignored unless the
     * card is editable, which also blocks call and SMS on read-only cards.
     */
    @OnClick({R.id.btn_msg,R.id.btn_call, R.id.kvlable_car, R.id.kvlable_loan, R.id.kvlable_name, R.id.kvlable_substitution, R.id.kvlable_license, R.id.kvlable_intention, R.id.kvlable_quote, R.id.kvlable_valid, R.id.ll_remarks, R.id.rl_customer, R.id.ll_quote, R.id.ll_deal})
    public void onClickView(View view) {
        // Also covers a card that has not loaded yet, because isEditable returns false for null.
        if (!isEditable(customerCardDetail)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_call:
                callCustomer();
                break;
            case R.id.btn_msg:
                sendSms();
                break;
            // Opens the name editor in type 0, the name mode. The add-phone branch below uses type
            // 1 with the same screen.
            case R.id.kvlable_name:
                Bundle bundle = new Bundle();
                // The IM id is turned into a string by concatenating it with "".
                bundle.putInt("CUSTOMER_TYPE", 0);
                bundle.putString("CUSTOMER_NAME", kvName.getValue());
                bundle.putString("CUSTOMER_CARD_INFO_ID", customerCardDetail.getCardInfoID());
                bundle.putString("CUSTOMER_IM_ID", customerCardDetail.getIMID() + "");
                openActivityWithExtras(bundle, EditCustomerNameActivity.class);
                break;
            case R.id.kvlable_car:
                UmengEventUtils.logUmengEvent(this, "CustomerDetails_ClickIntentionCarType");
                FilterCarSelect in = new FilterCarSelect();
                in.setSerialID(customerCardDetail.getSerialID());
                in.setSerialName(customerCardDetail.getSerialName());
                in.setCarID(customerCardDetail.getCarId());
                in.setCarName(customerCardDetail.getCarName());
                // The picker gets the current car as its preselection only when both serial and
                // car names exist. Otherwise it opens with no selection.
                if (TextUtils.isEmpty(customerCardDetail.getSerialName()) || TextUtils.isEmpty(customerCardDetail.getCarName())){
                    in = null;
                }
                Intent intent = new Intent(this, ClueCarSerialsActivity.class);
                // Type 5 tags the picker result, so handleCarSelect picks it up from RxBus and
                // sends the change.
                intent.putExtra("from_type", 5);
                intent.putExtra("select_data", in);
                startActivity(intent);
                break;
            case R.id.kvlable_loan:
                UmengEventUtils.logAppEvent("BigData-Card-LocalCard");
                // A request is sent only when the picked value differs from the label.
                // refreshLoanView then flips the label instead of setting it, which is correct
                // only because of that check. Substitution and license follow the same pattern.
                BusinessFun.showIdNameListDialog(this, ScreenConditionData.yesNoOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                        UmengEventUtils.logUmengEvent(CustomerCardDetailActivity_4.this, "Card-Loan");
                        IdNameBean idNameBean = ScreenConditionData.yesNoOptions.get(position);
                        // isValueChanged compares the picked option's name with the displayed
                        // value, so picking the value already shown sends nothing.
                        if (kvLoan.isValueChanged(idNameBean.getName())) {
                            // 最终用户贷款意向 （0否 1是）
                            cardModifyPresenter.modifyLoan(customerCardDetail.getCardInfoID(), idNameBean.getId());
                        }
                    }
                });
                break;
            case R.id.kvlable_substitution:
                BusinessFun.showIdNameListDialog(this, ScreenConditionData.yesNoOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                        UmengEventUtils.logUmengEvent(CustomerCardDetailActivity_4.this, "Card-Substitution");
                        IdNameBean idNameBean = ScreenConditionData.yesNoOptions.get(position);
                        if (kvSubstitution.isValueChanged(idNameBean.getName())) {
                            // 是否置换 （0否 1是）
                            cardModifyPresenter.modifyExchange(customerCardDetail.getCardInfoID(), idNameBean.getId());
                        }
                    }
                });
                break;
            case R.id.kvlable_license:
                BusinessFun.showIdNameListDialog(this, ScreenConditionData.yesNoOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                        UmengEventUtils.logUmengEvent(CustomerCardDetailActivity_4.this, "Card-LocalCard");
                        IdNameBean idNameBean = ScreenConditionData.yesNoOptions.get(position);
                        if (kvLicense.isValueChanged(idNameBean.getName())) {
                            // 是否有本地牌照 （0否 1是）
                            cardModifyPresenter.modifyLocationCard(customerCardDetail.getCardInfoID(), idNameBean.getId());
                        }
                    }
                });
                break;
            case R.id.kvlable_intention:
                UmengEventUtils.logEvent(this, "CustomerDetails_ClickIntentional");
                // Intention changes are sent without a changed-value check. refreshPotentionLevel
                // updates the label and reloads the card.
                BusinessFun.showIdNameListDialog(this, ScreenConditionData.filterItems,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                        IdNameBean idNameBean = ScreenConditionData.filterItems.get(position);
                        cardModifyPresenter.modifyIntentionBuyCar(customerCardDetail.getCardInfoID(), idNameBean);
                    }
                });
                break;
            case R.id.kvlable_quote:
               UmengEventUtils.logEvent(this, "CustomerDetails_ClickSendQuoteClickList");
                // With a quote, tapping opens the price history; without one it goes straight to
                // the new-quote screen.
                if (customerCardDetail.hasQuote()) {
                    PriceHistoryActivity.start(this, customerCardDetail.getCardInfoID(), customerCardDetail.getCarId());
                } else {
                    QuoteActivity.start(this, customerCardDetail.getCardInfoID(), customerCardDetail.getCarId(), customerCardDetail.getSerialID(), customerCardDetail.getCarFullName(),1, "0");
                }
                break;
            case R.id.kvlable_valid:
                // Sends the chosen validity status together with the current reason text.
                // refreshValidView then sets the label and its enabled state.
                BusinessFun.showIdNameListDialog(this, ScreenConditionData.checkedFilterItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                        IdNameBean idNameBean = ScreenConditionData.checkedFilterItems.get(position);
                        cardModifyPresenter.modifyValidStatus(customerCardDetail.getCardInfoID(), idNameBean.getId(), idNameBean.getCheckedShowText(), customerCardDetail.getValidReasonText());
                    }
                });
                break;
            case R.id.ll_quote:
                UmengEventUtils.logEvent(this, "CustomerDetails_ClickSendQuote");
                QuoteActivity.start(this, customerCardDetail.getCardInfoID(), customerCardDetail.getCarId(),customerCardDetail.getSerialID(),customerCardDetail.getCarFullName(),1,"0");
                break;
            case R.id.ll_remarks:
                UmengEventUtils.logEvent(this, "CustomerDetails_ClickRemarks");
                // The ids come from the intent extras, parsed to numbers by CommonUtils rather
                // than taken from the loaded card.
                RemarksInfoActivity
                        .start(this, CommonUtils.parseInt(cardId), CommonUtils.parseLong(customerPhoneId),
                                CommonUtils.parseInt(imId));
                break;
            // Tapping the customer header does nothing unless the phone is missing on an editable
            // card.
            case R.id.rl_customer:
                // Opens the shared editor in mode 1 for adding a phone, passing the current name
                // and the empty phone.
                if (isPhoneMissing(customerCardDetail)) {
                    UmengEventUtils.logUmengEvent(this, "CustomerDetails_AddPhone");
                    bundle = new Bundle();
                    bundle.putInt("CUSTOMER_TYPE", 1);
                    bundle.putString("CUSTOMER_NAME", kvName.getValue());
                    bundle.putString("CUSTOMER_PHONE", customerCardDetail.getCustomerPhone());
                    bundle.putString("CUSTOMER_CARD_INFO_ID", customerCardDetail.getCardInfoID());
                    bundle.putString("CUSTOMER_IM_ID", customerCardDetail.getIMID() + "");
                    openActivityWithExtras(bundle, EditCustomerNameActivity.class);
                }
                break;
            // Goes to either upload or list depending on the deal count; see openSalesRecord.
            case R.id.ll_deal:
                openSalesRecord();
                break;
        }
    }

    /**
     * Transfer entry, reached from the title-bar icon. It is ignored before the card has loaded.
     */
    @Override
    protected void onClickRight(android.view.View view) {
        if (customerCardDetail == null) {
            return;
        }
        UmengEventUtils.logUmengEvent(activity, "CustomerDetails_Transfer");
        Bundle bundle = new Bundle();
        bundle.putString("CARD_INFO_ID", customerCardDetail.getCardInfoID());
        bundle.putString("INTENT_TYPE", "CUSTOMER_CARD_INFO_ACTIVITY");
        openActivityWithExtras(bundle, TransferInfoActivity.class);
    }

    /**
     * EventBus callback on the main thread. Other screens either ask for a reload, possibly with a
     * new card id, or push edited name, phone or remark to be patched into the cached card.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Reloads the same card, for example when another screen has changed the card list.
            case "EVENT_FOR_RELOAD_CARD_LIST":
                reloadDetail(null);
                break;
            // Patches the cached card locally and rebinds without a network request. Empty name or
            // phone values are ignored.
            case "EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO":
                EventForCustomerCardDetail data = (EventForCustomerCardDetail) eventCenter.getData();
                if (!TextUtils.isEmpty(data.getCustomerName())) {
                    customerCardDetail.setCustomerName(data.getCustomerName());
                    dataChanged = true;
                }
                if (!TextUtils.isEmpty(data.getCustomerPhone())){
                    customerCardDetail.setCustomerPhone(data.getCustomerPhone());
                    dataChanged = true;
                }
                // A null remark means unchanged, but an empty string is applied, so a remark can
                // be cleared. Remark changes do not set dataChanged.
                if (data.getCustomerRemark() != null) {
                    customerCardDetail.setRemark(data.getCustomerRemark());
                }
                // Rebinding also refreshes the phone styling and the add-phone arrow after a phone
                // was added.
                showCustomerDetail(customerCardDetail);
                break;
            // The event data is used as a new card id when present, so the screen can switch to a
            // different card.
            case "EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL":
                reloadDetail((String) eventCenter.getData());
                break;
        }
    }

    /**
     * Returns early when the cached card has no phone. Otherwise the presenter fetches the number
     * to dial and calls back toCall.
     */
    private void callCustomer() {
        if (TextUtils.isEmpty(customerCardDetail.getCustomerPhone())) {
            return;
        }
        UmengEventUtils.logEvent(this, "CustomerDetails_ClickIPhoneCall");
        // Uses the customerPhone field set during bind, while the guard above checks the card's
        // own phone.
        callOrMsgPresenter.getCardCallNum(customerPhone, customerCardDetail.getCardInfoID(), "1");
    }

    /**
     * Loads SMS templates for the card. Choosing one defers the follow screen to the next
     * onResume, while cancelling schedules it immediately for valid cards.
     */
    private void sendSms() {
        if (TextUtils.isEmpty(customerCardDetail.getCustomerPhone())) {
            return;
        }
        UmengEventUtils.logEvent(this, "CustomerDetails_ClickSMS");
        // The empty strings and "1" are forwarded unchanged to the presenter, and "TYPE_CARD"
        // marks a card-based SMS.
        callOrMsgPresenter.getSmsTempList(customerCardDetail.getCustomerPhone(), "", customerCardDetail.getCardInfoID(), "", "1", "TYPE_CARD", new SendSMSDialog2.SmsSelectListener() {
            @Override
            public void onSmsSelected(SmsItemBean smsItemBean) {
                // The follow screen is not opened yet; onResume opens it once the user returns
                // after sending.
                needsRefreshOnResume = true;
            }

            @Override
            public void onCancel() {
                // A card with isValid of 1 still gets the follow screen after the dialog is
                // cancelled.
                if (customerCardDetail.getIsValid() == 1) {
                    scheduleAutoFollow();
                }
            }

        });
    }

    /**
     * An empty deal count counts as "0". With no deals the upload screen opens for a result,
     * otherwise the sales list opens filtered by the phone.
     */
    private void openSalesRecord() {
        if(TextUtils.isEmpty(customerCardDetail.getCustomerPhone())) {
            return;
        }

        // Unlike updateDealButton, which shows the view-performance label for a null count, this
        // path treats an empty count as zero deals.
        String dealCount = TextUtils.isEmpty(customerCardDetail.getDealCount())
                ? "0"
                : customerCardDetail.getDealCount();
        Bundle bundle = new Bundle();
        bundle.putString("phone", customerCardDetail.getCustomerPhone());
        bundle.putBoolean("isFilter", true);
        // The upload screen is started for a result, so a successful upload reloads the card
        // through onActivityResult.
        if (TextUtils.equals(dealCount, "0")) {
            UmengEventUtils.logUmengEvent(this, "CustomerDetails_ClickUploadSalesPerformance");
            Intent intent = new Intent(this, EditSaleAchievementActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_SALES_RESULT);
        } else {
            openActivityWithExtras(bundle, SalesResultListActivity.class);
        }
    }

    /**
     * Public with a View parameter, so it can be bound as a click target. It opens the
     * follow-record list for the current cardId.
     */
    public void gotoRecord(android.view.View view) {
        UmengEventUtils.logUmengEvent(this, "CustomerDetails_ClickFollowUp");
        Bundle bundle = new Bundle();
        bundle.putString("CUSTOMER_CARD_ID", cardId);
        openActivityWithExtras(bundle, CustomerRecordActivity.class);
    }

    /**
     * The dialog is created once and reused. Its listener is set again on each call and only the
     * positive button sends the deal update.
     */
    private void showDealConfirm() {
        if (dealConfirmDialog == null) {
            dealConfirmDialog = new MessageDialog(this);
        }
        dealConfirmDialog.setMessage("将该客户标记为已成交？");
        dealConfirmDialog.setButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    cardModifyPresenter.modifyDealStatus(customerCardDetail.getCardInfoID());
                }
            }
        });
        // Showing is skipped while the dialog is already on screen, so quick repeated taps do not
        // stack it.
        if (!dealConfirmDialog.isShowing()) {
            dealConfirmDialog.show();
        }
    }

    /**
     * Flips "是" to "否" and anything else to "是". A label showing neither value becomes "是".
     */
    private void toggleYesNo(KVLable kvLable) {
        String curValue = kvLable.getValue();
        kvLable.setValue(curValue.equals("是") ? "否" : "是");
    }

    /**
     * Exactly "0" deals shows the mark-deal label and icon. Any other value, including null, shows
     * the view-performance label.
     */
    private void updateDealButton(boolean isIntentionClosed, String dealCount) {
        if(TextUtils.equals(dealCount, "0")) {
            tvDeal.setText("标记成交");
            ivDeal.setImageResource(R.mipmap.ic_customer_deal);
        } else {
            tvDeal.setText(getString(R.string.card_detail_check_sales_performance));
            ivDeal.setImageResource(R.mipmap.ic_customer_look_achi);
        }

    }

    /**
     * A non-empty id switches the presenter to that card before reloading. null or an empty id
     * reloads the current card.
     */
    private void reloadDetail(String newId) {
        if (!TextUtils.isEmpty(newId)) {
            detailPresenter.setCustomerId(newId);
        }
        detailPresenter.refreshDetail();
    }

    @Override
    public void onGetRecordList(List<CustomerLead.CustomerLeadRelationListBean> customerLeadRelationListBean) {

    }

    /**
     * Writes the level and text into the car label, separated by a space.
     */
    @Override
    public void refreshBuyCarLevel(String potentialLevel, String text) {
        kvCar.setValue(potentialLevel + " " + text);
        dataChanged = true;
    }

    /**
     * After an intention change, an awakened card posts events that remove it from the back-active
     * data and refresh that count. The label is updated at once, then the full card reloads.
     */
    @Override
    public void refreshPotentionLevel(String potentialLevel, String text) {
        // Uses the card cached before the change, so the isBack check sees the state before this
        // update.
        if(customerCardDetail != null && customerCardDetail.getIsBack().equals("1")) {
            EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_REMOVE_BACK_ACTIVE_DATA", customerCardDetail.getCardInfoID()));
            EventBus.getDefault().post(new EventCenter<Boolean>("EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT", true));
        }
        dataChanged = true;
        // Text in the form "A-B" shows only "A" until the reload replaces it. Text without a dash
        // leaves the label as it was.
        if(!TextUtils.isEmpty(text) && text.contains("-")) {
            String newText = text.split("-")[0];
            updateIntentionView(false, potentialLevel, newText);
        }
        // The reload brings deal state and edit rights in line with the new level.
        reloadDetail(null);
    }

    /**
     * Server confirmed the loan change. The label flips because a request was only sent when the
     * picked value differed.
     */
    @Override
    public void refreshLoanView() {
        toggleYesNo(kvLoan);
    }

    @Override
    public void refreshReplacementView() {
        toggleYesNo(kvSubstitution);
    }

    @Override
    public void refreshLicenseView() {
        toggleYesNo(kvLicense);
    }

    /**
     * A deal change gets the same back-active events as a level change, then the whole card
     * reloads so the deal button and count update.
     */
    @Override
    public void refreshDealStateView() {
        if(customerCardDetail != null && customerCardDetail.getIsBack().equals("1")) {
            EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_REMOVE_BACK_ACTIVE_DATA", customerCardDetail.getCardInfoID()));
            EventBus.getDefault().post(new EventCenter<Boolean>("EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT", true));
        }
        dataChanged = true;
        reloadDetail(null);
    }

    /**
     * The incoming level argument is used as the validity reason id, so "100" locks the label
     * again.
     */
    @Override
    public void refreshValidView(String potentialLevel, String text) {
        dataChanged = true;
        kvValid.setValue(text);
        updateValidView(potentialLevel);
    }

    /**
     * The row becomes visible only on this callback, and the cached bean then drives the click
     * handling and URLs.
     */
    @Override
    public void onGetTestDrive(TrialDriveBean trialDriveBean) {
        trialDriveInfo = trialDriveBean;
        // The bind path never hides the row on the authorized path, so an earlier result stays
        // visible until the next answer overwrites it.
        rlTestDrive.setVisibility(android.view.View.VISIBLE);
        tvTestDreive.setText(trialDriveBean.getStatusText());
    }

    /**
     * Only a successful sales upload started by openSalesRecord triggers a reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_SALES_RESULT) {
            reloadDetail(null);
        }
    }

    /**
     * Releases listeners and presenters, tells the card list to reload when anything changed, and
     * stops any pending follow-screen timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (cardModifyPresenter != null) {
            cardModifyPresenter.destroy();
        }
        if (callOrMsgPresenter != null) {
            callOrMsgPresenter.destroy();
        }
        // Must use the same key as the subscription in initData to release that subscriber.
        RxBus.getInstance().unsubscribe("event_clue_car_select", filterCarObservable);
        // The posted card id is the last bound one, so the list refreshes after any edit made
        // here.
        if (dataChanged) {
            EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_RELOAD_CARD_LIST", cardId));
        }
        // Cancelling both timer and task stops a pending follow-screen launch from running after
        // the activity is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTimerTask != null) {
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        }
    }

    /**
     * The dialog is created once with a listener that sends the chosen level for the cached card.
     */
    private void showIntentionDialog() {
        if (intentionLevelDialog == null) {
            intentionLevelDialog = new ChangeIntentionLevelDialog(activity);
            intentionLevelDialog.setOnGetLevelValueListener(new ChangeIntentionLevelDialog.OnGetLevelValueListener() {
                @Override
                public void onGetLevelValue(IdNameBean idNameBean) {
                    cardModifyPresenter.modifyIntentionBuyCar(customerCardDetail.getCardInfoID(), idNameBean);
                }
            });
        }
        if (!intentionLevelDialog.isShowing()) {
            intentionLevelDialog.show();
        }
    }

    /**
     * Dials the number the presenter supplies. When CallUtil asks to show the intention level, the
     * follow screen is deferred to the next onResume.
     */
    @Override
    public void toCall(String phoneNumber) {
        CallUtil callUtil = new CallUtil(phoneNumber, activity);
        // The listener only sets the flag; onResume acts on it once the user comes back from the
        // call.
        callUtil.setIntentionListener(new CallUtil.ShowIntentionLevelListener() {
            @Override
            public void show() {
               needsRefreshOnResume = true;
            }
        });
        callUtil.start();
    }

    /**
     * Keeps characters 5 through 15, dropping the first five and everything after the sixteenth.
     */
    private String formatRecordTime(String orderTime) {
        try {
            // A string shorter than 16 characters, or null, throws here and goes to the fallback.
            return orderTime.substring(5, 16);
        } catch (Exception e) {
            // The fallback treats the value as a millisecond timestamp, for example a 13-digit
            // string that is too short for the slice.
            return CommonUtils.formatTimestampMillis(orderTime);
        }

    }

    /**
     * Only status 1 counts as an existing test drive; any other status or missing info leads to
     * the list page.
     */
    public boolean hasTestDrive() {
        return trialDriveInfo != null && trialDriveInfo.getStatus() == 1;
    }

    /**
     * Returns an empty string instead of null when no test-drive info has loaded.
     */
    public String getTestDriveCreateUrl() {
        return trialDriveInfo != null ? trialDriveInfo.getDriveCreateUrl() : "";
    }

    public String getTestDriveListUrl() {
        return trialDriveInfo != null ? trialDriveInfo.getDriveListUrl() : "";
    }

    /**
     * Runs the deferred follow step once. The flag is cleared after use, so later resumes do
     * nothing until a new call or SMS sets it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Most resumes return here, because the flag is only set by the SMS selection or the call
        // listener.
        if (!needsRefreshOnResume) {
            return;
        }
        // Only cards with isValid of 1 open the follow screen; the flag is still cleared for other
        // cards.
        if (customerCardDetail.getIsValid() == 1) {
            scheduleAutoFollow();
        }
        needsRefreshOnResume = false;
    }

    /**
     * Opens the follow screen 500 ms later. The delay lets the current screen settle before the
     * transition.
     */
    private void scheduleAutoFollow() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the launch is posted back to the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openFollowActivity();
                    }
                });
            }
        };
        // A single 500 ms delay with no repeat.
        refreshTimer.schedule(refreshTimerTask, 500);
    }

    /**
     * Copies the customer and card ids, name and phone from the cached card into the follow-screen
     * request.
     */
    private void openFollowActivity() {
        BuildCardBean buildCardBean = new BuildCardBean();
        buildCardBean.setCustomerInfoId(customerCardDetail.getCustomerInfoID());
        buildCardBean.setCardInfoID(customerCardDetail.getCardInfoID());
        buildCardBean.setCustomerName(customerCardDetail.getCustomerName());
        buildCardBean.setPhoneNum(customerCardDetail.getCustomerPhone());
        // Type "3" is passed unchanged to CustomerFollowActivityV4.
        buildCardBean.setType("3");
        CustomerFollowActivityV4.start(activity, buildCardBean);
        // Zero animation ids turn off the transition, so the follow screen appears without an
        // animation.
        activity.overridePendingTransition(0, 0);
    }

}
