/*
 * Shows the customer card behind an IM conversation, with two record lists under it (consult
 * records and operation records) that a pair of radio tabs switches between. getDatas reads the
 * ids from the intent and calls loadCustomInfo. Its success callback stores the card, normalizes
 * customerIMID and then loads whichever list isConsult selects. Changing the intention posts the
 * "event_customer_info_modify" RxBus event, which this activity also subscribes to, so the card
 * reloads and, with refresh set, the new display name is pushed into the IM user cache. A layout
 * offset captured once is compared with the scroll position to decide whether a pinned copy of the
 * tabs is shown.
 */
package com.mivanix.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.adapter.IMConsultListAdapter;
import com.mivanix.partner.adapter.IMOperationListAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.IMConsultRecord;
import com.mivanix.partner.bean.IMCustomerInfo;
import com.mivanix.partner.bean.IMOperationRecord;
import com.mivanix.partner.bll.ClueCustomerBll;
import com.mivanix.partner.bll.IMCustomerInfoBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.partner.rongcould.UIConversation;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.EnumConstants;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.tools.utils.UiUtils;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.MyListView;
import com.mivanix.partner.common.tools.widget.MyScrollView;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

public class IMCustomDetailActivity extends BaseNetActivity implements MyScrollView.OnScrollListener {

    /**
     * Page size sent as a string with every consult-record load, which always starts from "0", so
     * only the first page is ever requested here.
     */
    private String pagesize = "20";

    /**
     * Intent extra keys read by getDatas; a missing customer id defaults to "-1" and the other two
     * default to an empty string.
     */
    public static final String KEY_CUSTOMID = "key_custom_id";
    public static final String KEY_DEALERUSERID = "key_dealeruser_id";
    public static final String KEY_IM_ID = "key_IM_id";

    private static final String OPERATION_TYPE_CALL = "0";//0:电话
    private static final String OPERATION_TYPE_SMS = "1";//1：短信
    private static final String OPERATION_TYPE_EDIT = "2";//2：修改客户信息

    public static final String RXBUS_EVENT_PLATE_PLACE_SETTING_CLUE_CUSTOMER_DETAIL = "ClueCustomDetailActivity_cmd_plate_place_setting";

    private MyScrollView scrollView;
    private View area_list_rg;//跟进记录按钮整个区域
    private View area_loadrecords;//跟进记录按钮在顶部悬浮区域
    private RadioButton topview_result, topview_operation;//顶部悬浮时显示的Radio
    private RadioButton tab_result, tab_operation;//顶部

    /**
     * Both values are captured once by the global layout listener in initObservable, while
     * rgLayoutTop is still zero or less, and are then compared against scrollY in onScroll.
     */
    private int rgLayoutTop;//单选按钮自身的在布局中的顶部偏移值
    private int rgHeight;//单选按钮自身的高度

    private View ll_cardview;
    private View rl_card_root;//卡片跳转区域
    private TextView tv_name, tv_phone, tag_dk, tag_zh, tv_nick_name;//IM昵称
    private TextView tv_intention;//整个意向度区域
    private View area_intention;//意向度的点击区域
    private ImageView ic_intention;//意向度的图标

    private View area_bottom;
    private View rl_call;
    private View view_fill_empty;

    private MyListView consultListView;
    private View empty_view;
    private IMConsultListAdapter mAdapter;
    private List<IMConsultRecord> consultRecords;

    private MyListView operationListView;
    private IMOperationListAdapter mOperAdapter;
    private List<IMOperationRecord> operRecords;

    private List<String> customIds;

    private IMCustomerInfo customerInfo;
    /**
     * Starts as the intent value, but every successful card load replaces it with the server's id,
     * or "-1" when that is empty; record loads and intention updates all use the current value.
     */
    private String customerIMID;
    private  String dasAccountID;
    private  String imID;
    /**
     * Kept as a field so onDestroy can unregister the same observable that initObservable
     * registered.
     */
    private Observable<Boolean> mCustomerModifyObservable;

    private boolean isConsult = true;//点击的是否是跟进记录
    private boolean isEditable = true;//是否可编辑，如果不可编辑，则意向度无动作且隐藏底部区域
    /**
     * Set only by the RxBus subscription and consumed by the next successful card load, which
     * clears it before updating the IM user name, so each event causes at most one name update.
     */
    private boolean refresh = false;


    @Override
    protected void onDestroy() {
        // Drops view and adapter references so pending network callbacks do not keep them
        // reachable after the activity is gone; those callbacks and the delayed tab check return
        // early once the activity is destroyed.
        view_fill_empty = null;
        empty_view = null;
        rl_call = null;
        topview_operation = null;
        topview_result = null;
        tab_operation = null;
        tab_result = null;
        tv_intention = null;
        area_bottom = null;
        scrollView = null;
        rl_card_root = null;
        area_intention = null;
        tv_name = null;
        tv_phone = null;
        tag_dk = null;
        tag_zh = null;
        tv_nick_name = null;
        ic_intention = null;
        consultListView = null;
        mAdapter = null;
        mOperAdapter = null;
        operationListView = null;
        area_loadrecords = null;
        area_list_rg = null;
        // Uses the same event key as initObservable; without this the subscription would keep
        // reloading a destroyed activity.
        RxBus.getInstance().unregister("event_customer_info_modify", mCustomerModifyObservable);//取消注册观察者
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("客户相关");
        // initViews must run before initObservable, which reads area_list_rg, and getDatas runs
        // last because its callbacks write to the views and adapters.
        addContentView(R.layout.activity_custom_detail_from_im);
        initViews();
        initObservable();
        getDatas();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, then reruns getDatas, which recreates both record lists and
        // reloads the card from the ids in getIntent().
        setIntent(intent);
        getDatas();
    }


    private void initViews() {
        area_bottom = findViewById(R.id.area_bottom);
        rl_call = findViewById(R.id.rl_call);
        view_fill_empty = findViewById(R.id.view_fill_empty);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        scrollView.setOnScrollListener(this);
        area_list_rg = findViewById(R.id.area_list_rg);
        area_loadrecords = findViewById(R.id.area_loadrecords);
        topview_result = (RadioButton) findViewById(R.id.topview_result);
        topview_operation = (RadioButton) findViewById(R.id.topview_operation);
        tab_result = (RadioButton)findViewById(R.id.tab_result);
        tab_operation = (RadioButton)findViewById(R.id.tab_operation);

        ll_cardview = findViewById(R.id.ll_cardview);
        rl_card_root = findViewById(R.id.rl_card_root);
        // Before the first successful load customerInfo is null, so the detail screen starts
        // without the "key_customer" JSON extra.
        rl_card_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(IMCustomDetailActivity.this, IMClueCustomInfoDetailActivity.class);
                if (customerInfo != null) {
                    it.putExtra("key_customer", JSON.toJSONString(customerInfo));
                }
                startActivity(it);
            }
        });
        area_intention = findViewById(R.id.area_intention_click);
        area_intention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable) {
                    showIntentionDialog();
                }
            }
        });
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tag_dk = (TextView) findViewById(R.id.tag_dk);
        tag_zh = (TextView) findViewById(R.id.tag_zh);
        tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);
        tv_intention = (TextView) findViewById(R.id.tv_intention);
        ic_intention = (ImageView) findViewById(R.id.ic_intention);
        empty_view = findViewById(R.id.empty_view);

        // Both lists share one empty view; the tab handlers toggle the visibility of the lists
        // themselves.
        consultListView = (MyListView) findViewById(R.id.refresh_list_consult);
        mAdapter = new IMConsultListAdapter(this);
        consultListView.setAdapter(mAdapter);
        consultListView.setEmptyView(empty_view);
        operationListView = (MyListView) findViewById(R.id.refresh_list_operation);
        mOperAdapter = new IMOperationListAdapter(this);
        operationListView.setAdapter(mOperAdapter);
        operationListView.setEmptyView(empty_view);
    }

    /**
     * 自定义Scroolview与列表冲突
     * 给radio按钮的父级布局添加一个ViewTreeObserver对象，自定义一个变量，
     * 通过mOnGlobalLayoutListener对象的onGlobalLayout方法让每次键盘和其他状态改变时都会回调这个方法，
     * 保持他们的高度和顶部Y值 注意：onGlobalLayout方法会多次回调
     */
    @Override
    public void onScroll(int scrollY) {
        Logger.d("距离顶部scrollY" + scrollY);
        // rgHeight is a height and never negative, so any scrollY below rgLayoutTop also passes
        // the second test, and the pinned tabs hide whenever scrolling is above the captured
        // offset. With offset 600 and height 100, scrollY 650 pins the tabs and 550 unpins them.
        // Before layout is captured the offset is 0, so every scroll pins.
        if (scrollY >= rgLayoutTop) {
            showSuspend();
        } else if (scrollY <= rgLayoutTop + rgHeight) {
            removeSuspend();
        }
    }

    /**
     * 显示出悬浮运营提醒记录
     */
    private void showSuspend() {
        Logger.d("屏幕位置：  显示吸顶showSuspend");
        area_loadrecords.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏悬浮运营提醒记录
     */
    private void removeSuspend() {
        Logger.d("屏幕位置：  移除吸顶removeSuspend");
        area_loadrecords.setVisibility(View.GONE);
    }

    /**
     * 每次加载完成后 控制运营提醒悬浮区域
     */
    private void controlSuspend() {
        // The 100 ms delay lets the new list content lay out before the real tab row's screen
        // position is read. At or below 77dp the pinned copy hides, otherwise it shows: at density
        // 3 the threshold is 231px, so y 300 hides it and y 100 shows it.
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) return;
                        // getLocationOnScreen fills index 0 with x and index 1 with y in screen
                        // pixels, which is why only location[1] is compared.
                        int[] location = new int[2];
                        area_list_rg.getLocationOnScreen(location);
                        final int y = location[1];
                        if(y >= AppUtils.dip2px(77)){
                            removeSuspend();
                        }else{
                            showSuspend();
                        }
                        Logger.d("屏幕位置：  Y:" + y);
                    }
                }, 100);

    }

    /**
     * Scrolls by moving focus to the name view at the top of the card rather than by setting an
     * offset; the view must be made focusable in touch mode, or requestFocus would not take effect
     * in touch mode.
     */
    private void scrollToTop() {
        tv_name.setFocusable(true);
        tv_name.setFocusableInTouchMode(true);
        tv_name.requestFocus();
    }
    /**
     * 显示意向度对话框，供销售更改用户的意向度
     */
    private void showIntentionDialog() {
        BusinessFun.showIdNameListDialog(this, EnumConstants.detailIntentionList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the same list the dialog shows, so the position maps to the
                // chosen entry. On success the card and the active tab's list are reloaded, and
                // the posted event is also received by this activity's own subscription, which
                // triggers a second card load with refresh set.
                String intentionId = EnumConstants.detailIntentionList.get(position).getId();
                ClueCustomerBll.setBuyPotential(IMCustomDetailActivity.this, customerIMID, intentionId, "2", new BllCallBack<Boolean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, Boolean data) {
                        loadCustomInfo(customerIMID,dasAccountID,imID);
                        sendChange();
                    }

                    @Override
                    public void onFailure(String message) {
                        AppUtils.showToast(message);
                    }
                });
            }
        });
    }

    /**
     * 发送客户信息修改事件
     */
    private void sendChange() {
        // Any subscriber to this key reloads on receipt; the payload is ignored by the
        // subscription in initObservable.
        RxBus.getInstance().dispatch("event_customer_info_modify", true);
    }

    /**
     * 跟进记录选项
     * @param view
     */
    public void onLoadConsultRecords(View view) {
        // Takes a View so it can be bound as a click handler. Both the pinned and the inline radio
        // pairs are set so the two copies of the tabs always agree.
        isConsult = true;
        topview_result.setChecked(true);
        topview_operation.setChecked(false);
        tab_result.setChecked(true);
        tab_operation.setChecked(false);
        consultListView.setVisibility(View.VISIBLE);
        operationListView.setVisibility(View.GONE);

        // scrollToTop and controlSuspend run right away here because showConsultRecords does
        // neither once the data arrives.
        loadConsultRecords(customerIMID,"0",pagesize);
        scrollToTop();
        controlSuspend();
    }

    /**
     * 运营提醒选项
     * @param view
     */
    public void onLoadOperationRecords(View view) {
        // No scroll or pin adjustment here: showOperationRecords does both after the records
        // arrive.
        isConsult = false;
        topview_result.setChecked(false);
        topview_operation.setChecked(true);
        tab_result.setChecked(false);
        tab_operation.setChecked(true);
        operationListView.setVisibility(View.VISIBLE);
        consultListView.setVisibility(View.GONE);

        loadOperationRecords(customerIMID);
    }

    private void getDatas() {
        // New empty lists on every call; the show methods copy the results into them and hand them
        // to the adapters.
        operRecords = new ArrayList<>();
        consultRecords = new ArrayList<>();
        // "-1" matches the value loadCustomInfo substitutes when the server returns an empty
        // customer id.
        customerIMID = IntentUtils.getStringExtra(getIntent(), IMCustomDetailActivity.KEY_CUSTOMID, "-1");
        dasAccountID = IntentUtils.getStringExtra(getIntent(),IMCustomDetailActivity.KEY_DEALERUSERID, "");
        imID = IntentUtils.getStringExtra(getIntent(),IMCustomDetailActivity.KEY_IM_ID,"");
        loadCustomInfo(customerIMID,dasAccountID,imID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the view opens at the card rather than at a
        // previous scroll position.
        scrollToTop();
    }

    /**
     * 加载客户个人卡片信息
     *
     * @param CustomerIMID
     */
    private void loadCustomInfo(final String CustomerIMID, final String DasAccountID , final String IMID) {
        IMCustomerInfoBll.getIMCustomerInfo(this, CustomerIMID, DasAccountID,IMID,new BllCallBack<IMCustomerInfo>() {
            @Override
            public void onSuccess(BaseBean baseBean, IMCustomerInfo info) {
                if (isDestroyed()) return;
                Logger.d("刷新客户资料");
                // On success the card is shown; on failure it is hidden and the filler view takes
                // its place.
                ll_cardview.setVisibility(View.VISIBLE);
                customerInfo = info;
                showCustomInfo(info);
                // Normalized before the list load below, so the records are fetched with the
                // server's id rather than the one taken from the intent.
                customerIMID = TextUtils.isEmpty(info.getCustomerIMID()) ? "-1" : info.getCustomerIMID();
                // Reloads only the active tab so the visible list matches the possibly changed
                // customer id.
                if(isConsult){
                    loadConsultRecords(customerIMID,"0",pagesize);
                }else{
                    loadOperationRecords(customerIMID);
                }
                if (refresh) {
                    refresh = false;
                    // Looks up the cached IM user by the IMID parameter and renames it to the
                    // server's display name; nothing is posted when that user is not cached.
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(IMID);
                    if (userInfo != null) {
                        userInfo.setName(info.getShowImName());
                        UIConversation.post(userInfo);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (isDestroyed()) return;
                ll_cardview.setVisibility(View.GONE);
                view_fill_empty.setVisibility(View.VISIBLE);
                AppUtils.showToast(message);
            }
        });
    }


    private void showCustomInfo(IMCustomerInfo customInfo) {
        if (customInfo != null) {//避免空指针异常
            UiUtils.setTextOrHint(tv_name, customInfo.getCustomerName(), "");
            UiUtils.setTextOrHint(tv_phone, customInfo.getCustomerPhone(), "");
            // The call button is only recolored and still receives clicks; callUp ignores an empty
            // number.
            if (TextUtils.isEmpty(customInfo.getCustomerPhone())) {
                rl_call.setBackgroundColor(getResources().getColor(R.color.gray_d));
            } else {
                rl_call.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            }
            // The tag shows only when a value is present; a value other than "0" or "1" leaves the
            // tag visible with whatever text it already had. The replacement tag below follows the
            // same rule.
            if (!TextUtils.isEmpty(customInfo.getLoanType())) {
                tag_dk.setVisibility(View.VISIBLE);
                if (customInfo.getLoanType().trim().equals("0")) {
                    UiUtils.setTextOrHint(tag_dk, "全款", "");
                }
                if (customInfo.getLoanType().trim().equals("1")) {
                    UiUtils.setTextOrHint(tag_dk, "贷款", "");
                }
            }
            if (!TextUtils.isEmpty(customInfo.getReplacementType())) {
                tag_zh.setVisibility(View.VISIBLE);
                if (customInfo.getReplacementType().trim().equals("0")) {
                    UiUtils.setTextOrHint(tag_zh, "非置换", "");
                }
                if (customInfo.getReplacementType().trim().equals("1")) {
                    UiUtils.setTextOrHint(tag_zh, "置换", "");
                }
            }
            UiUtils.setTextOrHint(tv_nick_name, "昵称：" + customInfo.getCustomerNickName(), "");
            // "0" shows the text form; "1" and "2" show the high or low icon instead; an empty or
            // other value leaves both views as they were.
            if (!TextUtils.isEmpty(customInfo.getBuyPotential())) {
                if (customInfo.getBuyPotential().trim().equals("0")) {
                    ic_intention.setVisibility(View.GONE);
                    tv_intention.setVisibility(View.VISIBLE);
                }
                if (customInfo.getBuyPotential().trim().equals("1")) {
                    ic_intention.setVisibility(View.VISIBLE);
                    tv_intention.setVisibility(View.GONE);
                    ic_intention.setImageResource(R.drawable.ic_intention_high);
                }
                if (customInfo.getBuyPotential().trim().equals("2")) {
                    ic_intention.setVisibility(View.VISIBLE);
                    tv_intention.setVisibility(View.GONE);
                    ic_intention.setImageResource(R.drawable.ic_intention_low);
                }
            }
            if (isEditable) {
                area_bottom.setVisibility(View.VISIBLE);
            } else {
                area_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载运营提醒记录
     */
    private void loadOperationRecords(String customId) {
        // Unlike consult records, this request takes no paging arguments, so the whole list is
        // replaced on each load.
        IMCustomerInfoBll.getOperationRecords(this, customId,  new BllCallBack<List<IMOperationRecord>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<IMOperationRecord> culeoperationrecords) {
                if (isDestroyed()) return;
                Logger.d("刷新跟进记录");
                showOperationRecords(culeoperationrecords);
            }

            @Override
            public void onFailure(String message) {
                AppUtils.showToast(message);
            }
        });
    }

    private void showOperationRecords(List<IMOperationRecord> records) {
        // The same list instance is cleared, refilled and then given to the adapter, so the
        // adapter sees the new contents after setData.
        operRecords.clear();
        operRecords.addAll(records);
        mOperAdapter.setData(operRecords);
        // Re-attaches the shared empty view when no records came back, because the consult list
        // may have been the last one to claim it.
        if (AppUtils.checkListIsNull(records)) {
            operationListView.setEmptyView(empty_view);
        }
        Logger.d("hxh  showOperationRecords");
        scrollToTop();
        controlSuspend();
    }

    /**
     * 加载跟进记录
     */
    private void loadConsultRecords(String customerIMID, String leadcreatetime, String pagesz_number) {
        IMCustomerInfoBll.getConsultRecords(this, customerIMID, leadcreatetime, pagesz_number, new BllCallBack<List<IMConsultRecord>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<IMConsultRecord> imConsultRecords) {
                if (isDestroyed()) return;
                Logger.d("刷新咨询记录");
                showConsultRecords(imConsultRecords);
            }

            @Override
            public void onFailure(String message) {
                AppUtils.showToast(message);
            }
        });
    }

    /**
     * Replaces the shown records with the first page only; nothing here appends further pages.
     */
    private void showConsultRecords(List<IMConsultRecord> records) {
        consultRecords.clear();
        consultRecords.addAll(records);
        mAdapter.setData(consultRecords);
    }

    /**
     * Empty numbers do nothing. After CALL_PHONE is granted, the call is marked on the server
     * first, and only its success opens the dialer, using the number the server returns rather
     * than phonenum. ACTION_DIAL fills in the dialer without placing the call.
     */
    private void callUp(final String phonenum) {
        if (!TextUtils.isEmpty(phonenum)) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request("android.permission.CALL_PHONE")
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                IMCustomerInfoBll.markCustomConnectedCallTel(IMCustomDetailActivity.this, customerIMID, dasAccountID, phonenum, new BllCallBack<String>() {
                                    @Override
                                    public void onSuccess(BaseBean baseBean, String data) {
                                        if (isDestroyed()) return;
                                        EPLogDBUtil.getInstance().saveLog("会话客户打电话失败 (电话：" + tv_phone.getText().toString() + " 客户名称： "+tv_name.getText().toString()+" )");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        if (isDestroyed()) return;
                                        EPLogDBUtil.getInstance().saveLog("会话客户打电话失败 (电话：" + tv_phone.getText().toString() + " 客户名称： "+tv_name.getText().toString()+" )");
                                        // The retry dialog calls callUp again with the number
                                        // currently displayed, which repeats the permission
                                        // request and the server mark; Cancel just closes it.
                                        final AlertDialog.Builder builderTip = new AlertDialog.Builder(
                                                IMCustomDetailActivity.this)
                                                .setTitle(getString(R.string.title_tip))
                                                .setMessage("由于网络原因，您的操作请求超时，请您尝试重新操作")
                                                .setPositiveButton(
                                                        getString(R.string.title_sure),
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                callUp(tv_phone.getText().toString());
                                                                dialog.cancel();
                                                            }
                                                        })
                                                .setNegativeButton(getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                });
                                        builderTip.create().show();
                                    }
                                });
                            } else {
                                AppUtils.showToast(getString(R.string.tip_lacks_permission_phone));
                            }
                        }
                    });
        }
    }

    private void markCustomConnected(String userId, String customId, String type, boolean isconnected) {
    }

    /**
     * Reads the number from the displayed phone text, which is empty until a card with a phone
     * number has loaded.
     */
    public void OnCall(View v) {
        if (tv_phone != null) {
            callUp(tv_phone.getText().toString());
        }
    }

    /**
     * Opens a private chat with imID, titled with the nickname, or with the customer name when the
     * nickname is empty.
     */
    public void OnSendSMS(View v){
        RongIM.getInstance().startPrivateChat(this, imID, TextUtils.isEmpty(customerInfo.getCustomerNickName())?customerInfo.getCustomerName():customerInfo.getCustomerNickName());
    }


    private void initObservable() {
        // Events are delivered on the main thread, and each reload reads the id fields as they are
        // at that moment, not as they were at registration.
        mCustomerModifyObservable = RxBus.getInstance().register("event_customer_info_modify", Boolean.class);
        mCustomerModifyObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean modifyCustomer) {
                        refresh = true;
                        loadCustomInfo(customerIMID,dasAccountID,imID);
                    }
                });

        ViewTreeObserver viewTreeObserver = area_list_rg.getViewTreeObserver();
        // onGlobalLayout fires after every layout pass, so the guard records the values only the
        // first time a positive top is seen; if the top stays 0, the values are retaken on later
        // layouts. getTop is relative to the parent, not to the screen.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //尚未取得有效顶部偏移值时记录高度和顶部偏移值
                if (rgLayoutTop <= 0) {
                    rgHeight = area_list_rg.getHeight();
                    rgLayoutTop = area_list_rg.getTop();

                    Logger.d("111.======================================onWindowFocusChanged rgLayoutTop:" + rgLayoutTop);
                }
            }
        });
    }


}
