/*
 * Builds the screen where a salesperson creates or edits one sales-performance record and submits
 * it through SalesResultApi. Intent extras are read first and choose the mode, which is new when
 * optType is 0 and edit when it is 1 with a parcelable SalesResult, along with the source page and
 * whether the phone can be edited. Each input then writes into shared fields: an invoice photo
 * uploaded to get a server URL, a car model delivered over RxBus, the deal date, a 17-character
 * VIN, an 11-digit phone, the activity-order choice and number, and optional voucher image URLs.
 * Every change ends in refreshSubmitBtnStatus, which only restyles the button. onSubmitClick
 * validates again before submit posts the form, notifies listeners, sets RESULT_OK and finishes.
 */
package com.mivanix.partner.market.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.SalesResult;
import com.mivanix.partner.bean.TransactionReceiptImgBean;
import com.mivanix.partner.bean.customer_bean.CustomerOrderBean;
import com.mivanix.partner.bean.mine.SalesResultActiveOrders;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.InvoiceUploadingInstructionsDialog;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.customer.activity.CustomerPhoneActivity;
import com.mivanix.partner.im.activity.ScanImagesActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.SaleAchiTranslate;
import com.mivanix.partner.market.api.SalesResultApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@IntentSchemeTag(tagClass = SaleAchiTranslate.class)
public class EditSaleAchievementActivity extends BaseNetActivity {


    /**
     * Value kept in activityOrderState when the record belongs to an activity order; submit sends
     * it as the string "1". The "no" branch stores 0 instead.
     */
    private static final int ORDER_STATE_YES = 1;

    private static final int ORDER_STATE_NO = 2;

    //来源页
    /**
     * 来源页是客户
     */
    public static final int SOURCE_PAGE_CUSTOMER = 1;

    /**
     * 来源页是跟进
     */
    public static final int SOURCE_PAGE_FOLLOW_UP = 2;

    /**
     * 来源页面为活动订单
     */
    public static final int SOURCE_PAGE_ORDER = 3;

    /**
     * 来源页面为我的销售业绩
     */
    public static final int SOURCE_PAGE_MY = 4;

    /**
     * 卡片信息ID
     */
    public static final String CARD_INFO_ID_KEY = "CardInfoID";

    /**
     * Default source page when the intent carries none; after a successful submit it keeps the
     * screen from opening the sales result list.
     */
    private static final int SOURCE_PAGE_NONE = 0;

    private static final int OPT_TYPE_ALT = 3;

    /**
     * Used as the request code for the activity-order list started in onActivityOrderNumClick, and
     * matched again in onActivityResult.
     */
    private static final int RESULT_CODE_ALT = 4;

    /**
     * 上传的照片
     */
    private String picturePath;

    /**
     * Server URL of the uploaded invoice image, set only after a successful upload or from a saved
     * record; the form counts as valid only when it is non-empty, so a local photo alone is not
     * enough.
     */
    private String imageUrl;// 服务器url

    /**
     * Voucher image URLs; they are sent with the submission only while the voucher row is visible,
     * and an empty list triggers the confirmation dialog.
     */
    private List<String> imageUrls;

    /**
     * 日期
     */
    private String dealDate;

    /**
     * 手机号
     */
    private String phone;

    /**
     * Passed along with phone and cardInfoId to the active-order query and to the order list
     * screen.
     */
    private String customerPhoneCode;

    private String cardInfoId;

    /**
     * 选中的车辆
     */
    private FilterCarSelect selectedCar;

    /**
     * 订单号
     */
    private String orderNumber;

    /**
     * Order number handed in by the caller, shown and locked when the source page is
     * SOURCE_PAGE_ORDER.
     */
    private String activityOrderNum;

    /**
     * Any value other than 0 takes the edit branch in setupListeners; the form check uses the
     * saved record only when the value is 1.
     */
    private int optType = 0;//操作类型 0=新增, 1=修改

    /**
     * Saved record being edited; it is null in new mode, so code that dereferences it runs only
     * when optType is not 0.
     */
    private SalesResult salesResult;

    /**
     * Created on first use and then reused, so the listener and its "today" limits are captured
     * only once.
     */
    private DatePickerDialog datePickerDialog = null;

    /**
     * Record ID sent to the server; stays "0" for a new record and is replaced with the saved ID
     * in fillFormFromResult.
     */
    private String id = "0";

    /**
     * When true, a filled-in phone label is disabled, and a successful submit from the customer,
     * follow-up or "my" page also opens the sales result list.
     */
    private boolean isFilter = false;

    /**
     * Controls whether the phone row shows its arrow and accepts clicks, and whether choosing "no"
     * for activity order makes it clickable again.
     */
    private boolean canEditPhone = false;// 是否可以编辑手机号
    /**
     * 订单点击position
     */
    private int touchPosition = -1;

    /**
     * Car-selection stream from RxBus; onDestroy unsubscribes it under the same event key.
     */
    private Observable<FilterCarSelect> filterCarObservable;

    /**
     * 来源页面
     */
    private int sourcePage = SOURCE_PAGE_NONE;

    /**
     * 是否有活动
     */
    private int activityOrderState = 0;

    /**
     * Holds the ButterKnife bindings so onDestroy can release them.
     */
    private Unbinder unbinder;

    /**
     * 交易凭证开关
     * true : 已开启
     * false :未开启
     */
    private boolean credentialsConfigOn = false;

    /**
     * The remaining rows are bound by ButterKnife in onCreate, while the plain fields below are
     * looked up by id in bindViews.
     */
    @BindView(R.id.kv_activity_order)
    KVLable kv_activity_order;
    @BindView(R.id.kv_activity_order_num)
    KVLable kv_activity_order_num;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.kv_model)
    KVLable kv_model;
    @BindView(R.id.kv_phone)
    KVLable kv_phone;
    @BindView(R.id.kv_date)
    KVLable kv_date;


    /**
     * Only its background and text colour change with form validity; clicks are still checked in
     * onSubmitClick.
     */
    private TextView submitBtn;

    /**
     * 业绩证明图片
     */
    private ImageView achievementImage;
    private TextView uploadStateText;
    private TextView modelText;
    private EditText frameNumEdit;
    private TextView tvDate;
    private EditText experienceEdit;
    private TextView tvLimit;
    private TextView standardDesText;
    private TextView imagePromptText;

    private View phoneTopLine;
    private View orderTopLine;

    private TextView tvPhoneNum;

    /**
     * Bound to the same view id that bindViews stores in standardDesText, so both fields point at
     * one view.
     */
    @BindView(R.id.tv_standard_des)
    TextView tvStandardDes;

    /**
     * 交易凭证
     */
    @BindView(R.id.kv_credentials)
    KVLable kv_credentials;
    /**
     * Its visibility is also read as a flag: submit sends imageUrls only while it is VISIBLE, and
     * onSubmitClick warns about missing vouchers on the same condition.
     */
    @BindView(R.id.line_credentials)
    View line_credentials;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Base setup must run before the layout is added, because the content is inserted through
        // the base activity rather than setContentView.
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_edit_saleachievement_v475);

        // Binding has to finish before initData, which reads the @BindView rows such as kv_date
        // and kv_model.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    @SuppressLint("NewApi")
    @Override
    protected void initData() {

        // Extras are read first because initView and setupListeners branch on sourcePage,
        // canEditPhone and optType.
        readIntentExtras();
        // Must come before initView, which writes into standardDesText and imagePromptText.
        bindViews();
        initView();

        // Shows the character counter for an empty experience text before any typing happens.
        updateLimitText(0);

        // Registered last so that filling the form in edit mode sees all views already set up.
        setupListeners();

    }

    private void readIntentExtras() {
        // Every field is guarded by hasExtra, so a missing extra leaves the field's default;
        // touchPosition, for example, stays -1 and no order-list event is posted later.
        if (getIntent().hasExtra("isFilter")) {
            isFilter = getIntent().getBooleanExtra("isFilter", false);
        }

        if (getIntent().hasExtra("canEditPhone")) {
            canEditPhone = getIntent().getBooleanExtra("canEditPhone", false);
        }

        if (getIntent().hasExtra("sourcePage")) {
            sourcePage = getIntent().getIntExtra("sourcePage", SOURCE_PAGE_NONE);
        }

        // The key is spelled "orderTochPosition" and must match the caller exactly; the 0 fallback
        // is used only if the key exists but holds no int.
        if (getIntent().hasExtra("orderTochPosition")) {
            touchPosition = getIntent().getIntExtra("orderTochPosition", 0);
        }

        if (getIntent().hasExtra("activityOrderNum")) {
            activityOrderNum = getIntent().getStringExtra("activityOrderNum");
        }

        if (getIntent().hasExtra("optType")) {
            optType = getIntent().getIntExtra("optType", 0);
        }

        if (getIntent().hasExtra("customerPhoneCode")) {
            customerPhoneCode = getIntent().getStringExtra("customerPhoneCode");
        }

        if (getIntent().hasExtra(CARD_INFO_ID_KEY)) {
            cardInfoId = getIntent().getStringExtra(CARD_INFO_ID_KEY);
        }
    }

    private void bindViews() {
        achievementImage = (ImageView) findViewById(R.id.image_achievement);
        // Starts with the upload placeholder; the same resource is reused whenever the image is
        // cleared or fails.
        achievementImage.setImageResource(R.drawable.ic_btn_upload_achievement);

        uploadStateText = (TextView) findViewById(R.id.tv_image_upload_state);

        // Date, model and phone text live inside the KVLable rows, so they are looked up under
        // each row's own tv_value id.
        tvDate = (TextView) kv_date.findViewById(R.id.tv_value);

        modelText = (TextView) kv_model.findViewById(R.id.tv_value);

        frameNumEdit = (EditText) findViewById(R.id.et_frame_num);

        submitBtn = (TextView) findViewById(R.id.btn_submit);

        tvPhoneNum = (TextView) kv_phone.findViewById(R.id.tv_value);
        experienceEdit = (EditText)findViewById(R.id.et_text);
        tvLimit = (TextView) findViewById(R.id.tv_limit);

        phoneTopLine = findViewById(R.id.phone_top_line);
        orderTopLine = findViewById(R.id.order_top_line);
        standardDesText = (TextView)findViewById(R.id.tv_standard_des);

        imagePromptText = (TextView)findViewById(R.id.tv_image_prompt);
    }

    /**
     * Row and divider always switch together, which keeps the divider's visibility usable as the
     * voucher flag in submit.
     */
    private void setCredentialsVisible(boolean visible) {
        if (visible) {
            line_credentials.setVisibility(View.VISIBLE);
            kv_credentials.setVisibility(View.VISIBLE);
        } else {
            line_credentials.setVisibility(View.GONE);
            kv_credentials.setVisibility(View.GONE);
        }
    }

    /**
     * Empty list: shows the configured hint, or the built-in text when the config is missing, and
     * clears the value. Non-empty: shows the count, so three URLs give "共3张".
     */
    private void refreshCredentialsText() {
        // A list replaced by an empty one from request 100 also lands here, so removing every
        // voucher brings the hint back.
        if (CommonUtils.isListEmpty(imageUrls)) {
            String configCredentials = ConfigManager.getInstance().getConfigOrDefault(
                    "YiCheUploadPerformanceVoucherEntryCopyWriting", "请上传有效凭证（如厂商DMS后台截图）");
            if (!CommonUtils.isEmpty(configCredentials)) {
                kv_credentials.setHintValue(configCredentials);
            }
            kv_credentials.setValue("");
        } else {
            kv_credentials.setValue("共" + imageUrls.size() + "张");
        }
    }

    /**
     * Sets up static texts from remote config, then adjusts rows for the source page and the
     * voucher switch.
     */
    @Override
    protected void initView() {
        kv_activity_order.setHintValue(getResources().getString(R.string.select));
        kv_activity_order_num.setHintValue(getResources().getString(R.string.select));
        kv_phone.setHintValue(getResources().getString(R.string.select));


        String standardText = ConfigManager.getInstance()
                .getConfigOrDefault("YiCheUploadPerformanceVoucherShuoMing", "标准说明》");
        standardDesText.setText(standardText);


        String credentialsHintText = ConfigManager.getInstance().getConfigOrDefault("YiCheUploadPerformanceVoucherEntryCopyWriting",
                "请上传有效凭证（如厂商DMS后台截图）");
        if (!CommonUtils.isEmpty(credentialsHintText)) {
            kv_credentials.setHintValue(credentialsHintText);
        }

        // Customer and follow-up pages show a tip; since the order-number row is VISIBLE here,
        // setTipsText hides it.
        if (sourcePage == SOURCE_PAGE_CUSTOMER || sourcePage == SOURCE_PAGE_FOLLOW_UP) {
            tvTips.setVisibility(View.VISIBLE);
            setTipsText(getString(R.string.tips_mark_customer_status_chengjiao), View.VISIBLE, View.GONE);
        } else {
            tvTips.setVisibility(View.GONE);
        }

        // Coming from an order page fixes the record as an activity order with the passed number.
        if (sourcePage == SOURCE_PAGE_ORDER) {
            setOrderYesState(activityOrderNum);
        }

        // The arrow and the click state move together so a locked phone row never looks tappable.
        if (canEditPhone) {
            kv_phone.setIvArrowVisibility(View.VISIBLE);
            kv_phone.setEnabled(true);
        } else {
            kv_phone.setIvArrowVisibility(View.GONE);
            kv_phone.setEnabled(false);
        }

        // Only the exact value "1" turns the voucher row on for good; when on, later yes/no
        // choices and loaded orders no longer hide or show it.
        String configStr = ConfigManager.getInstance()
                .getConfigOrDefault("YiCheUploadPerformanceVoucherEntry", "0");
        if (configStr.equals("1")) {
            setCredentialsVisible(true);
            credentialsConfigOn = true;
        }

        // Unlike the other texts, no fallback string is supplied, so the layout's own prompt stays
        // when the config is empty.
        String imagePromptTextStr = ConfigManager.getInstance().getConfig("YiCheUploadPerformanceOrderImagesPrompt");
        if (!CommonUtils.isEmpty(imagePromptTextStr)) {
            imagePromptText.setText(imagePromptTextStr);
        }
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // Counts characters after every edit so the limit label follows pasted and deleted text
        // too.
        experienceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                updateLimitText(length);
            }
        });

        // A VIN edit can flip validity, which needs exactly 17 characters, so the button style is
        // refreshed on each change.
        frameNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitBtnStatus();
            }
        });


        // Long press is turned off so the row only reacts to a plain click, which opens the phone
        // picker.
        kv_phone.setLongClickable(false);//不能长按
        kv_phone.setOnClickListener(this::onPhoneClick);

        // New mode: the phone comes straight from the intent, and the server is asked about
        // activity orders for it unless the caller already supplied an order.
        if (optType == 0) {
            //新增
            setTitleName("上传销售业绩");
            phone = getIntent().getStringExtra("phone");
            setPhoneNum(phone);
            // An order page already fixed the order in initView, so asking again would only
            // overwrite that state.
            if (sourcePage != SOURCE_PAGE_ORDER) {
                loadActiveOrders();
            }

        } else {
            //修改
            setTitleName("修改销售业绩");
            // Edit mode needs the saved record; without it the screen closes and returns before
            // the RxBus subscription below is made.
            salesResult = getIntent().getParcelableExtra("salesResult");
            if (salesResult == null) {
                showToast("数据错误");
                finish();
                return;
            }
            // Fills every field and sets imageUrl, dealDate and selectedCar, so the form can be
            // valid without touching anything.
            fillFormFromResult(salesResult);
        }

        // Sets the initial button style once all defaults or saved values are in place.
        refreshSubmitBtnStatus();

        // The model screen started in onModelClick reports its choice through this RxBus event
        // rather than through an activity result.
        filterCarObservable = RxBus.getInstance().subscribe("event_clue_car_select", FilterCarSelect.class);
        // Delivery is moved to the main thread because the callback changes views.
        filterCarObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onCarSelected((FilterCarSelect) o);
            }

            // Only selections of type 4 with a car ID are taken, which matches the from_type 4
            // sent in onModelClick; other events leave selectedCar unchanged.
            public void onCarSelected(FilterCarSelect select) {
                // For example, a serial-only pick with an empty car ID is ignored, so the form
                // stays invalid until a concrete car is chosen.
                if (select.getType() == 4 && !CommonUtils.isEmpty(select.getCarID())) {
                    selectedCar = select;
                    modelText.setText(select.getSerialName() + select.getCarName());
                    refreshSubmitBtnStatus();
                }
            }
        });
        // Both order rows open pickers; the number row leads to a list whose result comes back
        // under RESULT_CODE_ALT.
        kv_activity_order.setOnClickListener(this::onActivityOrderClick);
        kv_activity_order_num.setOnClickListener(this::onActivityOrderNumClick);
    }

    /**
     * Opens the phone picker whose result returns as request code 3.
     */
    private void onPhoneClick(View view) {
        startCustomerPhoneActivity();
    }

    /**
     * Offers the shared yes/no options; position 0 is handled as "是".
     */
    private void onActivityOrderClick(View view) {
        BusinessFun.showIdNameListDialog(this, BusinessFun.getYesNoOptions(), this::onActivityOrderItemSelected);
    }

    /**
     * "是" locks the phone, shows the order-number row and hides vouchers unless they are forced
     * on. "否" restores phone editing per canEditPhone, hides and clears the order number, and
     * shows vouchers.
     */
    private void onActivityOrderItemSelected(AdapterView parent, View itemView, int position, long id) {
        // Both branches log an analytics event recording which answer was chosen.
        if (position == 0) {
            setActivityOrderState(ORDER_STATE_YES, "是", false, View.GONE, View.VISIBLE);
            UmengEventUtils.logUmengEvent(this, "YiChe_CustomerInvoiceClickActivityYes");//是否活动订单点击是的次数
            if (!credentialsConfigOn) {
                setCredentialsVisible(false);
            }
        } else {
            // State 0 rather than ORDER_STATE_NO is stored, so submit sends "0" for a "no" answer.
            setActivityOrderState(0, "否", canEditPhone, View.VISIBLE, View.GONE);
            kv_activity_order_num.setValue("");
            orderNumber = "";
            UmengEventUtils.logUmengEvent(this, "YiChe_CustomerInvoiceClickActivityNo");//是否活动订单点击否的次数
            if (!credentialsConfigOn) {
                setCredentialsVisible(true);
            }
        }
        // The phone is cleared only when the source page is SOURCE_PAGE_MY, since setPhoneText
        // ignores other pages.
        setPhoneText("");
        refreshSubmitBtnStatus();
    }

    /**
     * Passes the current order number so the list can mark it, plus the phone and IDs used to
     * filter orders.
     */
    private void onActivityOrderNumClick(View view) {
        SalesResultActiveOrderListActivity.start(this, RESULT_CODE_ALT,
                orderNumber, phone, customerPhoneCode, cardInfoId);
    }

    /**
     * gone and visible form a swap: the order-number row changes to visible only if it currently
     * has the gone value. Calls pass (GONE, VISIBLE) for "是" and (VISIBLE, GONE) for "否".
     */
    private void setActivityOrderState(int state, String text, Boolean ensure, int gone, int visible) {
        activityOrderState = state;
        kv_activity_order.setValue(text);
        // ensure also decides the hint, so a locked phone row shows no "select" prompt.
        if (ensure) {
            kv_phone.setHintValue(getResources().getString(R.string.select));
        } else {
            kv_phone.setHintValue("");
        }
        kv_phone.setEnabled(ensure);
        // With "否" passed as (VISIBLE, GONE), a visible number row is hidden, while an already
        // hidden row keeps its state.
        if (kv_activity_order_num.getVisibility() == gone) {
            kv_activity_order_num.setVisibility(visible);
        }
        // Re-enables the number row in case setOrderYesState had locked it earlier.
        if (text.equals("否")) {
            kv_activity_order_num.setEnabled(true);
        }
        // Refreshed here and again by the caller; the second call runs after the phone text may
        // have been cleared.
        refreshSubmitBtnStatus();
    }

    /**
     * Marks the record as an activity order that the user cannot change: the yes/no row and the
     * phone row are disabled, and the number row is locked only when a number is known.
     */
    private void setOrderYesState(String orderNum) {
        // An empty number leaves the row clickable so the user can still pick one from the list.
        if (!CommonUtils.isEmpty(orderNum)) {
            kv_activity_order_num.setValue(orderNum);
            kv_activity_order_num.setEnabled(false);
        }

        kv_activity_order.setValue("是");
        kv_activity_order.setVisibility(View.VISIBLE);
        kv_activity_order_num.setVisibility(View.VISIBLE);

        // Disabled rows ignore clicks, so the yes/no dialog and the phone picker cannot reopen.
        kv_activity_order.setEnabled(false);
        kv_phone.setEnabled(false);

        activityOrderState = ORDER_STATE_YES;

        // Activity orders hide vouchers unless the remote switch forces them on.
        if (!credentialsConfigOn) {
            setCredentialsVisible(false);
        }
    }

    /**
     * Only the base behaviour runs; the new intent is not read, so the form keeps its current
     * data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Dispatches results by request code: 0 camera, 1 album, 2 image viewer, 3 phone picker,
     * RESULT_CODE_ALT order list, 100 voucher editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK skips all of these; cancelled photo requests are handled
        // in the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0://相机
                    // The camera writes to the path chosen before launch, so an empty path here
                    // means no file was prepared.
                    if (TextUtils.isEmpty(picturePath)) {
                        showToast("图片错误，请重新拍摄");
                        return;
                    }
                    Logger.d(picturePath);
                    ImageLoader.loadWithPlaceholderAndRadius(mContext, picturePath, R.drawable.ic_btn_upload_achievement,
                            achievementImage, 4);
                    uploadStateText.setVisibility(View.VISIBLE);
                    uploadStateText.setBackgroundResource(R.drawable.bg_c232324_4dp);
                    uploadStateText.setText("上传中...");
                    uploadImage(picturePath);
                    break;
                case 1://本地相册
                    // The album returns a content Uri, which is turned into a file path through
                    // the MediaStore DATA column so it can be uploaded like a camera file.
                    Uri img = data.getData();
                    // A one-column projection, so the column index is read from proj[0].
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(img, proj, null, null, null);
                    if (cursor == null) {
                        showToast("图片错误，请重新选取");
                        return;
                    }
                    // Reads the first row only; the cursor is closed before the path is checked
                    // and used.
                    picturePath = null;
                    int dataColumn = cursor.getColumnIndex(proj[0]);
                    if (cursor.moveToFirst() && dataColumn != -1) {
                        picturePath = cursor.getString(dataColumn);
                    }
                    cursor.close();
                    if (TextUtils.isEmpty(picturePath)) {
                        showToast("图片错误，请重新选取");
                        return;
                    }
                    Logger.d("----------------pictruePath:" + picturePath);
                    ImageLoader.loadWithPlaceholderAndRadius(mContext, picturePath, R.drawable.ic_btn_upload_achievement,
                            achievementImage, 4);
                    uploadStateText.setVisibility(View.VISIBLE);
                    uploadStateText.setBackgroundResource(R.drawable.bg_c232324_4dp);
                    uploadStateText.setText("上传中...");
                    uploadImage(picturePath);
                    break;
                // The viewer returns RESULT_OK only on delete; clearing both path and URL makes
                // the form invalid again and the next tap opens the photo source dialog.
                case 2: // 查看大图后删除图片
                    picturePath = null;
                    imageUrl = null;
                    achievementImage.setImageResource(R.drawable.ic_btn_upload_achievement);
                    refreshSubmitBtnStatus();
                    break;
                // The chosen phone is trimmed and shown only when non-empty, so an empty result
                // keeps the old number.
                case 3:
                    String selectPhone = IntentUtils.getStringExtra(data, "phone");
                    setPhoneNum(selectPhone);
                    refreshSubmitBtnStatus();
                    break;
                // Applies the order number, and the phone for the "my" source page, from the order
                // list.
                case RESULT_CODE_ALT:
                    handleOrderResult(data);
                    refreshSubmitBtnStatus();
                    break;
                // Replaces the voucher list instead of merging, so a result with no imageList
                // empties it and the hint comes back.
                case 100:
                    // Each returned bean contributes only its car source image URL, in the order
                    // the list returned them.
                    imageUrls = new ArrayList<>();
                    if (data != null && data.getExtras() != null) {
                        ArrayList<TransactionReceiptImgBean> imageList = data.getParcelableArrayListExtra("imageList");
                        if (!CommonUtils.isListEmpty(imageList)) {
                            for (TransactionReceiptImgBean item : imageList) {
                                imageUrls.add(item.getCarSourceImageUrl());
                            }
                        }
                    }
                    refreshCredentialsText();
                    break;
            }

        } else if (requestCode == 0 || requestCode == 1) {//取消
            picturePath = null;
            imageUrl = null;
        }
    }

    /**
     * 显示上传凭证警告框
     */
    private void showUploadVoucherWarning() {
        // Confirmation before submitting without vouchers; "再想想" only closes the dialog and "确定"
        // submits anyway.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("您还未上传成交凭证，伙伴之星活动需上传成交凭证，您确定仍然提交吗？", 15);
        // Static because it only needs the dialog it is given.
        builder.setNegativeButton("再想想", EditSaleAchievementActivity::dismissDialog);
        // Submits without validating again; the dialog is only reached from onSubmitClick after
        // its checks passed.
        builder.setPositiveButton("确定", this::confirmSubmit);
        builder.create().show();
    }

    /**
     * Closes the dialog and leaves the form unchanged.
     */
    private static void dismissDialog(DialogInterface d, int w) {
        d.dismiss();
    }

    /**
     * Dialog callback that forwards to submit.
     */
    private void confirmSubmit(DialogInterface d, int w) {
        submit();
    }

    /**
     * Logs an analytics event for the customer, follow-up or "my" source page, then posts every
     * field. An empty order number is sent as "", and vouchers are sent only while their row is
     * visible, otherwise null.
     */
    private void submit() {
        // The order page and SOURCE_PAGE_NONE log nothing.
        if (sourcePage == SOURCE_PAGE_CUSTOMER) {
            UmengEventUtils.logEvent(this, "YiChe_CustomerInvoiceFromeCustomer");//客户页
        } else if (sourcePage == SOURCE_PAGE_FOLLOW_UP) {
            UmengEventUtils.logEvent(this, "YiChe_CustomerInvoiceFromeFollowUp");//跟进页
        } else if (sourcePage == SOURCE_PAGE_MY) {
            UmengEventUtils.logUmengEvent(this, "YiChe_CustomerInvoiceFromeMy");//我的
        }
        // selectedCar is dereferenced directly; both callers reach here only after isFormValid has
        // required it to be non-null.
        SalesResultApi.submitSalesResult(this, id, dealDate,
                selectedCar.getSerialID(), selectedCar.getSerialName(),
                selectedCar.getCarID(), selectedCar.getCarName(),
                frameNumEdit.getText().toString(),
                tvPhoneNum.getText().toString(),
                experienceEdit.getText().toString(),
                CommonUtils.isEmpty(kv_activity_order_num.getValue()) ? "" : kv_activity_order_num.getValue(),
                activityOrderState + "", imageUrl,
                line_credentials.getVisibility() == View.VISIBLE ? imageUrls : null, new BllCallBack() {

                    @Override
                    public void onSuccess(BaseBean baseBean, Object o) {
                        handleSubmitResult(baseBean, (Boolean) o);
                    }

                    // Shows the server description whatever the outcome, and closes the screen
                    // only when the flag is true, so a refused submit keeps the form for
                    // correction.
                    public void handleSubmitResult(BaseBean baseBean, Boolean isSuccess) {
                        if (EditSaleAchievementActivity.this != null && !EditSaleAchievementActivity.this.isFinishing()) {
                            showToast(baseBean.getDescription());
                            // The Boolean comes from the callback's Object, so the call must hand
                            // back a Boolean here.
                            if (isSuccess) {
                                // Posts the clicked row's position on EventBus so an order list
                                // subscribed to CustomerOrderBean can update that row; -1 means no
                                // position was passed.
                                if (sourcePage == SOURCE_PAGE_ORDER && touchPosition != -1) {
                                    CustomerOrderBean orderBean = new CustomerOrderBean();
                                    orderBean.setPosition(touchPosition);
                                    EventBus.getDefault().post(orderBean);
                                }

                                // Only customer, follow-up and "my" sources with isFilter open the
                                // result list for this phone; order-page and unknown sources just
                                // return.
                                if (isFilter && sourcePage != SOURCE_PAGE_NONE && sourcePage != SOURCE_PAGE_ORDER) {
                                    Intent intent = new Intent(EditSaleAchievementActivity.this, SalesResultListActivity.class);
                                    intent.putExtra("phone", phone);
                                    startActivity(intent);
                                }

                                // RESULT_OK lets a caller that used startActivityForResult refresh
                                // its data.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }

                    // Shows the error and keeps the screen open, so the user can retry.
                    @Override
                    public void onFailure(String error) {
                        showToast(error);
                    }
                });

    }

    /**
     * 打开照片查看
     */
    private void openImageScanner() {
        // Shows the current image, which is a local path before upload and the server URL after; a
        // delete there comes back as request code 2.
        Intent intent = new Intent(this, ScanImagesActivity.class);
        intent.putExtra("titleName", "发票");
        intent.putExtra("imgPath", picturePath);
        startActivityForResult(intent, 2);
    }

    /**
     * Runs the full form check again because the button stays clickable even when styled as
     * disabled.
     */
    public void onSubmitClick(View view) {
        // isFormValid needs imageUrl, selectedCar and dealDate, a 17-character VIN and an
        // 11-character phone. In edit mode (optType 1) it also needs the saved image URL to equal
        // picturePath, a non-yes order state, or a real order number. For example, an edited
        // record marked "是" with a new photo and no number is rejected.
        if (!isFormValid()) {
            return;
        }

        // Also covers new mode, where isFormValid does not look at the order number: "是" with an
        // empty number stops silently.
        if (activityOrderState == ORDER_STATE_YES && CommonUtils.isEmpty(kv_activity_order_num.getValue())) {
            return;
        }

        // 交易凭证数据为空，弹出提示
        if (line_credentials.getVisibility() == View.VISIBLE && CommonUtils.isListEmpty(imageUrls)) {
            showUploadVoucherWarning();
        } else {
            submit();
        }
    }

    /**
     * 发票点击
     */
    public void onPictureClick(View view) {
        // An existing image is shown in the viewer; with none, the photo source dialog opens.
        if (!TextUtils.isEmpty(picturePath)) {
            openImageScanner();
        } else {
            // The old URL is cleared before a new pick, so a cancelled or failed pick leaves no
            // stale server image counted as valid.
            imageUrl = null;
            BusinessFun.showIdNameListDialog(this, ScreenConditionData.photoSourceOptions, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            openCameraWithPermission();
                            break;
                        case 1:
                            IntentUtils.intentToAlbum(EditSaleAchievementActivity.this, 1);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Both the camera and storage permissions must be granted before the capture file is prepared.
     */
    private void openCameraWithPermission() {
        // RxPermissions emits one combined Boolean for the two permissions, true only when both
        // are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // Creates the capture folder if needed; mkdirs makes any missing parent
                        // folders too.
                        if (granted) {
                            File file = new File(AppConstants.CAPTURE_PATH);
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            // The file name comes from the current time, so each capture gets its
                            // own file instead of overwriting the last one.
                            String fileName = DateUtils.getCurrentTime() + ".jpg";
                            File myCaptureFile = new File(file.getAbsolutePath(), fileName);
                            // The path is stored before launching, because the camera result under
                            // request code 0 returns no path and relies on this field.
                            picturePath = myCaptureFile.getAbsolutePath();
                            IntentUtils.takePhoto(EditSaleAchievementActivity.this, 0, myCaptureFile);
                        } else {
                            CommonUtils.showToast(getString(R.string.tip_lacks_permission_camra_storage));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 日期点击
     */
    public void onDateClick(View view) {
        // All date limits are enforced inside the picker's listener, not here.
        showDatePicker();
    }

    /**
     * 车型点击
     */
    public void onModelClick(View view) {
        // Opens the model picker without expecting a result; the choice comes back through the
        // RxBus subscription set in setupListeners.
        Intent intent = new Intent(this, ClueCarSerialsActivity.class);
        // Type 4 makes the picker emit selections this screen accepts; the current car is passed
        // so it can be shown as selected.
        intent.putExtra("from_type", 4);
        intent.putExtra("select_data", selectedCar);
        startActivity(intent);
    }


    /**
     * 交易凭证点击
     */
    public void onCredentialsClick(View view) {
        // Logs an analytics event for each voucher click.
        UmengEventUtils.logUmengEvent(this, "YiCheUploadSalesListClickDealVoucher");//销售列表交易凭证点击次数
        // URLs are wrapped back into beans so the voucher editor receives the same type that
        // request code 100 reads from its imageList extra.
        ArrayList<TransactionReceiptImgBean> data = new ArrayList<>();
        if (!CommonUtils.isListEmpty(imageUrls)) {
            for (String url : imageUrls) {
                TransactionReceiptImgBean bean = new TransactionReceiptImgBean();
                bean.setCarSourceImageUrl(url);
                data.add(bean);
            }
        }
        // An empty list is still sent when no vouchers exist, so the editor opens with nothing
        // selected.
        TransactionReceiptActivity.startForEdit(this, data);
    }


    /**
     * 时间选择器
     */
    private void showDatePicker() {
        // Today's values are read here but only used when the dialog is first built, where the
        // listener captures them and they become the initial selection.
        Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        final int currentMonth = calendar.get(Calendar.MONTH);//月份是0~11的
        final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The dialog is built once; later calls reuse it together with the limits captured the
        // first time.
        if (null == datePickerDialog) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Logger.d(currentYear + "..." + currentMonth + "..." + currentDay);
                    Logger.d(year + "..." + month + "..." + dayOfMonth);
                    // Rejects future dates by comparing year, then month, then day. Today at month
                    // index 5 and day 10, a pick of month 5 day 11 fails at the day check, while
                    // any earlier month of this year passes all three.
                    if (year > currentYear) {
                        CommonUtils.showToastWithDuration(getString(R.string.limit_time), 1500);
                        return;
                    }
                    if (year == currentYear) {
                        if (month > currentMonth) {
                            CommonUtils.showToastWithDuration(getString(R.string.limit_time), 1500);
                            return;
                        }
                        if (month == currentMonth) {
                            if (dayOfMonth > currentDay) {
                                CommonUtils.showToastWithDuration(getString(R.string.limit_time), 1500);
                                return;
                            }
                        }
                    }
                    // Time is set to midnight so the formatted value carries only the day.
                    Calendar cal = Calendar.getInstance();
                    // Calendar months are 0-based like the picker's, so month can be passed
                    // through unchanged.
                    cal.set(year, month, dayOfMonth, 0, 0, 0);
                    String pickedDate = DateUtils.formatDate(cal.getTime());
                    try {
                        // The second limit checks that the formatted date is within two months. A
                        // ParseException is only logged and the date is then accepted.
                        if (!DateUtils.isWithinTwoMonths("yyyy-MM-dd", pickedDate)) {
                            CommonUtils.showToastWithDuration(getString(R.string.limit_before_time), 1500);
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    dealDate = pickedDate;
                    tvDate.setText(dealDate);
                    refreshSubmitBtnStatus();
                }
            }, currentYear, currentMonth, currentDay);
        }

        // Prevents a second show() while the dialog is already open.
        if (datePickerDialog.isShowing()) {
            return;
        }

        datePickerDialog.show();
    }

    /**
     * 检查表格有效性
     */
    private boolean isFormValid() {
        // 表单中 发票图片、车型、车架号、日期、手机号 不可为空
        return !TextUtils.isEmpty(imageUrl)
                && selectedCar != null
                && !TextUtils.isEmpty(dealDate)
                && !TextUtils.isEmpty(frameNumEdit.getText())
                && frameNumEdit.getText().length() == 17
                && !TextUtils.isEmpty(tvPhoneNum.getText())
                && tvPhoneNum.getText().length() == 11 && (optType == 0 || (optType == 1 &&
                (salesResult.getImgUrl().equals(picturePath) || (activityOrderState != ORDER_STATE_YES || hasActivityOrderNumber()))));
    }

    /**
     * True only when both the serial ID and the car ID equal the saved record's; it dereferences
     * salesResult, so it applies only in edit mode.
     */
    private boolean isCarSameAsSaved() {
        return salesResult.getCarSerialID().equals(selectedCar.getSerialID())
                && salesResult.getCarID().equals(selectedCar.getCarID());
    }

    /**
     * 判断是否有活动订单号
     */
    private Boolean hasActivityOrderNumber() {
        // Empty means no number has been chosen yet.
        if (CommonUtils.isEmpty(kv_activity_order_num.getValue())) {
            return false;
        }

        // The "select" hint text counts as no number, in case it was written as a value.
        if (kv_activity_order_num.getValue().equals(getResources().getString(R.string.select))) {
            return false;
        }

        return true;
    }

    /**
     * Changes only appearance: blue background and white text when isFormValid passes, the
     * dialog-style background otherwise. Clicks are not blocked here.
     */
    private void refreshSubmitBtnStatus() {

        // Re-evaluated after every input change: VIN typing, date, model, phone, image upload or
        // removal, and order choices.
        if (isFormValid()) {
            submitBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            submitBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            // Only the background is switched back; the text colour stays as last set.
            submitBtn.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));

        }
    }

    /**
     * 处理订单选择后的结果
     */
    private void handleOrderResult(Intent data) {
        // Expects a non-null result intent carrying userMobile and orderNumber extras.
        String userMobile = data.getStringExtra("userMobile");
        // Stored even when empty, so the next opening of the order list gets that empty value as
        // the current choice.
        orderNumber = data.getStringExtra("orderNumber");
        // The phone is applied through setPhoneText, so it changes only for SOURCE_PAGE_MY.
        if (!CommonUtils.isEmpty(userMobile)) {
            setPhoneText(userMobile);
        }
        if (!CommonUtils.isEmpty(orderNumber)) {
            kv_activity_order_num.setValue(orderNumber);
        }
    }

    /**
     * 来源为我的销售业绩时，设置电话号
     */
    private void setPhoneText(String phoneText) {
        // Other source pages keep their fixed phone, so order results and yes/no choices cannot
        // overwrite it.
        if (sourcePage == SOURCE_PAGE_MY) {
            tvPhoneNum.setText(phoneText);
        }
    }

    /**
     * 从业绩中填充表单
     */
    private void fillFormFromResult(SalesResult data) {
        // Order type 1 marks an activity order: the state is locked to "是", the order and phone
        // divider lines appear, and the existing-order tip is shown. The GONE and VISIBLE pair
        // reveals the number row if hidden.
        if (data.getOrderNumberType() == 1) {
            setOrderYesState(data.getOrderNumber());
            kv_activity_order.setVisibility(View.VISIBLE);
            phoneTopLine.setVisibility(View.VISIBLE);
            setTipsText(getString(R.string.exist_order_hint), View.GONE, View.VISIBLE);
            phoneTopLine.setVisibility(View.VISIBLE);
            orderTopLine.setVisibility(View.VISIBLE);
        }

        // Saved attachments become the voucher list; a record without them leaves imageUrls as it
        // was and the hint stays.
        if (!CommonUtils.isListEmpty(data.getEnclosures())) {
            imageUrls = new ArrayList<>();
            for (SalesResult.EnclosureBean item : data.getEnclosures()) {
                imageUrls.add(item.getEnclosureImgUrl());
            }
        }

        // Runs before the visibility is decided, so the text is right whether the row ends up
        // shown or not.
        refreshCredentialsText();

        // With the remote switch off, only records of order type 0 show vouchers; any other type
        // hides them.
        if (!credentialsConfigOn) {
            if (data.getOrderNumberType() == 0) {
                setCredentialsVisible(true);
            } else {
                setCredentialsVisible(false);
            }
        }

        // The phone of a saved record can never be changed in edit mode.
        kv_phone.setEnabled(false);

        // The thumbnail is shown, while the full image URL goes into picturePath and imageUrl
        // below.
        ImageLoader.loadWithPlaceholderAndRadius(mContext, data.getThumbnailUrl(), R.drawable.ic_btn_upload_achievement,
                achievementImage, 4);
        modelText.setText(data.getModelName());
        tvDate.setText(data.getDealedTime());
        frameNumEdit.setText(data.getVINNumber());
        // Moves the cursor to the end of the trimmed VIN; the null check avoids calling trim on a
        // missing value.
        if (!CommonUtils.isEmpty(data.getVINNumber())) {
            frameNumEdit.setSelection(data.getVINNumber().trim().length());
        }
        setPhoneNum(data.getCustomerMobile());
        experienceEdit.setText(data.getSaleExperience());
        // The saved ID makes the server update this record instead of creating a new one.
        id = data.getID();
        // Both fields take the same saved URL, which keeps the equality in the edit-mode form
        // check true until a new image is chosen.
        picturePath = data.getImgUrl();
        imageUrl = data.getImgUrl();
        // Rebuilt from the record so submit and isFormValid have a car without a new pick; no type
        // is set, since it only matters for RxBus events.
        selectedCar = new FilterCarSelect();
        selectedCar.setSerialID(data.getCarSerialID());
        selectedCar.setSerialName(data.getCarSerialName());
        selectedCar.setCarID(data.getCarID());
        selectedCar.setCarName(data.getCarName());

        // The saved date string is sent back as is if the user never opens the picker.
        dealDate = data.getDealedTime();
    }

    /**
     * 设置手机号
     */
    private void setPhoneNum(String phoneNum) {
        // Empty input leaves the current label untouched; otherwise the number is trimmed first,
        // so " 13x " is shown and counted without spaces toward the 11-character check.
        if (!CommonUtils.isEmpty(phoneNum)) {
            phoneNum = phoneNum.trim();
            tvPhoneNum.setText(phoneNum);
        }
        // With isFilter set, a filled-in number disables the label.
        if (!CommonUtils.isEmpty(phoneNum)) {
            if (isFilter) {
                tvPhoneNum.setEnabled(false);
            }
        }
    }

    /**
     * Makes the view focusable, focuses it and forces the soft keyboard open.
     */
    private void showKeyboard(View et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.findFocus();

        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as hideKeyboard does.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 点击标准说明，弹窗
     */
    @OnClick({R.id.tv_standard_des})
    public void onViewClicked() {
        // Title and body both come from remote config; no fallback text is supplied.
        String configTitle = ConfigManager.getInstance().getConfig("YiCheSalesPerformanceExplain");
        String configContent = ConfigManager.getInstance().getConfig("YiCheSalesPerformanceExplainContent");
        InvoiceUploadingInstructionsDialog instructionsDialog = new InvoiceUploadingInstructionsDialog(this, configContent, configTitle);
        instructionsDialog.show();
    }

    // 选择客户电话
    public void startCustomerPhoneActivity() {
        // The picked phone is read back under request code 3.
        Intent intent = new Intent(this, CustomerPhoneActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Always sets the tip text; the order-number row changes to orderViewState only when its
     * visibility equals viewState. Passing -1, -1 never matches a real visibility value, so only
     * the text changes.
     */
    private void setTipsText(String tipsString, int viewState, int orderViewState) {
        tvTips.setText(tipsString);
        // For example, (VISIBLE, GONE) hides a visible row, while (GONE, VISIBLE) shows a hidden
        // one.
        if (kv_activity_order_num.getVisibility() == viewState) {
            kv_activity_order_num.setVisibility(orderViewState);
        }
    }

    /**
     * 根据电话 获取符合条件的活动订单
     */
    private void loadActiveOrders() {
        // Asks the server whether this phone, customer code and card have activity orders, and
        // adjusts the order rows and voucher row from the answer.
        SalesResultApi.getActiveOrders(this, phone, customerPhoneCode, cardInfoId, new BllCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, Object o) {
                handleActiveOrders(baseBean, (SalesResultActiveOrders) o);
            }

            // Ignores the answer once the screen is finishing, and does nothing for a null body.
            public void handleActiveOrders(BaseBean baseBean, SalesResultActiveOrders bean) {
                if (EditSaleAchievementActivity.this != null && !EditSaleAchievementActivity.this.isFinishing()) {
                    if (bean != null) {
                        // 1 means orders exist: the yes/no row and its dividers appear, but the
                        // choice is still left to the user.
                        if (bean.getHaveActivityOrder() == 1) {
                            kv_activity_order.setVisibility(View.VISIBLE);
                            phoneTopLine.setVisibility(View.VISIBLE);
                            orderTopLine.setVisibility(View.VISIBLE);
                            // -1, -1 updates only the tip text without touching the number row.
                            setTipsText(getString(R.string.exist_order_hint), -1, -1);
                        }

                        // Without the remote switch, vouchers are hidden when orders exist and
                        // shown otherwise.
                        if (!credentialsConfigOn) {
                            if (bean.getHaveActivityOrder() == 1) {
                                setCredentialsVisible(false);
                            } else {
                                setCredentialsVisible(true);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed query only shows a toast; the order rows keep their default state.
                ToastUtils.showToast(error);

            }
        });

    }

    /**
     * 上传图片
     */
    private void uploadImage(String filePath) {
        // Uploads the local file; the "上传中..." label set by the caller stays until one of the
        // callbacks below runs.
        SalesResultApi.uploadPhoto(this, filePath, new BllCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, Object o) {
                handleUploadSuccess(baseBean, (LocalMedia) o);
            }

            // The callback's Object must be a LocalMedia holding the server URL.
            public void handleUploadSuccess(BaseBean baseBean, LocalMedia media) {
                if (EditSaleAchievementActivity.this != null && !EditSaleAchievementActivity.this.isFinishing()) {
                    uploadStateText.setVisibility(View.GONE);
                    // Both fields switch to the server URL, so the form becomes valid and later
                    // viewing loads the remote image.
                    imageUrl = media.getImgurl();
                    picturePath = media.getImgurl();
                    ImageLoader.loadWithPlaceholderAndRadius(mContext, picturePath, R.drawable.ic_btn_upload_achievement,
                            achievementImage, 4);
                    refreshSubmitBtnStatus();
                }
            }

            @Override
            public void onFailure(String error) {
                if (EditSaleAchievementActivity.this != null && !EditSaleAchievementActivity.this.isFinishing()) {
                    Logger.d("------------error:" + error);
                    // Clearing both fields makes the next tap start a new pick instead of opening
                    // the viewer.
                    picturePath = null;
                    imageUrl = null;
                    // Loading a null path falls back to the placeholder, and the explicit
                    // setImageResource below then sets it anyway.
                    ImageLoader.loadWithPlaceholderAndRadius(mContext, picturePath, R.drawable.ic_btn_upload_achievement,
                            achievementImage, 4);
                    uploadStateText.setVisibility(View.VISIBLE);
                    uploadStateText.setBackgroundResource(R.drawable.bg_cf9a66_4dp);
                    uploadStateText.setText("上传失败");
                    // Label and background show the failure until the next pick.
                    achievementImage.setImageResource(R.drawable.ic_btn_upload_achievement);
                    refreshSubmitBtnStatus();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes under the same event key used in setupListeners so later car selections no
        // longer reach this screen.
        RxBus.getInstance().unsubscribe("event_clue_car_select", filterCarObservable);

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View view) {
        super.onClickLeft(view);
        // Hides the keyboard after the base back handling, so it does not stay open over the
        // previous screen.
        hideKeyboard();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // The window token comes from the decor view; when none exists yet, nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null instead of creating a decor view, so this call has no side
        // effects.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Fills the counter format string with the current length, for example 12 characters gives
     * that string with 12 in it.
     */
    private void updateLimitText(int length) {
        tvLimit.setText(getString(R.string.input_text_limit, length));
    }
}
