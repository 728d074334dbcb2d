/*
 * Drives a search screen for used-car sales leads. The user types a name or phone number and
 * submits with the keyboard's search action, and the presenter's callbacks fill a paged,
 * pull-to-refresh list. Each list request sends the last shown order ID as a cursor, or "-1" for
 * the first page, and the success callback replaces or appends rows depending on the page index.
 * Row buttons start appeals, calls, real-number lookups, car-source details and validity tagging
 * through the presenter. Most success callbacks then re-fetch one order and swap that single row
 * in place.
 */
package com.mivanix.partner.usedcar.cluemanage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.BusinessFilterConditions;
import com.mivanix.partner.bean.usedcar.CarSourceIdBean;
import com.mivanix.partner.bean.usedcar.ShopUser;
import com.mivanix.partner.bean.usedcar.UsedCarBusiness;
import com.mivanix.partner.bean.usedcar.UsedCarBusinessListBean;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.usedcar.carsource.activity.CarSourceDetailsActivity;
import com.mivanix.partner.usedcar.carsource.activity.CluesAppealActivity;
import com.mivanix.partner.usedcar.carsource.activity.CluesAppealDetailActivity;
import com.mivanix.partner.usedcar.cluemanage.adapter.UsedCarBusinessAdapter;
import com.mivanix.partner.usedcar.cluemanage.presenter.UsedCarBusinessPresenter;
import com.mivanix.partner.usedcar.cluemanage.contract.UsedCarBusinessContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索搜索界面
 */
public class UsedCarBusinessSearchActivity extends BaseUIActivity implements RefreshRecycleLayout.RefreshLayoutListener, UsedCarBusinessContract.View {

    /**
     * Set while a next-page request is outstanding; together with isRefreshing it makes onLoadMore
     * and onRefreshing ignore new requests until onGetBusinessListSuccess clears both.
     */
    private boolean isLoadingMore;
    private boolean isRefreshing;
    private RefreshRecycleLayout refreshLayout;
    private UsedCarBusinessAdapter adapter;
    private UsedCarBusinessPresenter businessPresenter;
    /**
     * Passed to the presenter as its clear-list flag: true for a new search from the keyboard,
     * false for pull-to-refresh and load-more.
     */
    private boolean resetList = true;
    /**
     * Current page; the first page sends defaultOrderId as the cursor, and later pages send the ID
     * of the last row in the adapter.
     */
    private int pageIndex = AppConstants.START_PAGE;
    private BusinessFilterConditions filterConditions;
    /**
     * Cursor value sent for the first page and whenever the list is empty.
     */
    private String defaultOrderId = "-1";
    /**
     * Validity options cached by onLoadValiditySuccess; while this is empty, the tag-validity
     * button reloads the options instead of opening the dialog.
     */
    private ArrayList<UsedCarValidity> validities;
    /**
     * Row position and order ID recorded when the call button is tapped. onLeadCallSuccess uses
     * them to check that the same order still sits at that position before acting on it; -1 means
     * no call was started.
     */
    private int pendingCallPosition = -1;
    private String pendingCallOrderId;
    private View mEmptyView;

    private EditText edtSearch;
    private ImageView imgSearchClear;
    private TextView tvCancel;

    /**
     * 启动UI
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UsedCarBusinessSearchActivity.class));
    }

    @Override
    protected void initEvents() {
        // Creates and attaches the presenter and also stores it in the base class's presenter
        // field. It then requests appeal filter conditions and validity options, so they are
        // cached before a row button needs them.
        businessPresenter = new UsedCarBusinessPresenter(this);
        businessPresenter.attachView(this);
        presenter = businessPresenter;
        businessPresenter.getFilterConditions();
        businessPresenter.loadValidity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usedcar_business_search;
    }

    @Override
    protected void initView() {
        // Registration is guarded so a repeated initView call does not register this instance
        // twice; events arrive in onEventMainThread.
        if (!EventBusCommon.getDefault().isRegistered(this)){
            EventBusCommon.getDefault().register(this);
        }
        setHeadVisible(false);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        edtSearch.setHint("请输入姓名或手机号");
        imgSearchClear = (ImageView) findViewById(R.id.img_search_clear);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        refreshLayout = findViewById(R.id.recycle_layout_business);
        // Placeholder is built here but only attached to the adapter after the first list
        // response, so no empty message shows before a search.
        mEmptyView = PlaceholderViews.createEmptyView(this, "没有搜索结果", "", R.mipmap.ic_no_data_used_car);
        setHeadClickListeners();
    }

    private void setHeadClickListeners() {
        refreshLayout.setRefreshListener(this);
        adapter = new UsedCarBusinessAdapter();
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each case below logs analytics events first, then acts on the order held by the
                // tapped row.
                UsedCarBusiness business = UsedCarBusinessSearchActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_appeal://申请申诉
                        UmengEventUtils.logUmengEvent(UsedCarBusinessSearchActivity.this, "YiCheUserCarClueListAppealSubmit");
                        UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueAppealSubmitEvent(business.getUsedCarOrderID()));
                        // Without cached appeal types the tap only re-requests them and opens
                        // nothing; the user must tap again once onGetFilterConditionsSuccess has
                        // stored them.
                        if (filterConditions == null) {
                            businessPresenter.getFilterConditions();
                            break;
                        }
                        CluesAppealActivity.start(UsedCarBusinessSearchActivity.this, business.getUsedCarOrderID(), filterConditions.getAppealTypes());
                        break;
                    case R.id.tv_appeal_detail://查看申诉详情
                        UmengEventUtils.logUmengEvent(UsedCarBusinessSearchActivity.this, "YiCheUserCarClueListAppealDetails");
                        UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueAppealDetailsEvent(business.getUsedCarOrderID()));
                        CluesAppealDetailActivity.callActivity(UsedCarBusinessSearchActivity.this,business.getUsedCarOrderID());
                        break;
                    case R.id.tv_call_phone://打电话
                        UmengEventUtils.logUmengEvent(UsedCarBusinessSearchActivity.this, "YiCheUserCarClueListTelPhone");
                        UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueTelPhoneEvent(business.getUsedCarOrderID()));
                        // Remembered for onLeadCallSuccess, which runs after the presenter
                        // responds, by which time the list may have changed.
                        pendingCallPosition = position;
                        pendingCallOrderId = business.getUsedCarOrderID();
                        businessPresenter.leadCall(business.getUsedCarOrderID());
                        break;
                    case R.id.tv_car_source_detail://车源详情
                        UmengEventUtils.logUmengEvent(UsedCarBusinessSearchActivity.this, "YiCheUsedCarBusinessClickVehicleDetails");
                        // The presenter resolves the row's car-source ID first;
                        // onGetCarSourceIdSuccess then opens the details screen with the returned
                        // ID.
                        businessPresenter.getCarSourceId(business.getCarSourceID());
                        break;
                    case R.id.tv_get_real_phone://获取真实号码
                        UmengEventUtils.logUmengEvent(UsedCarBusinessSearchActivity.this, "YiCheUserCarClueListRealNumber");
                        UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueRealNumberEvent(business.getUsedCarOrderID()));
                        showRealNumberDialog(business.getUsedCarOrderID());
                        break;
                    case R.id.tv_market_valid://标记有效性
                        UmengEventUtils.logUmengEvent(UsedCarBusinessSearchActivity.this, "YiCheUserCarClueListTagValidity");
                        UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueTagValidityEvent(business.getCarSourceID()));
                        // Same pattern as appeals: with no cached options the tap only reloads
                        // them, and a later tap opens the dialog.
                        if (CommonUtils.isListEmpty(validities)) {
                            businessPresenter.loadValidity();
                        } else {
                            showValidityDialog(business.getUsedCarOrderID(), validities);
                        }

                        break;
                }
            }
        });

        edtSearch.requestFocus();
        // The Thread object is only used as a Runnable, so showKeyboard runs on the UI thread 100
        // ms after focus is requested; no new thread is started.
        edtSearch.postDelayed(new Thread(() -> {
            showKeyboard();
        }), 100);

        imgSearchClear.setOnClickListener(v -> {
            clearSearchText(v);
        });

        tvCancel.setOnClickListener(v -> {
            onCancelClick(v);
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text, so clearSearchText's empty
                // setText also hides it.
                if (s.toString().length() > 0) {
                    imgSearchClear.setVisibility(View.VISIBLE);
                } else {
                    imgSearchClear.setVisibility(View.GONE);
                }
            }
        });

        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            onSearchAction(v, actionId, event);
            // Returning false lets the editor's default action handling continue after the search.
            return false;
        });

    }

    private void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edtSearch, 0);
    }

    private void clearSearchText(View v){
        edtSearch.setText("");
    }

    /**
     * Hides the keyboard before finishing the screen.
     */
    private void onCancelClick(View v){
        hideKeyboard();
        finish();
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event){
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            // A blank or whitespace-only query shows a hint toast and sends nothing. A non-blank
            // query is sent untrimmed, because loadBusinessList reads the field again.
            if (v.getText().toString().trim().equals("")){
                CommonUtils.showToast("请输入姓名或手机号");
                return false;
            }
            hideKeyboard();
            // A keyboard search always restarts from the first page with resetList true.
            pageIndex = AppConstants.START_PAGE;
            resetList = true;
            loadBusinessList();
        }
        return false;
    }

    /**
     * 显示获取真实号码对话框
     *
     * @param usedCarOrderId 线索订单ID
     */
    protected void showRealNumberDialog(final String usedCarOrderId) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle("提示", 16);
        builder.setMessage("获取真实号码后，将认定该线索已跟进，且不再允许申诉。", 15);
        builder.setPositiveButton("确定获取", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UmengEventUtils.logUmengEvent(UsedCarBusinessSearchActivity.this, "YiCheUserCarClueListRealNumberOK");
                UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueRealNumberOkEvent(usedCarOrderId));
                // Only the confirm button requests the number. onGetRealNumberSuccess then
                // re-fetches this order to refresh its row; the returned number itself is not used
                // on this screen.
                businessPresenter.getRealNumber(usedCarOrderId);
            }
        });
        builder.setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * 获取车源ID成功
     *
     * @param data
     */
    @Override
    public void onGetCarSourceIdSuccess(CarSourceIdBean data) {
        // A null response opens nothing.
        if (data != null) {
            CarSourceDetailsActivity.callActivity(this,data.getCarSourceId());
        }
    }


    /**
     * 获取真实号码成功
     *
     * @param usedCarOrderId 线索订单ID
     * @param realNumber     真实号码
     */
    @Override
    public void onGetRealNumberSuccess(String usedCarOrderId, String realNumber) {
        getUsedCarOrdersInfo(usedCarOrderId);
    }

    /**
     * 销售线索跟进成功
     *
     * @param usedCarOrderId 线索订单ID
     * @param callNumber     拨打电话号码
     */
    @Override
    public void onLeadCallSuccess(String usedCarOrderId, String callNumber) {
        // The row is acted on only if a position was stored and the item there still carries the
        // stored order ID. The validity dialog opens only when options are cached and the row's
        // open-valid-tag flag equals 1.
        if (pendingCallPosition > -1) {
            UsedCarBusiness business = adapter.getItem(pendingCallPosition);
            if (business != null && business.getUsedCarOrderID().equals(pendingCallOrderId)) {
                if (!CommonUtils.isListEmpty(validities) && business.getOpenValidTagFlag() == 1) {
                    showValidityDialog(business.getUsedCarOrderID(), validities);
                }
                getUsedCarOrdersInfo(business.getUsedCarOrderID());
            }
        }
        // The call is placed with the returned number whether or not the row check above passed.
        CallUtil callUtil = new CallUtil(callNumber, this);
        callUtil.start();
    }

    /**
     * Replaces the cache wholesale; row handlers and onLeadCallSuccess read this field later.
     */
    @Override
    public void onLoadValiditySuccess(ArrayList<UsedCarValidity> validities) {
        this.validities = validities;
    }

    private void showValidityDialog(final String usedCarOrderId, ArrayList<UsedCarValidity> validities) {
        if (!CommonUtils.isListEmpty(validities)) {
            // The dialog receives clones of each cached option rather than the cached items
            // themselves.
            ArrayList<UsedCarValidity> dialogValidities = new ArrayList<>();
            for (UsedCarValidity v : validities) {
                UsedCarValidity validity = (UsedCarValidity) v.clone();
                dialogValidities.add(validity);
            }
            MarkValidityDialogFragment dialog = MarkValidityDialogFragment.newInstance(dialogValidities);

            dialog.setSelectListener(new MarkValidityDialogFragment.OnValiditySelectListener() {
                @Override
                public void onSelect(UsedCarValidity validity) {
                    UmengEventUtils.logUmengEvent(UsedCarBusinessSearchActivity.this, "YiCheUserCarClueListTagValidityOK");
                    UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueTagValidityOkEvent(usedCarOrderId));
                    // Saving uses the order ID captured when the dialog was built;
                    // onSaveValiditySuccess then refreshes a row.
                    businessPresenter.saveValidity(usedCarOrderId, validity.getValidityType());
                }
            });

            dialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onSaveValiditySuccess(String carSourceId, String ids) {
        // Refreshes the row whose order ID equals the first argument.
        getUsedCarOrdersInfo(carSourceId);
    }



    /**
     * 加载线索列表
     */
    private void loadBusinessList() {
        String minPrice = "";
        String maxPrice = "";
        String type = "-1";
        String key = edtSearch.getText().toString();//姓名或电话
        // Cursor paging: for example, with 20 rows loaded and pageIndex at 2, the ID of row 20 is
        // sent; on the start page "-1" is sent.
        String ids = pageIndex == AppConstants.START_PAGE ? defaultOrderId : getLastOrderId();//上一页最后一条ID
        boolean clearList = resetList;
        businessPresenter.getBusinessList(minPrice, maxPrice, type, key, ids, clearList);
    }

    private String getLastOrderId() {
        String lastOrderId = defaultOrderId;
        // An empty adapter falls back to "-1", the same cursor as the first page.
        if (!CommonUtils.isListEmpty(adapter.getData())) {
            int size = adapter.getData().size() - 1;
            UsedCarBusiness data = adapter.getData().get(size);
            lastOrderId = data.getUsedCarOrderID();
        }
        return lastOrderId;
    }


    @Override
    public void onGetFilterConditionsSuccess(BusinessFilterConditions data) {
        filterConditions = data;
    }

    /**
     * 获取商家用户列表成功
     * @param shopUsers
     */
    @Override
    public void onGetShopUsersSuccess(List<ShopUser> shopUsers) {

    }

    /**
     * 获取线索列表成功
     *
     * @param data 线索列表结果
     */
    @Override
    public void onGetBusinessListSuccess(UsedCarBusinessListBean data) {
        // Ends any running refresh indicator before the rows are updated.
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        List<UsedCarBusiness> usedCarOrderList = new ArrayList<>();
        // A null response is treated as an empty page.
        if (data != null) {
            usedCarOrderList = data.getUsedCarOrderList();
        }
        // Page 1 replaces all rows and scrolls to the top; any other page appends its rows.
        if (pageIndex == 1) {
            adapter.replaceData(usedCarOrderList);
            refreshLayout.getRecyclerView().scrollToPosition(0);
        } else {
            adapter.addData(usedCarOrderList);
        }
        isLoadingMore = false;
        isRefreshing = false;
        // The empty placeholder is attached once, on the first response.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void onLoadMore() {
        // Ignored while either kind of list request is pending, so these two paths never overlap.
        if (isRefreshing || isLoadingMore) {
            return;
        }
        pageIndex++;
        resetList = false;
        loadBusinessList();
        // Flips to true, since the guard above returned when it was already true.
        isLoadingMore = !isLoadingMore;
    }

    @Override
    public void onRefreshing() {
        if (isRefreshing || isLoadingMore) {
            return;
        }
        pageIndex = AppConstants.START_PAGE;
        // Refresh restarts at the first page but passes resetList false, unlike a keyboard search.
        resetList = false;
        loadBusinessList();
        isRefreshing = !isRefreshing;
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports it is active.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }

    private void getUsedCarOrdersInfo(String orderId) {
        businessPresenter.getUsedCarOrdersInfo(orderId);
    }

    @Override
    public void onGetUsedCarOrdersInfoSuccess(UsedCarBusiness data) {
        // Updates the adapter's backing list in place and notifies just the matching position. It
        // stops at the first match and does nothing if the order is not listed.
        List<UsedCarBusiness> list = adapter.getData();
        if (!CommonUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUsedCarOrderID().equals(data.getUsedCarOrderID())) {
                    list.set(i, data);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Receives bus events on the main thread. Only the item-refresh code is handled, with the
     * string form of its data used as the order ID to re-fetch; other codes are ignored.
     */
    public void onEventMainThread(EventCenter center) {
        String eventCode = center.getEventCode();
        switch (eventCode) {
            case "EVENT_FOR_USEDCAR_BUSINESS_REFRESH_ITEM"://刷新一项数据
                getUsedCarOrdersInfo(center.getData().toString());
                break;
        }
    }
}
