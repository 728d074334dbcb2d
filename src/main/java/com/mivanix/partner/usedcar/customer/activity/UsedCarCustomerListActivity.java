/*
 * Shows a paged, filterable list of used-car customer cards to users who hold either of two CRM
 * authorities, and lets them open details, start a follow-up, call or text each customer. Filter
 * choices from four drop-down popups are kept in fields, and getData and requestRefreshCardInfo
 * both turn those fields into the same presenter query, one for whole pages and one for a single
 * card. Presenter callbacks write results into the adapter and clear the refreshing and
 * loadingMore flags that the pull gestures set. After a call or SMS, pendingFollowUp and
 * clickedPosition carry state into onResume, which opens the follow-up screen after a delay.
 * EventBus events trigger full reloads or delayed single-card refreshes, and onDestroy cancels
 * every timer used for these delays.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.MessageUtil;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.FilterPopupwindowV4;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.usedcar.customer.adapter.UsedCarCustomerListAdapter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCallOrMsgContract;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerListContract;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCallOrMsgPresenter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerListPresenter;
import com.mivanix.partner.usedcar.customer.widget.UsedCarCustomerFilterAllPopupwindow;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//二手车客户中心
public class UsedCarCustomerListActivity extends BaseUIActivity implements
        RefreshRecycleLayout.RefreshLayoutListener, UsedCarCallOrMsgContract.View, UsedCarCustomerListContract.View {

    /**
     * Pull-to-refresh list; this activity is its RefreshLayoutListener, so pulls arrive in
     * onRefreshing and onLoadMore below.
     */
    @BindView(R.id.customer_recycle_layout)
    RefreshRecycleLayout customerRecycleLayout;
    /**
     * Holds the loaded cards: page 1 replaces its data, later pages append, and
     * onGetRefreshCardInfoSuccess edits single rows in place.
     */
    private UsedCarCustomerListAdapter customerAdapter;

    @BindView(R.id.tv_customer_status)
    TextView tvCustomerStatus;
    @BindView(R.id.tv_filter_all)
    TextView tvFilterAll;
    @BindView(R.id.tv_follow_status)
    TextView tvFollowStatus;
    @BindView(R.id.tv_deal_status)
    TextView tvDealStatus;

    /**
     * Supplies the filter item lists by type (1 follow, 2 deal, 6 customer status) and loads both
     * pages and single cards; it is also stored in the base class presenter field.
     */
    private UsedCarCustomerListPresenter customerListPresenter;
    /**
     * Each selected filter item below stays null until chosen; a null item contributes an empty
     * string to the query, and an item whose value is "-1" restores the default label.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean dealStatusItem;//成交意向
    private ScreenCondition.ScreenConditionInfo.ItemListBean followStatusItem;//跟进状态
    private ScreenCondition.ScreenConditionInfo.ItemListBean customerStatusItem;//客户回访状态
    private ScreenCondition.ScreenConditionInfo.ItemListBean filterAccountItem;//筛选（全部）的顾问
    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;
    /**
     * Supplies seriesId and carId to both queries; it counts toward the "filter all" badge only
     * when its serial id is non-empty.
     */
    private BrandProvinceBean selectedBrandProvince;//筛选全部的品牌
    /**
     * Handed to the filter-all popup and written back from its callback, so the popup reopens at
     * the last chosen position.
     */
    private int selectedFilterPosition = 0; //选中的责任状态
    /**
     * Starts at 1; onLoadMore increments it, while a filter change, a pull refresh and the reload
     * event set it back to 1. onGetCustomerListSuccess replaces the adapter data when it is 1 and
     * appends otherwise.
     */
    private int pageIndex = 1; //页码
    /**
     * Passed to the presenter with pageIndex: true after a filter change or reload event, false
     * for pull refresh and load more.
     */
    private boolean resetPage = true; //判断是否是需要重置的页码
    private View mEmptyView; //空数据页面
    /**
     * Set when a pull request starts and cleared on success or in hideLoading; while either one is
     * true, further pull gestures are ignored.
     */
    private boolean refreshing;
    private boolean loadingMore;

    //点击拨打电话或短信后是否需要跟进
    private boolean pendingFollowUp = false;
    //记录上一个拨打电话或短信的位置
    private int clickedPosition = -1;
    /**
     * Compared in onResume with the card now at clickedPosition, so the follow-up screen opens
     * only for the card that was actually called or texted.
     */
    private String clickedCardInfoId;
    /**
     * Used for the delayed single-card refresh; refreshCardTask keeps only the most recent task,
     * but cancelling mTimer in onDestroy discards every task still scheduled on it.
     */
    private Timer mTimer;
    private TimerTask refreshCardTask;

    @BindView(R.id.ll_filter)
    View llFilter;
    @BindView(R.id.ll_filter_all)
    View llFilterAll;

    /**
     * Delay timer for opening the follow-up screen after returning from a call or SMS; created
     * lazily in scheduleFollowAction.
     */
    private Timer followTimer;
    private TimerTask followTask;

    /**
     * Set once in initView; when false, initView returns before the adapter, drawables and
     * EventBus registration are set up, and initEvents skips the first load.
     */
    private boolean hasPermission = false;//是否有授权
    /**
     * Requests the number or message for a card; the results are handled in toCall and
     * onGetCustomerMsg below.
     */
    private UsedCarCallOrMsgPresenter callOrMsgPresenter;//拨打短信的P层

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_customer_list;
    }

    @Override
    protected void initView() {
        setTitleName("客户管理");
        // Either the high-level or the low-level authority grants access; only high-level users
        // later get the adviser list in the filter-all popup.
        hasPermission = AuthorityManager.getInstance().hasAuthority("taochecrm_highlevel")
                || AuthorityManager.getInstance().hasAuthority("taochecrm_lowlevel");
        if (!hasPermission) {
            //如果没有权限的话显示没有权限的view
            addContentView(PlaceholderViews.createNoPermissionActivityView(this,
                    R.drawable.ic_auth_null, getString(R.string.non_authority_title), getString(R.string.non_authority_subtitle)));
            return;
        }

        // Search icon in the title bar; tapping it reaches onClickRight, which opens the search
        // screen.
        setRightButtonImg(R.drawable.title_icon_search);
        arrowDownDrawable = CommonUtils.getDrawable(this, R.drawable.icon_customer_arrow_down);
        arrowUpDrawable = CommonUtils.getDrawable(this, R.drawable.icon_customer_arrow_up);

        customerRecycleLayout.setRefreshListener(this);

        customerAdapter = new UsedCarCustomerListAdapter();
        // Shown by the adapter whenever its data is empty, for example when a filter matches no
        // customers on page 1.
        mEmptyView = PlaceholderViews.createEmptyView(UsedCarCustomerListActivity.this,
                getString(R.string.non_filter_no_data),
                getString(R.string.non_filter_tips), R.drawable.icon_customer_card_no_data);
        customerRecycleLayout.setAdapter(customerAdapter);
        // One listener handles every clickable child of a card, dispatching on the clicked view's
        // id.
        customerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UsedCarCustomerInfo customerInfo = customerAdapter.getItem(position);
                // Guards against a position with no item, so none of the actions below run on a
                // missing card.
                if (customerInfo == null) {
                    return;
                }
                //卡片不同位置的点击
                switch (view.getId()) {
                    case R.id.image_edit_car_follow:
                        //跳转到跟进界面
                        UmengEventUtils.logUmengEvent(UsedCarCustomerListActivity.this, "YiCheUsedCarCustomerListFollowButton");
                        // Status "3" is treated as a closed deal: only a toast is shown and the
                        // follow-up screen is not opened.
                        if (customerInfo.getCustomerStatus().equals("3")) {
                            CommonUtils.showToast("客户已成交");
                        } else {
                            openFollowActivity(customerInfo.getCardInfoID(), customerInfo.getCustomerStatus());
                        }
                        break;
                    case R.id.root_layout:
                        UmengEventUtils.logUmengEvent(UsedCarCustomerListActivity.this, "YiCheUsedCarCustomerListClickDetails");
                        UsedCarCustomerDetailActivity.callActivity(UsedCarCustomerListActivity.this, customerInfo.getCardInfoID());
                        break;
                    case R.id.tv_call_phone:
                        UmengEventUtils.logUmengEvent(UsedCarCustomerListActivity.this,"YiCheUsedCarCustomerListMakeCall");
                        // Asks for the call number with type "1"; position and card id are stored
                        // so onResume can open follow-up for this card after the call.
                        callOrMsgPresenter.getCardCallNum("1", customerInfo.getCustomerPhone(), customerInfo.getCardInfoID());
                        clickedPosition = position;
                        clickedCardInfoId = customerInfo.getCardInfoID();
                        break;
                    case R.id.tv_send_msg:
                        UmengEventUtils.logUmengEvent(UsedCarCustomerListActivity.this,"YiCheUsedCarCustomerListSendMessage" );
                        // Same bookkeeping as the call case, so a returned SMS can also lead to
                        // the follow-up screen.
                        callOrMsgPresenter.getCustomerMsg("1", customerInfo.getCardInfoID(), customerInfo.getCustomerPhone());
                        clickedPosition = position;
                        clickedCardInfoId = customerInfo.getCardInfoID();
                        break;
                }
            }
        });
        customerAdapter.setEmptyView(mEmptyView);
        // Registration is checked first so it happens only once; onDestroy unregisters, and events
        // arrive in onEventMainThread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {
        customerListPresenter = new UsedCarCustomerListPresenter(this);
        customerListPresenter.attachView(this);
        // Only the list presenter goes into the base class field; callOrMsgPresenter is kept just
        // in this class.
        presenter = customerListPresenter;

        callOrMsgPresenter = new UsedCarCallOrMsgPresenter(this);
        callOrMsgPresenter.attachView(this);

        if (hasPermission) {
            // Must run before getData so the first request already carries the default
            // deal-intention value; pageIndex is still 1 and resetPage still true.
            selectDefaultDealStatus();
            getData();
        }
    }

    @Override
    protected void onClickRight(View v) {
        UmengEventUtils.logUmengEvent(UsedCarCustomerListActivity.this,"YiCheUsedCarCustomerListClickScreenButton");
        UsedCarCustomerSearchActivity.callActivity(this);
    }

    /**
     * 拨打电话
     *
     * @param customerPhone 客户电话
     */
    @Override
    public void toCall(String customerPhone) {
        // The intention listener only sets pendingFollowUp; the follow-up screen itself is opened
        // later from onResume.
        CallUtil callUtil = new CallUtil(customerPhone, this);
        callUtil.setIntentionListener(new CallUtil.ShowIntentionLevelListener() {
            @Override
            public void show() {
                pendingFollowUp = true;//要更新意向
            }
        });
        callUtil.start();
    }

    /**
     * 发送短信
     */
    @Override
    public void onGetCustomerMsg(String cardInfoId, String customerPhone) {
        // Built with the base class activity field as its context; afterSend decides whether
        // returning to this screen leads to follow-up.
        MessageUtil messageUtil = new MessageUtil(cardInfoId, customerPhone, activity);
        messageUtil.setSendListener(new MessageUtil.HandleSendMsgListener() {

            @Override
            public void afterSend() {
                //安卓11及以上返回页面时不自动进入跟进
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    pendingFollowUp = false;
                } else {
                    pendingFollowUp = true;
                }
            }
        });
        messageUtil.start();
    }

    public void selectDefaultDealStatus() {
        // Picks the first type-2 item flagged isDefaultValue "1"; with an empty list or no flagged
        // item, dealStatusItem is left as it was (null on first start).
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> dealStatusList = customerListPresenter.getScreenItemsOfType2();
        if (CommonUtils.isListEmpty(dealStatusList)) {
            return;
        }
        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : dealStatusList) {
            if (TextUtils.equals(item.getIsDefaultValue(), "1")) {
                dealStatusItem = item;
                break;
            }
        }
    }

    private void getData() {
        // Builds the query from the current filter fields, each defaulting to an empty string;
        // requestRefreshCardInfo repeats this mapping, so a change to one needs the same change in
        // the other.
        String value1 = "";//成交意向
        String value2 = "";//跟进状态
        String value3 = "";//客户回访状态
        String dasAccountId = "";//二手车顾问
        String seriesId = "";
        String carId = "";
        if (dealStatusItem != null) {
            value1 = dealStatusItem.getValue();
        }
        if (filterAccountItem != null) {
            dasAccountId = filterAccountItem.getId();//选择高级筛选后有的字段
        }

        if (selectedBrandProvince != null) {
            seriesId = selectedBrandProvince.getSerialId();
            carId = selectedBrandProvince.getCarId();
        }
        if (followStatusItem != null) {
            value2 = followStatusItem.getValue();
        }

        if (customerStatusItem != null) {
            value3 = customerStatusItem.getValue();
        }

        // Stops before the request when the page is finishing, so no result is delivered to a
        // closing screen.
        if (isCurrentpageFinish()) {
            return;
        }
        // Argument order: deal intention, follow status, an always-empty string, adviser id,
        // series, car, customer status, page, reset flag.
        customerListPresenter.getCustomerList(value1, value2, "", dasAccountId, seriesId, carId, value3, pageIndex, resetPage);
    }

    @Override
    public void onGetCustomerListSuccess(List<UsedCarCustomerInfo> list) {
        // The same indicator pair and flag reset are repeated in hideLoading, so both success and
        // failure end the pull state.
        customerRecycleLayout.startRefresh();
        customerRecycleLayout.finishRefresh();
        // Page 1 replaces the data and scrolls to the top, so a filter change never shows stale
        // rows; for example pageIndex 3 instead appends page 3 to the existing rows.
        if (pageIndex == 1) {
            customerAdapter.replaceData(list);
            customerRecycleLayout.getRecyclerView().scrollToPosition(0);
        } else {
            customerAdapter.addData(list);
        }
        loadingMore = false;
        refreshing = false;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // A failed request ends here without onGetCustomerListSuccess, so the pull indicators and
        // the flags are reset here as well; otherwise no later refresh or load-more would run.
        customerRecycleLayout.startRefresh();
        customerRecycleLayout.finishRefresh();
        loadingMore = false;
        refreshing = false;
    }

    @OnClick({R.id.ll_customer_status, R.id.ll_deal_status, R.id.ll_filter_all, R.id.ll_follow_status})
    public void onViewClicked(View view) {
        // Each filter bar opens its popup with the presenter's items for its type; filter-all
        // depends on authority.
        switch (view.getId()) {
            case R.id.ll_customer_status:
                showCustomerStatusFilter(customerListPresenter.getScreenItemsOfType6());
                break;
            case R.id.ll_deal_status:
                showDealStatusFilter(customerListPresenter.getScreenItemsOfType2());
                break;
            case R.id.ll_follow_status:
                showFollowStatusFilter(customerListPresenter.getScreenItemsOfType1());
                break;
            case R.id.ll_filter_all:
                // High-level users first fetch the adviser list, which comes back through
                // onShowDasAccountFilter; others call it directly with null and get an empty
                // adviser list.
                if (AuthorityManager.getInstance().hasAuthority("taochecrm_highlevel")) {
                    customerListPresenter.getDasAccountList();
                } else {
                    onShowDasAccountFilter(null);
                }

                break;
        }
    }

    //成交意向弹起的筛选框
    public void showDealStatusFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> filterItems) {
        // The label turns dark with an up arrow while the popup is open; both onSelect and
        // onDismiss restore the grey color and the down arrow.
        tvDealStatus.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(tvDealStatus, arrowUpDrawable);//字体右边的图标向上
        // The current selection is passed in so the popup can mark it.
        FilterPopupwindowV4 filterPopupwindow = new FilterPopupwindowV4(this, filterItems, dealStatusItem);
        filterPopupwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {

            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean filterItem) {
                dealStatusItem = filterItem;
                // Value "-1" stands for "all", so the default title is shown instead of the item's
                // description.
                if (filterItem.getValue().equals("-1")) {
                    tvDealStatus.setText(getString(R.string.title_used_car_customer_deal_status));
                } else {
                    tvDealStatus.setText(dealStatusItem.getDescription());
                }
                tvDealStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvDealStatus, arrowDownDrawable);//字体右边的图标向下
                // A filter change restarts at page 1 with resetPage true, so the result replaces
                // the adapter data.
                pageIndex = 1;
                resetPage = true; //重置筛选条件，筛选内容发生变化重置pageSize值
                //筛选后需要重新进行请求
                getData();
            }

            @Override
            public void onDismiss() {
                tvDealStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvDealStatus, arrowDownDrawable);//字体右边的图标向下
            }
        });
        // Every filter popup drops down under the shared filter bar llFilter.
        filterPopupwindow.showAsDropDown(llFilter);

    }

    //跟进状态弹起的筛选框
    public void showFollowStatusFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> filterItems) {

        tvFollowStatus.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(tvFollowStatus, arrowUpDrawable);//字体右边的图标向上
        // Same flow as the deal filter, storing the choice in followStatusItem.
        FilterPopupwindowV4 filterPopupwindow = new FilterPopupwindowV4(this, filterItems, followStatusItem);
        filterPopupwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean filterItem) {
                followStatusItem = filterItem;
                // "-1" again restores the default follow-status title.
                if (filterItem.getValue().equals("-1")) {
                    tvFollowStatus.setText(getString(R.string.title_used_car_customer_follow_status));
                } else {
                    tvFollowStatus.setText(followStatusItem.getDescription());
                }
                tvFollowStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvFollowStatus, arrowDownDrawable);//字体右边的图标向下
                pageIndex = 1;
                resetPage = true; //重置筛选条件，筛选内容发生变化重置pageSize值
                //筛选后需要重新进行请求
                getData();

            }

            @Override
            public void onDismiss() {
                tvFollowStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvFollowStatus, arrowDownDrawable);//字体右边的图标向下
            }
        });
        filterPopupwindow.showAsDropDown(llFilter);
    }

    //客户回访状态弹起的筛选框
    public void showCustomerStatusFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> filterItems) {

        tvCustomerStatus.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(tvCustomerStatus, arrowUpDrawable);//字体右边的图标向上
        // Same flow again, storing the choice in customerStatusItem.
        FilterPopupwindowV4 filterPopupwindow = new FilterPopupwindowV4(this, filterItems, customerStatusItem);
        filterPopupwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean filterItem) {
                customerStatusItem = filterItem;
                // "-1" restores the default customer-status title.
                if (filterItem.getValue().equals("-1")) {
                    tvCustomerStatus.setText(getString(R.string.title_used_car_customer_status));
                } else {
                    tvCustomerStatus.setText(customerStatusItem.getDescription());
                }
                tvCustomerStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvCustomerStatus, arrowDownDrawable);//字体右边的图标向下
                pageIndex = 1;
                resetPage = true; //重置筛选条件，筛选内容发生变化重置pageSize值
                //筛选后需要重新进行请求
                getData();

            }

            @Override
            public void onDismiss() {
                tvCustomerStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvCustomerStatus, arrowDownDrawable);//字体右边的图标向下
            }
        });
        filterPopupwindow.showAsDropDown(llFilter);

    }

    /**
     * 获取二手车顾问列表后回调
     *
     * @param screenConditionInfo
     */
    @Override
    public void onShowDasAccountFilter(ScreenCondition.ScreenConditionInfo screenConditionInfo) {
        // Falls back to an empty list when no info arrives or its item list is empty, which is the
        // low-level user's case.
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> filterItems = new ArrayList<>();
        if (screenConditionInfo != null && !CommonUtils.isListEmpty(screenConditionInfo.getItemList())) {
            filterItems = screenConditionInfo.getItemList();
        }
        tvFilterAll.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(tvFilterAll, arrowUpDrawable);//字体右边的图标向上
        // Receives the adviser items plus the previous adviser, position and brand choices so it
        // reopens with the earlier state.
        UsedCarCustomerFilterAllPopupwindow allPopupwindow = new UsedCarCustomerFilterAllPopupwindow(this, filterItems, filterAccountItem, selectedFilterPosition, selectedBrandProvince);
        allPopupwindow.setSelectFilterListener(new UsedCarCustomerFilterAllPopupwindow.SelectFilterListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean filterItem,
                                 int selectedFilterPosition,
                                 BrandProvinceBean brandProvinceBean) {
                filterAccountItem = filterItem;
                UsedCarCustomerListActivity.this.selectedFilterPosition = selectedFilterPosition;
                selectedBrandProvince = brandProvinceBean;
                //以下根据选择的责任顾问与车系来判断
                int count = 0;
                // The badge counts active advanced filters: an adviser whose value is not "-1"
                // adds 1, and a brand with a non-empty serial id adds 1. With both, the label
                // shows "2"; with neither, the "all" title comes back.
                if (filterAccountItem != null && !filterAccountItem.getValue().equals("-1")) {
                    count++;
                }
                if (selectedBrandProvince != null
                        && !CommonUtils.isEmpty(selectedBrandProvince.getSerialId())) {
                    count++;
                }
                if (count > 0) {
                    tvFilterAll.setText(getString(R.string.title_used_car_customer_filter_count, String.valueOf(count)));
                } else {
                    tvFilterAll.setText(getString(R.string.title_used_car_customer_filter_all));
                }
                // Any change from this popup also restarts at page 1 with a reset.
                pageIndex = 1;
                resetPage = true; //重置筛选条件，筛选内容发生变化重置pageSize值
                //筛选后需要重新进行请求
                getData();
            }

            @Override
            public void onDismiss() {
                tvFilterAll.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvFilterAll, arrowDownDrawable);//字体右边的图标向下
            }
        });
        allPopupwindow.showAsDropDown(llFilter);
    }

    @Override
    public void onLoadMore() {
        if (refreshing || loadingMore) {
            // 避免同时触发刷新和加载
            return;
        }
        // Load more asks for the next page without a reset; for example, after page 2 has loaded,
        // pageIndex becomes 3.
        resetPage = false;
        pageIndex = pageIndex + 1;
        getData();
        // loadingMore goes true here and back to false in onGetCustomerListSuccess, or in
        // hideLoading when the request fails.
        loadingMore = !loadingMore;
    }

    @Override
    public void onRefreshing() {
        if (refreshing || loadingMore) {
            // 避免同时触发刷新和加载
            return;
        }
        // A pull refresh returns to page 1 but, unlike a filter change or the reload event, passes
        // resetPage false.
        resetPage = false;
        pageIndex = 1;
        getData();
        // Same pairing as loadingMore: refreshing is cleared by onGetCustomerListSuccess or hideLoading.
        refreshing = !refreshing;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and cancels all three timers and their latest tasks, so no
        // delayed card refresh, follow-up launch or keyboard hide runs after destroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (refreshCardTask != null) {
            refreshCardTask.cancel();
            refreshCardTask = null;
        }
        if (followTimer != null) {
            followTimer.cancel();
            followTimer = null;
        }
        if (followTask != null) {
            followTask.cancel();
            followTask = null;
        }
        if (hideKeyboardTimer != null) {
            hideKeyboardTimer.cancel();
            hideKeyboardTimer = null;
        }
        if (hideKeyboardTask != null) {
            hideKeyboardTask.cancel();
            hideKeyboardTask = null;
        }
    }

    /**
     * EventBus calls this method by its name on the main thread, which is why the unused warning
     * is suppressed.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final EventCenter event) {
        switch (event.getEventCode()) {
            // Full reload from page 1 with resetPage true, the same as a filter change.
            case "EVENT_FOR_USED_CAR_REFRESH_CUSTOMER_LIST"://刷新客户列表（全部数据）
                resetPage = true;
                pageIndex = 1;
                getData();
                break;

            //刷新客户列表中的卡片
            case "EVENT_FOR_USED_CAR_REFRESH_CUSTOMER_LIST_ITEM":
                // Each item event schedules its task on the one shared mTimer.
                if (mTimer == null) {
                    // mTimer is created once and reused; each item event schedules another task on
                    // it.
                    mTimer = new Timer();
                }
                refreshCardTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's background thread, so it checks the
                        // page and then moves to the UI thread for the request.
                        if (isCurrentpageFinish()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The event data is turned into the card id with String.valueOf;
                                // an event with no data does nothing.
                                if (event.getData() != null) {
                                    String cardInfoId = String.valueOf(event.getData());
                                    requestRefreshCardInfo(cardInfoId);
                                }
                            }
                        });
                    }
                };
                // The card refresh starts 1000 ms after the event arrives.
                mTimer.schedule(refreshCardTask, 1000);
                break;

        }
    }

    //请求某个卡片的新数据
    private void requestRefreshCardInfo(String cardInfoId) {

        // Mirrors getData's filter mapping but asks for one card by id and sends no page or reset
        // flag.
        String value1 = "";//成交意向
        String value2 = "";//跟进状态
        String value3 = "";//客户回访状态
        String dasAccountId = "";//二手车顾问
        String seriesId = "";
        String carId = "";
        if (dealStatusItem != null) {
            value1 = dealStatusItem.getValue();
        }
        if (filterAccountItem != null) {
            dasAccountId = filterAccountItem.getId();//选择高级筛选后有的字段
        }

        if (selectedBrandProvince != null) {
            seriesId = selectedBrandProvince.getSerialId();
            carId = selectedBrandProvince.getCarId();
        }
        if (followStatusItem != null) {
            value2 = followStatusItem.getValue();
        }

        if (customerStatusItem != null) {
            value3 = customerStatusItem.getValue();
        }
        // Argument order differs from getCustomerList: the card id comes before the
        // customer-status value.
        customerListPresenter.getRefreshCardInfo(value1, value2, "", dasAccountId, seriesId, carId, cardInfoId, value3);
    }

    @Override
    public void onGetRefreshCardInfoSuccess(UsedCarCustomerInfo customerInfo) {
        // Finds the card by id: isShow 0 removes the row, and any other value replaces it in place
        // and updates only that row. Only the first match is handled, and an empty list or an
        // unknown id changes nothing.
        List<UsedCarCustomerInfo> dataSet = customerAdapter.getData();
        if (!CommonUtils.isListEmpty(dataSet)) {
            for (int i = 0; i < dataSet.size(); i++) {
                UsedCarCustomerInfo data = dataSet.get(i);
                String cardId = data.getCardInfoID();
                if (cardId.equals(customerInfo.getCardInfoID())) {
                    if (customerInfo.getIsShow() == 0) {
                        //移除数据
                        customerAdapter.remove(i);
                    } else {
                        dataSet.set(i, customerInfo);
                        customerAdapter.notifyItemChanged(i);
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only when a call or SMS has set pendingFollowUp and a card position was recorded;
        // the keyboard is hidden first, after a short delay.
        if (pendingFollowUp && clickedPosition != -1) {
            //跳转客户跟进
            //隐藏一次软键盘
            hideSoftInputDelayed();
            try {
                // clickedPosition was stored when the call or SMS was started; if the list was
                // refreshed or shortened meanwhile it may point at a different card, which the card
                // id check skips, or be out of range, which the catch below absorbs.
                UsedCarCustomerInfo customerInfo = customerAdapter.getItem(clickedPosition);
                // Follow-up opens only when the card at the stored position still has the clicked
                // id and isValid equals 1.
                if (customerInfo != null && TextUtils.equals(customerInfo.getCardInfoID(), clickedCardInfoId) && customerInfo.getIsValid() == 1) {
                    //有效卡片才能跟进
                    scheduleFollowAction(customerInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both markers are cleared whether or not follow-up opened, so the next resume does
            // not repeat it.
            pendingFollowUp = false;
            clickedPosition = -1;
        }
    }

    //延时进入跟进界面
    private void scheduleFollowAction(UsedCarCustomerInfo customerInfo) {
        // followTimer is reused; the follow-up screen opens 500 ms later, with the finishing check
        // done on the UI thread just before launch.
        if (followTimer == null) {
            followTimer = new Timer();
        }
        followTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCurrentpageFinish()) {
                            return;
                        }
                        openFollowActivity(customerInfo.getCardInfoID(), customerInfo.getCustomerStatus());
                    }
                });
            }
        };
        followTimer.schedule(followTask, 500);
    }

    private void openFollowActivity(String cardId, String customerStatus) {
        // Shared by the card's edit button and the delayed follow-up after a call or SMS.
        UsedCarCustomerFollowActivity.launch(this, cardId, customerStatus);
    }

    /**
     * Declared here but cancelled in onDestroy together with the other timers.
     */
    private Timer hideKeyboardTimer;
    private TimerTask hideKeyboardTask;

    //延时隐藏软键盘
    protected void hideSoftInputDelayed() {
        // The keyboard is hidden 100 ms later, from the timer thread; nothing is hidden when the
        // input method is inactive or the window has no decor view yet.
        if (hideKeyboardTimer == null) {
            hideKeyboardTimer = new Timer();
        }
        hideKeyboardTask = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getWindow().peekDecorView();
                if (imm.isActive() && view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        };
        hideKeyboardTimer.schedule(hideKeyboardTask, 100);
    }

}
