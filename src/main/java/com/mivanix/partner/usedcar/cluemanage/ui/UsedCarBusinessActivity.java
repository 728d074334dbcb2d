/*
 * Shows a paged, filterable list of used-car leads and the actions available on each row: opening
 * the car, appealing, marking validity, calling, and revealing the real number. The activity is
 * the view side of UsedCarBusinessContract. It asks UsedCarBusinessPresenter for data and handles
 * the replies in the on...Success callbacks, which update the adapter or open dialogs. Startup
 * requests the filter conditions and the validity options, and the filter reply then triggers the
 * first list load. Later pages use the last shown order ID as a cursor, and two flags stop refresh
 * and load-more from overlapping. After an action or an event-bus message, a single row is
 * re-fetched and swapped in place.
 */
package com.mivanix.partner.usedcar.cluemanage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.BusinessFilterConditions;
import com.mivanix.partner.bean.usedcar.CarSourceIdBean;
import com.mivanix.partner.bean.usedcar.ShopUser;
import com.mivanix.partner.bean.usedcar.UsedCarBusiness;
import com.mivanix.partner.bean.usedcar.UsedCarBusinessListBean;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.FilterPopupwindowV4;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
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
import com.mivanix.partner.usedcar.cluemanage.widget.FilterDasAccountPopupwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter route, so the screen can be opened by this path as well as through start().
 */
@Route(path = "/home/UsedcarClueManager")
public class UsedCarBusinessActivity extends BaseUIActivity implements RefreshRecycleLayout.RefreshLayoutListener, UsedCarBusinessContract.View {

    private LinearLayout orderTypeLayout;
    private LinearLayout dateLayout;
    private LinearLayout dasAccountLayout;
    private TextView orderTypeText;
    private TextView dateText;
    private TextView dasAccountText;
    private RefreshRecycleLayout refreshLayout;
    private UsedCarBusinessAdapter businessAdapter;
    private View mEmptyView;
    private BusinessFilterConditions filterConditions;
    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;
    /**
     * Page counter. It only tells the first page (replace the rows, start from lastOrderId) apart
     * from later pages (append, start from the last row's ID).
     */
    private int pageNum = AppConstants.FIRST_PAGE;
    /**
     * Cursor for first-page requests. It is never reassigned here, so every first-page request
     * starts from "-1". It is also the fallback in getLastOrderId when the adapter is empty.
     */
    private String lastOrderId = "-1";
    /**
     * Passed to the presenter with each list request. Filter picks set it true; pull-to-refresh
     * and load-more set it false.
     */
    private boolean showLoading = true;
    private LinearLayout filterLayout;
    /**
     * Current filter picks. Each stays null until the filter conditions arrive or the user picks
     * one. While null, loadBusinessList sends "" for order type and date but "-1" for the account.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean selectedOrderType;
    private ScreenCondition.ScreenConditionInfo.ItemListBean selectedDate;
    private ShopUser selectedDasAccount;
    private RelativeLayout tipsLayout;
    private TextView tipsText;
    private ImageView imageTipsClose;
    /**
     * Validity choices cached from onLoadValiditySuccess. While this is empty, no validity dialog
     * is shown.
     */
    private ArrayList<UsedCarValidity> validityList;
    /**
     * Row position and order ID of the lead being called. onLeadCallSuccess uses them to check
     * that the row still holds the same lead when the reply arrives; -1 means no call has been
     * made yet.
     */
    private int callPosition = -1;
    private String callOrderId;
    private UsedCarBusinessPresenter businessPresenter;
    /**
     * In-flight flags. Each is set when a load-more or refresh request is sent and cleared in
     * onGetBusinessListSuccess; while either is set, both onLoadMore and onRefreshing do nothing.
     */
    private boolean loadingMore;
    private boolean refreshing;

    /**
     * No extras are passed; all filter state is loaded through the presenter after launch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UsedCarBusinessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initEvents() {
        // 初始化Presenter
        businessPresenter = new UsedCarBusinessPresenter(this);
        businessPresenter.attachView(this);
        // The same presenter is also assigned to the inherited presenter field.
        presenter = businessPresenter;

        // Order matters here. The list is first loaded only from onGetFilterConditionsSuccess, so
        // the server's default filter picks are applied before any list request. Validity options
        // load alongside, so the mark-validity dialog can open without a wait.
        businessPresenter.getFilterConditions();
        businessPresenter.loadValidity();
    }

    @Override
    protected void initView() {
        // Registers only once; onEventMainThread below receives the row-refresh events.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }

        setTitleName("线索管理");
        setRightButtonVisible(true);
        setRightButtonImg(R.drawable.title_icon_search);

        // Filter headers show the up arrow while their popup is open and the down arrow otherwise.
        arrowDownDrawable = CommonUtils.getDrawable(this, R.drawable.icon_customer_arrow_down);
        arrowUpDrawable = CommonUtils.getDrawable(this, R.drawable.icon_customer_arrow_up);

        tipsLayout = findViewById(R.id.layout_tips);
        tipsText = findViewById(R.id.tv_payorder_tips);
        imageTipsClose = findViewById(R.id.image_tips_close);
        filterLayout = findViewById(R.id.ll_filter);
        orderTypeLayout = findViewById(R.id.ll_order_type);
        orderTypeText = findViewById(R.id.tv_order_type);
        dateLayout = findViewById(R.id.ll_order_date);
        dateText = findViewById(R.id.tv_order_date);
        dasAccountLayout = findViewById(R.id.ll_order_dasaccount);
        dasAccountText = findViewById(R.id.tv_order_dasaccount);
        refreshLayout = findViewById(R.id.recycle_layout_business);

        refreshLayout.setRefreshListener(this);
        orderTypeLayout.setOnClickListener(filterClickListener);
        dateLayout.setOnClickListener(filterClickListener);
        dasAccountLayout.setOnClickListener(filterClickListener);

        // The sales-account filter is shown only to users holding this authority. Without it, no
        // account can be picked and every request carries "-1".
        if (AuthorityManager.getInstance().hasAuthority("taochecrm_highlevel")) {
            dasAccountLayout.setVisibility(View.VISIBLE);
        } else {
            dasAccountLayout.setVisibility(View.GONE);
        }

        businessAdapter = new UsedCarBusinessAdapter();
        refreshLayout.setAdapter(businessAdapter);

        // The adapter shows this whenever the list is empty, including after a filter returns no
        // rows.
        mEmptyView = PlaceholderViews.createEmptyView(
                this,
                "没有搜索结果",
                "",
                R.mipmap.ic_no_data_used_car
        );
        businessAdapter.setEmptyView(mEmptyView);

        // One listener handles every tappable child in a row. Each case logs analytics first and
        // then acts on the lead at that position.
        businessAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UsedCarBusiness business = businessAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_car_source_detail:
                        UmengEventUtils.logEvent(UsedCarBusinessActivity.this, "YiCheUsedCarBusinessClickVehicleDetails");
                        // The row's car source ID is first resolved through the presenter;
                        // onGetCarSourceIdSuccess then opens the details screen with the returned
                        // ID.
                        businessPresenter.getCarSourceId(business.getCarSourceID());
                        break;
                    case R.id.tv_appeal_detail:
                        UmengEventUtils.logUmengEvent(UsedCarBusinessActivity.this, "YiCheUserCarClueListAppealDetails");
                        UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueAppealDetailsEvent(business.getUsedCarOrderID()));
                        CluesAppealDetailActivity.callActivity(UsedCarBusinessActivity.this, business.getUsedCarOrderID());
                        break;
                    case R.id.tv_market_valid:
                        UmengEventUtils.logUmengEvent(UsedCarBusinessActivity.this, "YiCheUserCarClueListTagValidity");
                        UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueTagValidityEvent(business.getCarSourceID()));
                        // If the validity options are not loaded yet, this tap only requests them.
                        // The dialog can appear on a later tap, once onLoadValiditySuccess has
                        // filled the list.
                        if (CommonUtils.isListEmpty(validityList)) {
                            businessPresenter.loadValidity();
                        } else {
                            showValidityDialog(business.getUsedCarOrderID(), validityList);
                        }
                        break;
                    case R.id.tv_appeal:
                        UmengEventUtils.logUmengEvent(UsedCarBusinessActivity.this, "YiCheUserCarClueListAppealSubmit");
                        UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueAppealSubmitEvent(business.getUsedCarOrderID()));
                        // Appeal types come from the filter conditions, so a tap before they have
                        // loaded does nothing.
                        if (filterConditions != null) {
                            CluesAppealActivity.start(UsedCarBusinessActivity.this, business.getUsedCarOrderID(), filterConditions.getAppealTypes());
                        }
                        break;
                    case R.id.tv_call_phone:
                        UmengEventUtils.logUmengEvent(UsedCarBusinessActivity.this, "YiCheUserCarClueListTelPhone");
                        UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueTelPhoneEvent(business.getUsedCarOrderID()));
                        // Remembered for onLeadCallSuccess, which decides on the validity prompt
                        // and dials once the presenter returns the number to call.
                        callPosition = position;
                        callOrderId = business.getUsedCarOrderID();
                        businessPresenter.leadCall(business.getUsedCarOrderID());
                        break;
                    case R.id.tv_get_real_phone:
                        UmengEventUtils.logUmengEvent(UsedCarBusinessActivity.this, "YiCheUserCarClueListRealNumber");
                        UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueRealNumberEvent(business.getUsedCarOrderID()));
                        // Asks for confirmation first, because the dialog states that revealing
                        // the number marks the lead as followed up and blocks appeals.
                        showRealNumberDialog(business.getUsedCarOrderID());
                        break;
                }
            }
        });

        imageTipsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close is persisted, so onGetBusinessListSuccess keeps the tip hidden on
                // later loads and later launches.
                tipsLayout.setVisibility(View.GONE);
                SpHelper.getInstance().putBoolean("USED_CAR_BUSINESS_TIPS_CLOSE", true);
            }
        });
    }

    /**
     * Only the positive button calls the presenter; the negative button just closes. A successful
     * reply re-fetches that row through onGetRealNumberSuccess.
     */
    protected void showRealNumberDialog(final String orderId) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle("提示", 16);
        builder.setMessage("获取真实号码后，将认定该线索已跟进，且不再允许申诉。", 15);
        builder.setPositiveButton("确定获取", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UmengEventUtils.logUmengEvent(UsedCarBusinessActivity.this, "YiCheUserCarClueListRealNumberOK");
                UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueRealNumberOkEvent(orderId));
                businessPresenter.getRealNumber(orderId);
            }
        });
        builder.setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Override
    public void onGetCarSourceIdSuccess(CarSourceIdBean bean) {
        // A null reply is ignored, and no details screen opens.
        if (bean != null) {
            CarSourceDetailsActivity.callActivity(this, bean.getCarSourceId());
        }
    }

    @Override
    public void onGetRealNumberSuccess(String orderId, String phoneNum) {
        // Re-fetches only this lead's row; phoneNum is not used here.
        getUsedCarOrdersInfo(orderId);
    }

    @Override
    public void onLeadCallSuccess(String orderId, String phoneNumber) {
        // Position -1 means no call is being tracked. The order ID is checked again because a
        // refresh or load between the tap and the reply can move a different lead into that
        // position. On a mismatch, the prompt and the row refresh are skipped.
        if (callPosition > -1) {
            UsedCarBusiness business = this.businessAdapter.getItem(callPosition);
            if (business != null && TextUtils.equals(business.getUsedCarOrderID(), callOrderId)) {
                // The validity prompt appears only when options are cached and the row's flag
                // equals 1.
                if (!CommonUtils.isListEmpty(validityList) && business.getOpenValidTagFlag() == 1) {
                    showValidityDialog(business.getUsedCarOrderID(), validityList);
                }
                getUsedCarOrdersInfo(business.getUsedCarOrderID());
            }
        }
        // Dialling happens whatever the position check found.
        new CallUtil(phoneNumber, UsedCarBusinessActivity.this).start();
    }

    @Override
    public void onLoadValiditySuccess(ArrayList<UsedCarValidity> list) {
        // Replaces the cache wholesale. If a later reply is empty, the validity tap goes back to
        // requesting the options.
        this.validityList = list;
    }

    private void showValidityDialog(final String orderId, ArrayList<UsedCarValidity> list) {
        if (!CommonUtils.isListEmpty(list)) {
            // The dialog gets objects made by UsedCarValidity.clone() instead of the cached
            // instances, while the cache stays the source for every later dialog.
            ArrayList<UsedCarValidity> cloneList = new ArrayList<>();
            for (UsedCarValidity validity : list) {
                cloneList.add((UsedCarValidity) validity.clone());
            }

            MarkValidityDialogFragment dialogFragment = MarkValidityDialogFragment.newInstance(cloneList);
            dialogFragment.setSelectListener(new MarkValidityDialogFragment.OnValiditySelectListener() {
                @Override
                public void onSelect(UsedCarValidity validity) {
                    UmengEventUtils.logUmengEvent(UsedCarBusinessActivity.this, "YiCheUserCarClueListTagValidityOK");
                    UmengEventUtils.logAppEvent(UmengEventKeys.userCarClueTagValidityOkEvent(orderId));
                    // Only the chosen validity type is sent; onSaveValiditySuccess then re-fetches
                    // the row.
                    businessPresenter.saveValidity(orderId, validity.getValidityType());
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onSaveValiditySuccess(String orderId, String msg) {
        getUsedCarOrdersInfo(orderId);
    }

    @Override
    protected void onClickRight(View v) {
        UmengEventUtils.logEvent(this, "YiCheUsedCarBusinessSearchButton");
        UsedCarBusinessSearchActivity.start(this);
    }

    /**
     * All three filter popups share one pattern. The header is highlighted with an up arrow while
     * the popup is open, and grey with a down arrow is restored on select or dismiss. On select,
     * the pick is stored, the page resets to the first with the loading indicator on, and the list
     * reloads.
     */
    public void showOrderTypeFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> list) {
        this.orderTypeText.setTextColor(this.getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(this.orderTypeText, this.arrowUpDrawable);

        FilterPopupwindowV4 popupwindow = new FilterPopupwindowV4(this, list, this.selectedOrderType);
        popupwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean bean) {
                UsedCarBusinessActivity.this.selectedOrderType = bean;
                // "-1" marks the no-filter item. For it, the header shows its default title
                // instead of the item's description.
                if (bean.getValue().equals("-1")) {
                    UsedCarBusinessActivity.this.orderTypeText.setText(UsedCarBusinessActivity.this.getString(R.string.title_used_car_clue_order_type));
                } else {
                    UsedCarBusinessActivity.this.orderTypeText.setText(UsedCarBusinessActivity.this.selectedOrderType.getDescription());
                }
                UsedCarBusinessActivity.this.orderTypeText.setTextColor(UsedCarBusinessActivity.this.getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(UsedCarBusinessActivity.this.orderTypeText, UsedCarBusinessActivity.this.arrowDownDrawable);
                UsedCarBusinessActivity.this.pageNum = AppConstants.FIRST_PAGE;
                UsedCarBusinessActivity.this.showLoading = true;
                UsedCarBusinessActivity.this.loadBusinessList();
            }

            @Override
            public void onDismiss() {
                UsedCarBusinessActivity.this.orderTypeText.setTextColor(UsedCarBusinessActivity.this.getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(UsedCarBusinessActivity.this.orderTypeText, UsedCarBusinessActivity.this.arrowDownDrawable);
            }
        });
        // Anchored under the whole filter bar, not under the tapped header.
        popupwindow.showAsDropDown(this.filterLayout);
    }

    /**
     * Same flow as the order-type popup, applied to the date pick and its header.
     */
    public void showDateFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> list) {
        this.dateText.setTextColor(this.getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(this.dateText, this.arrowUpDrawable);

        FilterPopupwindowV4 popupwindow = new FilterPopupwindowV4(this, list, this.selectedDate);
        popupwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean bean) {
                UsedCarBusinessActivity.this.selectedDate = bean;
                // As with order type, "-1" restores the default date title.
                if (bean.getValue().equals("-1")) {
                    UsedCarBusinessActivity.this.dateText.setText(UsedCarBusinessActivity.this.getString(R.string.title_used_car_clue_order_date));
                } else {
                    UsedCarBusinessActivity.this.dateText.setText(UsedCarBusinessActivity.this.selectedDate.getDescription());
                }
                UsedCarBusinessActivity.this.dateText.setTextColor(UsedCarBusinessActivity.this.getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(UsedCarBusinessActivity.this.dateText, UsedCarBusinessActivity.this.arrowDownDrawable);
                UsedCarBusinessActivity.this.pageNum = AppConstants.FIRST_PAGE;
                UsedCarBusinessActivity.this.showLoading = true;
                UsedCarBusinessActivity.this.loadBusinessList();
            }

            @Override
            public void onDismiss() {
                UsedCarBusinessActivity.this.dateText.setTextColor(UsedCarBusinessActivity.this.getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(UsedCarBusinessActivity.this.dateText, UsedCarBusinessActivity.this.arrowDownDrawable);
            }
        });
        popupwindow.showAsDropDown(this.filterLayout);
    }

    /**
     * Opened from onGetShopUsersSuccess, so the account list is fetched again on every tap of the
     * account header.
     */
    public void showDasAccountFilter(List<ShopUser> list) {
        this.dasAccountText.setTextColor(this.getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(this.dasAccountText, this.arrowUpDrawable);

        FilterDasAccountPopupwindow popupwindow = new FilterDasAccountPopupwindow(this, list, this.selectedDasAccount);
        popupwindow.setListener(new FilterDasAccountPopupwindow.DasAccountPopwindowListener() {
            @Override
            public void onSelect(ShopUser shopUser) {
                UsedCarBusinessActivity.this.selectedDasAccount = shopUser;
                // An account ID of "-1" is the all-accounts item, which is also the value sent
                // when no account is chosen.
                if (shopUser.getDasAccountID().equals("-1")) {
                    UsedCarBusinessActivity.this.dasAccountText.setText(UsedCarBusinessActivity.this.getString(R.string.title_used_car_clue_order_dasaccount));
                } else {
                    UsedCarBusinessActivity.this.dasAccountText.setText(UsedCarBusinessActivity.this.selectedDasAccount.getDasAccountName());
                }
                UsedCarBusinessActivity.this.dasAccountText.setTextColor(UsedCarBusinessActivity.this.getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(UsedCarBusinessActivity.this.dasAccountText, UsedCarBusinessActivity.this.arrowDownDrawable);
                UsedCarBusinessActivity.this.pageNum = AppConstants.FIRST_PAGE;
                UsedCarBusinessActivity.this.showLoading = true;
                UsedCarBusinessActivity.this.loadBusinessList();
            }

            @Override
            public void onDismiss() {
                UsedCarBusinessActivity.this.dasAccountText.setTextColor(UsedCarBusinessActivity.this.getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(UsedCarBusinessActivity.this.dasAccountText, UsedCarBusinessActivity.this.arrowDownDrawable);
            }
        });
        popupwindow.showAsDropDown(this.filterLayout);
    }

    /**
     * Builds the list request from the current filter picks. The keyword is always empty here;
     * searching goes through the screen opened from the title button.
     */
    private void loadBusinessList() {
        String lastId = this.lastOrderId;
        String orderTypeValue = selectedOrderType != null ? selectedOrderType.getValue() : "";
        String dateValue = selectedDate != null ? selectedDate.getValue() : "";
        String dasAccountId = selectedDasAccount != null ? selectedDasAccount.getDasAccountID() : "-1";
        String keyword = "";

        String startOrderId = "";
        // The first page starts from lastOrderId ("-1"); later pages pass the last loaded row's
        // order ID as a cursor. For example, if the shown rows end with order ID 5012, the next
        // page request starts from 5012.
        if (pageNum == AppConstants.FIRST_PAGE) {
            startOrderId = this.lastOrderId;
        } else {
            startOrderId = getLastOrderId();
        }

        businessPresenter.getBusinessList(orderTypeValue, dateValue, dasAccountId, keyword, startOrderId, showLoading);
    }

    /**
     * Falls back to lastOrderId when the adapter has no rows, so a load-more on an empty list
     * sends the same cursor as a first page.
     */
    private String getLastOrderId() {
        String lastId = this.lastOrderId;
        List<UsedCarBusiness> list = businessAdapter.getData();
        if (!CommonUtils.isListEmpty(list)) {
            lastId = list.get(list.size() - 1).getUsedCarOrderID();
        }
        return lastId;
    }

    @Override
    public void onGetFilterConditionsSuccess(BusinessFilterConditions conditions) {
        this.filterConditions = conditions;
        // A null reply skips the default selection but still triggers the first list load below.
        if (this.filterConditions != null) {
            List<ScreenCondition.ScreenConditionInfo.ItemListBean> orderTypes = this.filterConditions.getLeadShowTypes();
            List<ScreenCondition.ScreenConditionInfo.ItemListBean> dates = this.filterConditions.getDates();

            if (!CommonUtils.isListEmpty(orderTypes)) {
                // The item flagged with isChecked "1" becomes the default selection. If several
                // are flagged, the last one wins, because the loop does not stop.
                for (ScreenCondition.ScreenConditionInfo.ItemListBean bean : orderTypes) {
                    if (TextUtils.equals(bean.getIsChecked(), "1")) {
                        this.selectedOrderType = bean;
                        if (bean.getValue().equals("-1")) {
                            orderTypeText.setText(this.getString(R.string.title_used_car_clue_order_type));
                        } else {
                            orderTypeText.setText(this.selectedOrderType.getDescription());
                        }
                    }
                }
            }

            // Dates get the same default-selection pass as order types, with the same
            // last-flagged-wins rule.
            if (!CommonUtils.isListEmpty(dates)) {
                for (ScreenCondition.ScreenConditionInfo.ItemListBean dateBean : dates) {
                    if (TextUtils.equals(dateBean.getIsChecked(), "1")) {
                        this.selectedDate = dateBean;
                        if (dateBean.getValue().equals("-1")) {
                            dateText.setText(this.getString(R.string.title_used_car_clue_order_date));
                        } else {
                            dateText.setText(this.selectedDate.getDescription());
                        }
                    }
                }
            }
        }
        loadBusinessList();
    }

    @Override
    public void onGetShopUsersSuccess(List<ShopUser> users) {
        showDasAccountFilter(users);
    }

    @Override
    public void onGetBusinessListSuccess(UsedCarBusinessListBean dataBean) {
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();

        List<UsedCarBusiness> list = new ArrayList<>();
        if (dataBean != null) {
            list = dataBean.getUsedCarOrderList();
            // The tip shows only when the server flags a paid order and the user has never closed
            // it. Otherwise it is hidden, including on a null reply.
            if (dataBean.getHasPayOrderFlag() == 1 && !SpHelper.getInstance().getBoolean("USED_CAR_BUSINESS_TIPS_CLOSE", false)) {
                tipsText.setText(dataBean.getPayOrderTips());
                tipsLayout.setVisibility(View.VISIBLE);
            } else {
                tipsLayout.setVisibility(View.GONE);
            }
        } else {
            tipsLayout.setVisibility(View.GONE);
        }

        // Page 1 replaces the rows and scrolls to the top; any other page appends.
        if (pageNum == 1) {
            businessAdapter.replaceData(list);
            refreshLayout.getRecyclerView().scrollToPosition(0);
        } else {
            businessAdapter.addData(list);
        }

        // Clearing both flags re-enables refresh and load-more.
        loadingMore = false;
        refreshing = false;
    }

    @Override
    public void onLoadMore() {
        // Ignored while a refresh or load-more request is pending. Otherwise the page advances
        // without the loading indicator. The flag is toggled after sending, and since it was
        // false, it ends up true.
        if (!refreshing && !loadingMore) {
            pageNum++;
            showLoading = false;
            loadBusinessList();
            loadingMore = !loadingMore;
        }
    }

    @Override
    public void onRefreshing() {
        // Pull-to-refresh returns to the first page without the loading indicator, under the same
        // pending-request guard as load-more.
        if (!refreshing && !loadingMore) {
            pageNum = AppConstants.FIRST_PAGE;
            showLoading = false;
            loadBusinessList();
            refreshing = !refreshing;
        }
    }

    /**
     * Single-row refresh, used after a call, after revealing the real number, after saving
     * validity, and on the bus event.
     */
    private void getUsedCarOrdersInfo(String orderId) {
        businessPresenter.getUsedCarOrdersInfo(orderId);
    }

    @Override
    public void onGetUsedCarOrdersInfoSuccess(UsedCarBusiness business) {
        // Finds the first row with the same order ID, swaps that object into the adapter's data
        // and redraws only that position. If the lead is no longer listed, the reply is dropped.
        List<UsedCarBusiness> list = businessAdapter.getData();
        if (!CommonUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUsedCarOrderID().equals(business.getUsedCarOrderID())) {
                    list.set(i, business);
                    businessAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Bus callback. Only the row-refresh code is handled; its data is converted with toString to
     * get the order ID to re-fetch.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_USEDCAR_BUSINESS_REFRESH_ITEM":
                getUsedCarOrdersInfo(eventCenter.getData().toString());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usedcar_business;
    }

    // 监听器定义
    View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The account header always asks the presenter for users first. The date and type
            // headers open at once from the cached conditions, and do nothing before those have
            // loaded.
            switch (v.getId()) {
                case R.id.ll_order_dasaccount:
                    businessPresenter.getShopUsers();
                    break;
                case R.id.ll_order_date:
                    if (filterConditions != null) {
                        showDateFilter(filterConditions.getDates());
                    }
                    break;
                case R.id.ll_order_type:
                    if (filterConditions != null) {
                        showOrderTypeFilter(filterConditions.getLeadShowTypes());
                    }
                    break;
            }
        }
    };
}
