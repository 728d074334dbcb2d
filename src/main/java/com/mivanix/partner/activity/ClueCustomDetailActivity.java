/*
 * Shows the detail screen for one lead customer. It reads the customer id and account id from the
 * launching intent, loads the customer info plus either the consult list or the follow-up list
 * through ClueCustomerBll callbacks, and fills the views. Two pairs of tab buttons are always
 * checked together: an inline pair and a floating copy that appears once the page scrolls past the
 * inline pair. The checked pair decides which list refreshDatas reloads. Calling, texting and
 * changing intention first update the server, then reload this screen and post an event so
 * customer lists refresh. Transferring the customer closes the screen.
 */
package com.mivanix.partner.activity;

import android.Manifest;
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
import com.mivanix.partner.adapter.ClueConsultListAdapter;
import com.mivanix.partner.adapter.ClueOperationListAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.ClueCustomerInfo;
import com.mivanix.partner.bean.CuleConsultRecord;
import com.mivanix.partner.bean.CuleOperationRecord;
import com.mivanix.partner.bean.DasAccount;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.bll.ClueCustomerBll;
import com.mivanix.partner.bll.ClueCustomerDispatchBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.AuthorityUtil;
import com.mivanix.partner.utils.EnumConstants;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.tools.utils.UiUtils;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.widget.ClueCustomerDispatchDialog;
import com.mivanix.partner.common.tools.widget.MyListView;
import com.mivanix.partner.common.tools.widget.MyScrollView;
import com.mivanix.partner.common.tools.widget.SendSMSDialog2;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

/**
 * Implements the scroll listener so the scroll offset can show or hide the floating tab bar; it is
 * registered on the scroll view in initViews.
 */
public class ClueCustomDetailActivity extends BaseNetActivity implements MyScrollView.OnScrollListener {

    public final static String RXBUS_EVENT_PLATE_PLACE_SETTING_CLUE_CUSTOMER_DETAIL = "ClueCustomDetailActivity_cmd_plate_place_setting";

    /**
     * Intent extra holding the customer id; getDatas finishes the screen when it is missing or
     * empty.
     */
    public static final String KEY_CUSTOMID = "key_custom_id";

    /**
     * Intent extra holding the account id; it defaults to an empty string and is passed unchanged
     * to every server call that takes it.
     */
    public static final String KEY_DASACCOUNTID = "key_dasaccount_id";

    private final static String OPERATION_TYPE_CALL = "0";

    private final static String OPERATION_TYPE_SMS = "1";

    private final static String OPERATION_TYPE_EDIT = "2";

    /**
     * Set true by onLoadConsultRecords and false by onLoadOperationRecords.
     */
    private boolean isConsult = true;

    /**
     * Starts true and is replaced from the customer's permission flag each time info loads, so a
     * tap on the intention row before the first load still opens the dialog.
     */
    private boolean isEditable = true;

    private String customId;

    private String dasAccountId;

    /**
     * area_loadrecords is the floating tab bar toggled by showSuspend/removeSuspend; area_bottom
     * holds the call and SMS buttons shown only when the customer is editable.
     */
    private View layout_call_phone, layout_send_msg, area_bottom, root_layout, area_loadrecords;

    private TextView tv_name, tv_time, tv_city, tv_phone, tv_intention, tag_dk, tag_zh, tv_dasaccount;

    private View rl_card_root, layout_dasaccount;

    private View layout_intention;

    private ImageView ic_status, ic_intention, ic_intention_edit;

    private Observable<Boolean> mRefreshObservable;

    private MyScrollView scrollView;

    private View area_list_rg;

    /**
     * Top offset and height of the inline tab bar, captured on the first layout pass that yields a
     * positive top; onScroll compares the scroll offset against them.
     */
    private int rgLayoutTop, rgHeight;

    /**
     * topview_* belong to the floating bar and tab_* to the inline bar; both tab handlers always
     * set the two pairs to the same state.
     */
    private RadioButton topview_result, topview_operation, tab_result, tab_operation;

    private View layout_consult;

    private View layout_operation;

    private MyListView consultListView;

    private ClueConsultListAdapter mAdapter;

    private ClueOperationListAdapter mOperAdapter;

    private View consult_empty_view, operation_empty_view;

    private MyListView operationListView;

    private View ll_loadmore;

    /**
     * Last customer info returned by the server; null until the first successful load, and read by
     * the card click and the SMS listener.
     */
    private ClueCustomerInfo customerInfo;

    /**
     * Invoked by SendSMSDialog2 with the chosen template; opens the SMS app addressed to the
     * loaded customer's phone with the template text as body, and does nothing when no info or no
     * phone is loaded.
     */
    private SendSMSDialog2.SmsSelectListener onSmsSelected = new SendSMSDialog2.SmsSelectListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onSmsSelected(SmsItemBean itemBean) {
            if (customerInfo != null && !AppUtils.strIsNull(customerInfo.getCustomerPhone())) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + customerInfo.getCustomerPhone()));
                intent.putExtra("sms_body", itemBean.getTemplateContent());
                startActivity(intent);
            }
        }
    };

    private boolean isLoaded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: initViews must run before initObservable, which reads area_list_rg, and
        // getDatas runs last because refreshDatas reads tab and floating-bar state.
        super.onCreate(savedInstanceState);
        setTitleName("客户相关");
        addContentView(R.layout.activity_custom_detail_from_clue);
        initViews();
        initObservable();
        getDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the page returns to the customer name after another screen
        // closes.
        scrollToTop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same tag used in initObservable so modify events stop reaching this
        // destroyed screen.
        RxBus.getInstance().unregister("event_clue_customer_info_modify", mRefreshObservable);
    }

    private void initViews() {
        area_bottom = findViewById(R.id.area_bottom);
        layout_send_msg = findViewById(R.id.layout_send_msg);
        layout_call_phone = findViewById(R.id.layout_call_phone);
        root_layout = findViewById(R.id.root_layout);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        // Every scroll reports its offset to onScroll, which drives the floating tab bar.
        scrollView.setOnScrollListener(this);
        area_list_rg = findViewById(R.id.area_list_rg);
        area_loadrecords = findViewById(R.id.area_loadrecords);
        topview_result = (RadioButton) findViewById(R.id.topview_result);
        topview_operation = (RadioButton) findViewById(R.id.topview_operation);
        tab_result = (RadioButton) findViewById(R.id.tab_result);
        tab_operation = (RadioButton) findViewById(R.id.tab_operation);
        rl_card_root = findViewById(R.id.rl_card_root);
        rl_card_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full info screen; the customer is passed as a JSON string only once it
                // has loaded, otherwise the extra is absent.
                Intent it = new Intent(ClueCustomDetailActivity.this, ClueCustomInfoDetailActivity.class);
                if (customerInfo != null) {
                    it.putExtra("key_customer", JSON.toJSONString(customerInfo));
                }
                startActivity(it);
            }
        });
        layout_intention = findViewById(R.id.layout_intention);
        layout_intention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read-only customers, where the permission flag is not "1", cannot change
                // intention.
                if (isEditable) {
                    showIntentionDialog();
                }
            }
        });
        ic_intention_edit = (ImageView) findViewById(R.id.ic_intention_edit);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tag_dk = (TextView) findViewById(R.id.tag_dk);
        tag_zh = (TextView) findViewById(R.id.tag_zh);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_intention = (TextView) findViewById(R.id.tv_intention);
        ic_status = (ImageView) findViewById(R.id.ic_status);
        ic_intention = (ImageView) findViewById(R.id.ic_intention);
        tv_dasaccount = (TextView) findViewById(R.id.tv_dasaccount);
        layout_dasaccount = findViewById(R.id.layout_dasaccount);
        layout_consult = findViewById(R.id.layout_consult);
        consult_empty_view = findViewById(R.id.consult_empty_view);
        ll_loadmore = findViewById(R.id.ll_loadmore);
        consultListView = (MyListView) findViewById(R.id.refresh_list_consult);
        mAdapter = new ClueConsultListAdapter(this);
        consultListView.setAdapter(mAdapter);
        layout_operation = findViewById(R.id.layout_operation);
        operation_empty_view = findViewById(R.id.operation_empty_view);
        operationListView = (MyListView) findViewById(R.id.refresh_list_operation);
        mOperAdapter = new ClueOperationListAdapter(this);
        operationListView.setAdapter(mOperAdapter);
    }

    private void initObservable() {
        // Other screens post a Boolean on this tag after editing the customer; only true values
        // trigger a reload. Results are observed on the main thread because refreshDatas touches
        // views.
        mRefreshObservable = RxBus.getInstance().register("event_clue_customer_info_modify", Boolean.class);
        mRefreshObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean event) {
                        if (event) {
                            refreshDatas();
                        }
                    }
                });
        ViewTreeObserver viewTreeObserver = area_list_rg.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The guard keeps the first positive measurement. While the top is still 0 every
                // layout pass measures again, and once it is positive later layout changes are
                // ignored.
                if (rgLayoutTop <= 0) {
                    rgHeight = area_list_rg.getHeight();
                    rgLayoutTop = area_list_rg.getTop();
                    Logger.d("111.======================================onWindowFocusChanged rgLayoutTop:" + rgLayoutTop);
                }
            }
        });
    }

    @Override
    public void onScroll(int scrollY) {
        // Example: with top 600 px and height 50 px the floating bar appears at scrollY >= 700 and
        // disappears below it.
        if (scrollY >= (rgLayoutTop + rgHeight * 2)) {
            showSuspend();
        } else {
            removeSuspend();
        }
    }

    private void showSuspend() {
        area_loadrecords.setVisibility(View.VISIBLE);
    }

    private void removeSuspend() {
        area_loadrecords.setVisibility(View.GONE);
    }

    /**
     * After a list reload the content height changes without a scroll event, so this re-evaluates
     * the floating bar from screen position. The 100 ms delay lets the new layout settle before
     * measuring.
     */
    private void controlSuspend() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                area_list_rg.getLocationOnScreen(location);//获取在屏幕上的绝对坐标
                int Y = location[1];//Y轴坐标
                // The 77 dp threshold is converted to pixels with AppUtils.dip2px. At or below
                // that screen Y the inline bar is still visible and the floating bar hides; above
                // it the floating bar shows.
                if (Y >= AppUtils.dip2px(77)) {//距屏幕顶部不小于77dp时隐藏悬浮栏，否则显示
                    removeSuspend();
                } else {
                    showSuspend();
                }
                Logger.d("屏幕位置：  Y:" + Y);
            }
        }, 100L);
    }

    /**
     * Scrolls to the top by making the name view focusable and focusing it, so the scroll view
     * brings the focused child into view.
     */
    private void scrollToTop() {
        tv_name.setFocusable(true);
        tv_name.setFocusableInTouchMode(true);
        tv_name.requestFocus();
    }

    private void showIntentionDialog() {
        // The dialog lists detailIntentionList, so the tapped position indexes that same list to
        // get the intention id sent to the server.
        BusinessFun.showIdNameListDialog(
                this,
                EnumConstants.detailIntentionList,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String intentionId = EnumConstants.detailIntentionList.get(position).getId();
                        ClueCustomerBll.setBuyPotential(ClueCustomDetailActivity.this, customId, intentionId, "1", new BllCallBack<Boolean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean, Boolean result) {
                                // Shows the server's description only when it is non-empty, then
                                // reloads this screen and notifies customer lists.
                                if (!AppUtils.strIsNull(baseBean.getDescription())) {
                                    showToast(baseBean.getDescription());
                                }
                                refreshDatas();
                                postRefreshCustomerListEvent();
                            }

                            @Override
                            public void onFailure(String error) {
                                AppUtils.showToast(error);
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void onClickRight(View view) {
        // The right button only becomes visible after customer info loads and the user holds the
        // "transfercustomer" authority. Fetching the account list comes before showing the dialog,
        // and a failure only shows a toast.
        ClueCustomerDispatchBll.getDealers(this, new BllCallBack<List<DasAccount>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<DasAccount> dealerBeans) {
                showDispatchDialog(dealerBeans);
            }

            @Override
            public void onFailure(String error) {
                AppUtils.showToast(error);
            }
        });
    }

    private void showDispatchDialog(List<DasAccount> dealerBeans) {
        final ClueCustomerDispatchDialog dialog = new ClueCustomerDispatchDialog(this, R.style.customer_dispatch_dialog, dealerBeans);
        dialog.setOnDispatchListener(new ClueCustomerDispatchDialog.OnDispatchListener() {
            @Override
            public void onDispatch(String targetDasAccountId) {
                // Sends the customer id, the chosen target account and this screen's current
                // account id.
                ClueCustomerDispatchBll.disPatch(ClueCustomDetailActivity.this, customId, targetDasAccountId, dasAccountId, new BllCallBack<Boolean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean, Boolean aBoolean) {
                        if (!AppUtils.strIsNull(baseBean.getDescription())) {
                            showToast(baseBean.getDescription());
                        }
                        RxBus.getInstance().dispatch("event_refresh_phone_customer", true);
                        // The dismiss listener is attached only after a successful dispatch, so
                        // finishing the screen follows the dialog closing. Dismissing the dialog
                        // without a dispatch leaves the screen open.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(String error) {
                        showToast(error);
                    }
                });
            }
        });
        dialog.createDialog();
        dialog.showDialog();
    }

    /**
     * Takes a View so it can serve as a click handler; refreshDatas calls it with null. Both
     * button pairs are checked so the inline and floating bars agree. "-1" is passed where
     * loadMore passes the last record's id.
     */
    public void onLoadConsultRecords(View view) {
        isConsult = true;
        topview_result.setChecked(true);
        topview_operation.setChecked(false);
        tab_result.setChecked(true);
        tab_operation.setChecked(false);
        layout_operation.setVisibility(View.GONE);
        layout_consult.setVisibility(View.VISIBLE);
        ll_loadmore.setVisibility(View.GONE);
        loadConsultRecords("-1");
    }

    /**
     * Mirrors onLoadConsultRecords for the follow-up list: both pairs switch to the operation tab,
     * the consult layout hides, and the load-more row is hidden.
     */
    public void onLoadOperationRecords(View view) {
        isConsult = false;
        topview_result.setChecked(false);
        topview_operation.setChecked(true);
        tab_result.setChecked(false);
        tab_operation.setChecked(true);
        layout_consult.setVisibility(View.GONE);
        layout_operation.setVisibility(View.VISIBLE);
        ll_loadmore.setVisibility(View.GONE);
        loadOperationRecords();
    }

    private void getDatas() {
        // Missing extras become empty strings, so only an empty customId is rejected below.
        customId = IntentUtils.getStringExtra(getIntent(), KEY_CUSTOMID, "");
        dasAccountId = IntentUtils.getStringExtra(getIntent(), KEY_DASACCOUNTID, "");
        if (TextUtils.isEmpty(customId)) {
            AppUtils.showToast("无效用户ID");
            // An empty customer id shows a toast and closes the screen before any request is sent.
            finish();
        } else {
            refreshDatas();
        }
    }

    /**
     * Reloads customer info and whichever list is selected. Selection is read from the bar the
     * user can see: the inline tab when the floating bar is hidden, the floating button when it is
     * shown. Example: floating bar visible with the operation tab checked reloads follow-up
     * records.
     */
    private void refreshDatas() {
        loadCustomInfo();
        if ((area_loadrecords.getVisibility() == View.GONE && tab_result.isChecked()) || (area_loadrecords.getVisibility() == View.VISIBLE && topview_result.isChecked())) {
            Logger.d("--------------------获取 咨询记录");
            onLoadConsultRecords(null);
        } else {
            Logger.d("--------------------获取 跟进记录");
            onLoadOperationRecords(null);
        }
    }

    public void onLoadMore(View v) {
        loadMore();
    }

    private void loadMore() {
        // Uses the last shown record's relation id as the cursor, so the adapter must hold at
        // least one record. The response replaces the list, because showConsultRecords clears the
        // adapter first.
        loadConsultRecords(mAdapter.getItem(mAdapter.getCount() - 1).getCustomerleadrelationid());
    }

    private void loadCustomInfo() {
        ClueCustomerBll.getCustomerInfo(this, customId, dasAccountId, new BllCallBack<ClueCustomerInfo>() {
            @Override
            public void onSuccess(BaseBean baseBean, ClueCustomerInfo clueCustomerInfo) {
                // The transfer button is only switched on here, and only with the authority;
                // without it the button's visibility is left unchanged.
                if (AuthorityUtil.getInstance().hasAuthSafely("transfercustomer")) {
                    setRightButtonText("转移客户");
                    setRightButtonVisible(true);
                }
                customerInfo = clueCustomerInfo;
                root_layout.setVisibility(View.VISIBLE);
                showCustomInfo(clueCustomerInfo);
            }

            @Override
            public void onFailure(String error) {
                // A failed info load hides the whole content root, leaving only the title bar and
                // a toast.
                root_layout.setVisibility(View.GONE);
                AppUtils.showToast(error);
            }
        });
    }

    private void showCustomInfo(ClueCustomerInfo customInfo) {
        if (customInfo != null) {
            UiUtils.setTextOrHint(tv_name, customInfo.getCustomerName(), "");
            UiUtils.setTextOrHint(tv_phone, customInfo.getCustomerPhone(), "");
            // The tag shows the name of the first loan-type entry whose id equals the customer's
            // code; with no match the tag's text and visibility are left unchanged.
            for (IdNameBean item : EnumConstants.loanTypeList) {
                if (item.getId().equals(customInfo.getLoanType())) {
                    UiUtils.setTextOrHint(tag_dk, item.getName(), "");
                    tag_dk.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // Same lookup for the replacement type against replacementTypeList.
            for (IdNameBean item : EnumConstants.replacementTypeList) {
                if (item.getId().equals(customInfo.getReplacementType())) {
                    UiUtils.setTextOrHint(tag_zh, item.getName(), "");
                    tag_zh.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // Reformats the last consult time from the dash pattern to the dotted pattern before
            // prefixing the label.
            UiUtils.setTextOrHint(tv_time, "最近咨询：" + AppUtils.formatDateTime(customInfo.getLastLeadCreateTime(), "yyyy-MM-dd HH:mm", "yyyy.MM.dd HH:mm"), "");
            UiUtils.setTextOrHint(tv_city, customInfo.getPhoneProvinceName() + customInfo.getPhoneCityName(), "");
            // The status icon shows only when the follow status equals the id of the third
            // statusList entry.
            if (customInfo.getDealerFollowStatus().equals(EnumConstants.statusList.get(2).getId())) {
                ic_status.setVisibility(View.VISIBLE);
            } else {
                ic_status.setVisibility(View.GONE);
            }

            // A potential of "0" shows the text prompt instead of an icon; the first intention
            // entry's id selects the high icon; any other value selects the low icon.
            if (customInfo.getBuyPotential().equals("0")) {
                ic_intention.setVisibility(View.GONE);
                tv_intention.setVisibility(View.VISIBLE);
            } else if (customInfo.getBuyPotential().equals(EnumConstants.detailIntentionList.get(0).getId())) {
                ic_intention.setVisibility(View.VISIBLE);
                tv_intention.setVisibility(View.GONE);
                ic_intention.setBackgroundResource(R.drawable.ic_intention_high);
            } else {
                ic_intention.setVisibility(View.VISIBLE);
                tv_intention.setVisibility(View.GONE);
                ic_intention.setBackgroundResource(R.drawable.ic_intention_low);
            }
            if (AppUtils.strIsNull(customInfo.getDasAccountName())) {
                layout_dasaccount.setVisibility(View.GONE);
            } else {
                layout_dasaccount.setVisibility(View.VISIBLE);
                UiUtils.setTextOrHint(tv_dasaccount, customInfo.getDasAccountName(), "");
            }
            // Only "1" grants editing; any other value makes the screen read-only.
            if (customInfo.getIsPermissions().equals("1")) {// 有权限时可编辑，反之不可编辑
                isEditable = true;
            } else {
                isEditable = false;
            }
            if (isEditable) {
                // Editable but with no phone: both buttons stay visible but are disabled and
                // recoloured; with a phone both are enabled with their active colours.
                if (AppUtils.strIsNull(customInfo.getCustomerPhone())) {//没有客户手机号，不能发短信与打电话
                    layout_send_msg.setBackgroundColor(getResources().getColor(R.color.color_send_msg_disable));
                    layout_send_msg.setEnabled(false);
                    layout_call_phone.setBackgroundColor(getResources().getColor(R.color.color_call_phone_disable));
                    layout_call_phone.setEnabled(false);
                } else {
                    layout_send_msg.setBackgroundColor(getResources().getColor(R.color.color_send_msg_enble));
                    layout_send_msg.setEnabled(true);
                    layout_call_phone.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    layout_call_phone.setEnabled(true);
                }
                area_bottom.setVisibility(View.VISIBLE);
                ic_intention_edit.setVisibility(View.VISIBLE);
            } else {
                // Read-only customers lose the whole call/SMS bar and the intention edit icon.
                area_bottom.setVisibility(View.GONE);
                ic_intention_edit.setVisibility(View.GONE);
            }
        } else {
            // With null info the card and account row hide, and isEditable keeps its previous
            // value.
            rl_card_root.setVisibility(View.GONE);
            layout_dasaccount.setVisibility(View.GONE);
        }
    }

    private void loadOperationRecords() {
        ClueCustomerBll.getOperationRecords(this, customId, new BllCallBack<List<CuleOperationRecord>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<CuleOperationRecord> culeoperationrecords) {
                showOperationRecords(culeoperationrecords);
            }

            @Override
            public void onFailure(String error) {
                AppUtils.showToast(error);
            }
        });
    }

    private void showOperationRecords(List<CuleOperationRecord> records) {
        // The adapter is cleared before adding, so each load replaces the list. A null or empty
        // result leaves it empty and shows the empty view.
        mOperAdapter.clear();
        if (!AppUtils.checkListIsNull(records)) {
            mOperAdapter.addAll(records);
        }
        if (mOperAdapter.getCount() > 0) {
            operationListView.setVisibility(View.VISIBLE);
            operation_empty_view.setVisibility(View.GONE);
        } else {
            operationListView.setVisibility(View.GONE);
            operation_empty_view.setVisibility(View.VISIBLE);
        }
        // Content height just changed, so the page is scrolled back to the name and the floating
        // bar is re-evaluated.
        scrollToTop();
        controlSuspend();
    }

    private void loadConsultRecords(String lastId) {
        ClueCustomerBll.getConsultRecords(this, customId, lastId, new BllCallBack<List<CuleConsultRecord>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<CuleConsultRecord> culeConsultRecords) {
                showConsultRecords(culeConsultRecords);
            }

            @Override
            public void onFailure(String error) {
                AppUtils.showToast(error);
            }
        });
    }

    private void showConsultRecords(List<CuleConsultRecord> records) {
        // Same replace-and-swap as the follow-up list: clear, add any records, then pick the list
        // or the empty view by count.
        mAdapter.clear();
        if (!AppUtils.checkListIsNull(records)) {
            mAdapter.addAll(records);
        }
        if (mAdapter.getCount() > 0) {
            consultListView.setVisibility(View.VISIBLE);
            consult_empty_view.setVisibility(View.GONE);
        } else {
            consultListView.setVisibility(View.GONE);
            consult_empty_view.setVisibility(View.VISIBLE);
        }
        scrollToTop();
        controlSuspend();
    }

    /**
     * 拨打电话
     *
     * @param phonenum
     */
    private void callUp(final String phonenum) {
        // Requests the call permission at run time. When granted, the contact is first recorded on
        // the server; only on success does the screen reload, lists refresh and the dialer open.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    ClueCustomerBll.markCustomConnectedCallTel(ClueCustomDetailActivity.this, customId, dasAccountId, phonenum, new BllCallBack<String>() {
                        @Override
                        public void onSuccess(BaseBean baseBean, String result) {
                            refreshDatas();
                            postRefreshCustomerListEvent();
                            // The dialer is given the number returned by the server, not phonenum.
                            // ACTION_DIAL only pre-fills the dialer, so the user still places the
                            // call.
                            Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result));
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(it);
                        }

                        @Override
                        public void onFailure(String error) {
                            // Failure writes a local log with the displayed phone and name, then
                            // offers a retry. Retry calls callUp again with the number currently
                            // shown, including the permission request; cancel does nothing.
                            EPLogDBUtil.getInstance().saveLog("手机客户打电话失败 (电话：" + tv_phone.getText().toString() + " 客户名称： " + tv_name.getText().toString() + " )");
                            AlertDialog.Builder builder = new AlertDialog.Builder(ClueCustomDetailActivity.this)
                                    .setTitle(getString(R.string.title_tip))//设置对话框标题
                                    .setMessage("由于网络原因，您的操作请求超时，请您尝试重新操作")//设置显示的内容
                                    .setPositiveButton(getString(R.string.title_sure), new DialogInterface.OnClickListener() {//添加确定按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                            callUp(tv_phone.getText().toString());
                                            dialog.cancel();
                                        }
                                    }).setNegativeButton(getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
                                        //添加返回按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            builder.create().show();
                        }
                    });
                } else {
                    AppUtils.showToast(getString(R.string.tip_lacks_permission_phone));
                }
            }
        });
    }

    private void sendMsg() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Same flow for SMS: permission, then the server mark, then refresh. Only after both
        // succeed are the customer's SMS templates fetched and offered in SendSMSDialog2, whose
        // selection goes to onSmsSelected.
        rxPermissions.request(Manifest.permission.SEND_SMS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    ClueCustomerBll.markCustomConnectedSendMessage(ClueCustomDetailActivity.this, customId, dasAccountId, new BllCallBack<Boolean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean, Boolean result) {
                            refreshDatas();
                            postRefreshCustomerListEvent();
                            ClueCustomerBll.GetMobileSmsList(ClueCustomDetailActivity.this, customId, new BllCallBack<List<SmsItemBean>>() {
                                @Override
                                public void onSuccess(BaseBean baseBean, List<SmsItemBean> sms) {
                                    SendSMSDialog2 sendSMSDialog = new SendSMSDialog2(ClueCustomDetailActivity.this);
                                    sendSMSDialog.setSmsSelectListener(onSmsSelected);
                                    sendSMSDialog.setSmsList(sms);
                                    sendSMSDialog.show();
                                }

                                @Override
                                public void onFailure(String error) {
                                    AppUtils.showToast(error);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String error) {
                            // On a failed mark the attempt is logged locally and a retry dialog is
                            // shown; retry reruns the whole sendMsg flow, including the permission
                            // request.
                            EPLogDBUtil.getInstance().saveLog("手机客户发送短信失败 (号码：" + tv_phone.getText().toString() + " 客户名称： " + tv_name.getText().toString() + " )");
                            AlertDialog.Builder builder = new AlertDialog.Builder(ClueCustomDetailActivity.this)
                                    .setTitle(getString(R.string.title_tip))//设置对话框标题
                                    .setMessage("由于网络原因，您的操作请求超时，请您尝试重新操作")//设置显示的内容
                                    .setPositiveButton(getString(R.string.title_sure), new DialogInterface.OnClickListener() {//添加确定按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                            sendMsg();
                                            dialog.cancel();
                                        }
                                    }).setNegativeButton(getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
                                        //添加返回按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            builder.create().show();
                        }
                    });
                } else {
                    AppUtils.showToast(getString(R.string.tip_lacks_permission_sms));
                }
            }
        });
    }

    /**
     * 跳转到拨号界面，用户手动点击拨打
     */
    public void OnCall(View v) {
        // Uses the number displayed in tv_phone rather than customerInfo, so it works before info
        // loads and then passes whatever text the view holds.
        if (tv_phone != null) {
            callUp(tv_phone.getText().toString());
        }
    }

    public void OnSendSMS(View v) {
        sendMsg();
    }

    /**
     * Posts true on the customer-list refresh tag; showDispatchDialog posts the same event
     * directly after a transfer.
     */
    public void postRefreshCustomerListEvent() {
        RxBus.getInstance().dispatch("event_refresh_phone_customer", true);
    }
}
