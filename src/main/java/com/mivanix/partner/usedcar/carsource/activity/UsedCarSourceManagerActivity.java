/*
 * Runs the used-car source list screen. It loads pages of car sources through a list presenter,
 * using the current car-status, promote-status, sort and seller filters, and shows them in a
 * refreshable recycler. Row buttons and popup menus choose a per-item action from each item's
 * numeric state: promote, show, sell, book, take off, delete, assign or appeal. An operating
 * presenter does the work, and most of its success callbacks reload page one. A toolbar toggle
 * puts the adapter into multi-select mode, where the bottom bar starts batch set-top, immediate
 * refresh and reserved refresh. Event-bus messages return seller assignments and trigger delayed
 * list reloads. loadCarSources touches the adapter and the select-count text, so initView must run
 * before initEvents issues the first load.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.EventDasAccountSelect;
import com.mivanix.partner.bean.usedcar.ExtensionInfo;
import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.bean.usedcar.ShowCarsourceInitBean;
import com.mivanix.partner.bean.usedcar.UsedCarFilterConditions;
import com.mivanix.partner.bean.usedcar.UsedCarRefuseRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.bean.usedcar.UsedCarSourceListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.FilterPopupwindowV4;
import com.mivanix.partner.common.tools.widget.WebViewDialogLayout;
import com.mivanix.partner.common.tools.widget.dialog.WebViewDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.UsedCarSourceMgrDataTranslate;
import com.mivanix.partner.usedcar.carsource.adapter.CarSourceManagerAdapter;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceManagerContract;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceOperatingContract;
import com.mivanix.partner.usedcar.carsource.contract.OutlandShowJudgeContract;
import com.mivanix.partner.usedcar.carsource.contract.RefreshRightNowContract;
import com.mivanix.partner.usedcar.carsource.presenter.CarSourceManagerPresenter;
import com.mivanix.partner.usedcar.carsource.presenter.CarSourceOperatingPresenter;
import com.mivanix.partner.usedcar.carsource.presenter.OutlandShowJudgePresenter;
import com.mivanix.partner.usedcar.carsource.presenter.RefreshRightNowPresenter;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceOrderDialog;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceSaleDialog;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceTakeOffDialog;
import com.mivanix.partner.usedcar.carsource.widget.ExtensionInfoDialog;
import com.mivanix.partner.usedcar.carsource.widget.RejectReasonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 车源管理界面
 */
@IntentSchemeTag(tagClass = UsedCarSourceMgrDataTranslate.class)
public class UsedCarSourceManagerActivity extends BaseUIActivity
        implements RefreshRecycleLayout.RefreshLayoutListener, CarSourceManagerContract.View, CarSourceOperatingContract.View, OutlandShowJudgeContract.View, RefreshRightNowContract.View {
    //取消预定事由编码
    private static final int REQUEST_CODE_REASON = 0x001;
    /**
     * Comma separator constant kept alongside the other paging and filter fields.
     */
    private static final String SEPARATOR = ",";
    //是否刷新
    private boolean isRefresh = true;
    //页码
    private int pageNumber = AppConstants.START_PAGE;
    //最后的车源ID
    private String lastCarSourceId = "0";
    //车源状态
    private String carState = "0";
    /**
     * Public car-state codes for callActivity. CAR_STATE_DEFAULT is also the fallback value that
     * loadCarSources sends for any filter that has no chosen option yet.
     */
    public static final String CAR_STATE_DEFAULT = "0";
    public static final String CAR_STATE_ONE = "1";
    public static final String CAR_STATE_TWO = "2";
    /**
     * PROMOTE_CODE_ALL is compared with promote, sort and seller option values to restore a
     * header's default label. PROMOTE_CODE_NINE and PROMOTE_CODE_TEN are compared with car-status
     * values to decide whether the promote toggle stays enabled.
     */
    private static final String PROMOTE_CODE_ALL = "0";
    private static final String PROMOTE_CODE_ONE = "1";
    private static final String PROMOTE_CODE_NINE = "9";
    private static final String PROMOTE_CODE_TEN = "10";
    //标题的内容信息
    private String mTitle = "";
    //是否是平台
    private boolean isInterMediary = false;
    //刷新中
    private boolean isRefreshing;
    //加载中
    private boolean isLoadingMore;
    /**
     * The pending delayed reload scheduled by the refresh event. Each refresh event replaces it,
     * and onDestroy cancels it.
     */
    private TimerTask refreshTask;

    /**
     * The up arrow marks a filter header whose popup is open. The down arrow is restored on select
     * or dismiss.
     */
    private Drawable arrowDownDrawable, arrowUpDrawable;
    /**
     * The list presenter. It loads filter options, seller lists and car-source pages, and it is
     * also handed to the base class.
     */
    private CarSourceManagerPresenter carSourceManagerPresenter;
    /**
     * Runs per-item actions such as sell, book, take off, delete, show, assign and cancel booking,
     * and reports back through the CarSourceOperatingContract.View callbacks below.
     */
    private CarSourceOperatingPresenter carSourceOperatingPresenter;
    /**
     * Prices and runs the batch immediate refresh for the selected sources.
     */
    private RefreshRightNowPresenter refreshRightNowPresenter;
    /**
     * Checks whether a source may be set to show before the set-handle screen opens.
     */
    private OutlandShowJudgePresenter outlandShowPresenter;

    /**
     * Views found in initView. Their listeners are wired in setHeadClickListeners.
     */
    private ImageView backImage, searchIcon;
    private TextView promoteText, titleText;
    private LinearLayout filterLayout;
    private LinearLayout carStatusLayout;
    private TextView carStatusText;
    private LinearLayout promoteStatusLayout;
    private TextView promoteStatusText;
    private LinearLayout sortLayout;
    private TextView sortText;
    private TextView totalCountText;
    private LinearLayout sallerLayout;
    private TextView sallerText;
    private RelativeLayout selectLayout;
    private TextView cancelSelectText, selectNumText;
    private RefreshRecycleLayout refreshLayout;
    private LinearLayout bottomLayout;
    private TextView setTopText, refreshNowText, refreshReserveText;
    /**
     * Holds the loaded rows, the select mode and the current selection. Positions passed to the
     * presenters index into this adapter's data.
     */
    private CarSourceManagerAdapter adapter;
    /**
     * The adapter's empty view. Its description and publish button are switched in
     * onGetCarSourceListSuccess, depending on whether the empty list comes from the default
     * filters.
     */
    private View mEmptyView;
    private TextView submitText;
    private TextView tvDescription_1;
    /**
     * The option currently chosen in each of the four filters. A null value means no option has
     * been chosen, and loadCarSources then sends "0" for that filter. carStatusCondition alone is
     * created in initView, so it is non-null from the start.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean carStatusCondition;
    private ScreenCondition.ScreenConditionInfo.ItemListBean promoteStatusCondition;
    private ScreenCondition.ScreenConditionInfo.ItemListBean sortCondition;
    private ScreenCondition.ScreenConditionInfo.ItemListBean sallerCondition;
    /**
     * Created lazily on the first refresh event and shared by every later delayed reload until
     * onDestroy cancels it.
     */
    private Timer mTimer;
    /**
     * Filter options from the presenter. They are null until onGetFilterConditionsSuccess arrives,
     * and until then taps on the status, promote and sort headers do nothing.
     */
    private UsedCarFilterConditions filterConditions;

    /**
     * Starts the screen with the carState and title extras that handleExtras reads. Any carState
     * other than "0" opens the list filtered to car-status value "1".
     */
    public static void callActivity(Context context, String carState, String title) {
        Intent intent = new Intent(context, UsedCarSourceManagerActivity.class);
        intent.putExtra("carState", carState);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initEvents() {
        // The list presenter is attached and assigned first, because the two requests below go
        // through it.
        carSourceManagerPresenter = new CarSourceManagerPresenter();
        carSourceManagerPresenter.attachView(this);
        presenter = carSourceManagerPresenter;
        // The filter options and the first page are requested back to back. The first page uses
        // the initial car-status condition from initView, and the other filters are still null, so
        // they are sent as "0".
        carSourceManagerPresenter.getFilterConditions();
        loadCarSources(true, AppConstants.START_PAGE);
        // The other presenters are attached here, before any user action can reach them. Their
        // results arrive through this activity's contract callbacks.
        carSourceOperatingPresenter = new CarSourceOperatingPresenter();
        carSourceOperatingPresenter.attachView(this);
        refreshRightNowPresenter = new RefreshRightNowPresenter();
        refreshRightNowPresenter.attachView(this);
        outlandShowPresenter = new OutlandShowJudgePresenter();
        outlandShowPresenter.attachView(this);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Missing extras fall back to state "0" and the default title.
        carState = extras.getString("carState", CAR_STATE_DEFAULT);
        mTitle = extras.getString("title", "车源管理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usedcar_source_manager;
    }

    @Override
    protected void initView() {
        // Hides the base header, because this layout has its own toolbar with back, search and
        // promote views.
        setHeadVisible(false);
        carStatusCondition = new ScreenCondition.ScreenConditionInfo.ItemListBean();
        // Any non-default carState maps to filter value "1". For example, callActivity with "2"
        // still starts with the car-status value "1", and onGetFilterConditionsSuccess later shows
        // that option's description.
        if (!carState.equals(CAR_STATE_DEFAULT)) {
            carStatusCondition.setValue(CAR_STATE_ONE);
        } else {
            carStatusCondition.setValue(CAR_STATE_DEFAULT);
        }
        arrowDownDrawable = CommonUtils.getDrawable(this, R.drawable.icon_customer_arrow_down);
        arrowUpDrawable = CommonUtils.getDrawable(this, R.drawable.icon_customer_arrow_up);
        backImage = (ImageView) findViewById(R.id.image_back);
        searchIcon = (ImageView) findViewById(R.id.image_search);
        promoteText = (TextView) findViewById(R.id.tv_promote);
        titleText = (TextView) findViewById(R.id.tv_car_source_title);
        filterLayout = (LinearLayout) findViewById(R.id.ll_filter);
        carStatusLayout = (LinearLayout) findViewById(R.id.ll_car_status);
        carStatusText = (TextView) findViewById(R.id.tv_car_status);
        promoteStatusLayout = (LinearLayout) findViewById(R.id.ll_car_promote_status);
        promoteStatusText = (TextView) findViewById(R.id.tv_car_promote_status);
        sortLayout = (LinearLayout) findViewById(R.id.ll_car_sort);
        sortText = (TextView) findViewById(R.id.tv_car_sort);
        sallerLayout = (LinearLayout) findViewById(R.id.ll_car_saller);
        sallerText = (TextView) findViewById(R.id.tv_car_saller);
        totalCountText = (TextView) findViewById(R.id.tv_total_count);
        selectLayout = (RelativeLayout) findViewById(R.id.layout_select);
        cancelSelectText = (TextView) findViewById(R.id.tv_cancel_select);
        selectNumText = (TextView) findViewById(R.id.tv_num_select);
        refreshLayout = (RefreshRecycleLayout) findViewById(R.id.recycle_layout_car_source);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        setTopText = (TextView) findViewById(R.id.tv_set_top);
        refreshNowText = (TextView) findViewById(R.id.tv_refresh_now);
        refreshReserveText = (TextView) findViewById(R.id.tv_refresh_reserve);
        titleText.setText(mTitle);
        // The seller filter, like the distribute menu item, appears only for accounts with the
        // taoche_highlevel authority.
        if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
            sallerLayout.setVisibility(View.VISIBLE);
        } else {
            sallerLayout.setVisibility(View.GONE);
        }
        // An empty view whose button opens the publish screen. The same view later serves as the
        // no-results view, with the button hidden.
        mEmptyView = PlaceholderViews.createEmptyViewWithButton(
                this, "暂无任何车源信息，快去发布吧~", "", "发布车源",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PushOrEditCarSourceActivity.startPublish(UsedCarSourceManagerActivity.this);
                    }
                }, R.mipmap.ic_no_data_used_car);
        // The button id comes from another module's resource class, while the description id comes
        // from this module's.
        submitText = mEmptyView.findViewById(com.mivanix.login.R.id.tv_submit);
        tvDescription_1 = mEmptyView.findViewById(R.id.tv_description_1);
        // Creates the adapter. This must happen before any loadCarSources call, which clears the
        // adapter's selection on page-one loads.
        setHeadClickListeners();
        // Registers with the event bus only if not already registered. onDestroy undoes this with
        // a matching check.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
    }

    private void setHeadClickListeners() {
        adapter = new CarSourceManagerAdapter();
        // The empty view must be set before the first data arrives so that an empty first page
        // shows it.
        adapter.setEmptyView(mEmptyView);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(adapter);
        backImage.setOnClickListener(toolbarClickListener);
        searchIcon.setOnClickListener(toolbarClickListener);
        promoteText.setOnClickListener(toolbarClickListener);
        carStatusLayout.setOnClickListener(filterClickListener);
        promoteStatusLayout.setOnClickListener(filterClickListener);
        sortLayout.setOnClickListener(filterClickListener);
        sallerLayout.setOnClickListener(filterClickListener);
        cancelSelectText.setOnClickListener(operatingClickListener);
        setTopText.setOnClickListener(operatingClickListener);
        refreshNowText.setOnClickListener(operatingClickListener);
        refreshReserveText.setOnClickListener(operatingClickListener);
        // Row button taps are ignored in select mode, so that taps there only change the
        // selection.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (UsedCarSourceManagerActivity.this.adapter.isSelectMode()) {
                return;
            }
            UsedCarSource carSource = UsedCarSourceManagerActivity.this.adapter.getItem(position);
            // Each of the four row buttons has its own handler, which acts on the item's state. A
            // state that a handler does not list leaves that tap with no effect.
            switch (view.getId()) {
                case R.id.tv_handle_1:
                    // 处理第一个操作按钮
                    handlePrimaryAction(carSource, position);
                    break;
                case R.id.tv_handle_2:
                    // 处理第二个操作按钮
                    handleEditAction(carSource, position);
                    break;
                case R.id.tv_handle_3:
                    // 处理第三个操作按钮
                    handleReserveAction(carSource, position);
                    break;
                case R.id.tv_handle_4:
                    // 处理更多
                    handleMoreAction(carSource, position);
                    break;
            }
        });

        // Keeps the "selected N" label in step with the adapter's selection count.
        adapter.setOnCarSourceSelectListener(new CarSourceManagerAdapter.OnCarSourceSelectListener() {

            @Override
            public void onSelect(int selectNum) {
                selectNumText.setText(getString(R.string.used_car_list_select_num, "" + selectNum));
            }
        });

    }

    /**
     * 处理第一个操作按钮（推广、设置展示、驳回原因、删除、出售、编辑）
     */
    private void handlePrimaryAction(UsedCarSource carSource, int position) {
        // Maps state to action. States 1, 9 and 10 open promotion. States 2, 11 and 12 start the
        // show flow. State 3 fetches the reject reason. State 4 confirms a delete. State 5 opens
        // the sale dialog. States 7 and 8 open the editor. The row position goes along so the
        // result callback can find the item again.
        switch (carSource.getCarSourceState()) {
            case 1:
                //去发布推广
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickVehicleSource");
                CarSourcePromoteActivity.start(this, carSource.getCarSourceId(), carSource);
                break;
            case 2:
                //设置展示
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickSetDisplay");
                // The reply arrives in onShowCarsourceInitSuccess with the same position, and that
                // callback re-reads the item from the adapter.
                carSourceOperatingPresenter.showCarsourceInit(position, carSource.getCarSourceId());
                break;
            case 3:
                //驳回原因
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickReasonRejection");
                carSourceOperatingPresenter.getRefuseReason(carSource.getCarSourceId());
                break;
            case 4:
                //删除
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickDelete");
                // Deletion runs only from the positive button. On success, onDoDeleteCarSuccess
                // removes the row at this position instead of reloading.
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setTitle("删除车源", 16).setMessage("确认删除车源信息吗？\r\n删除后车源信息不可恢复", 15);
                builder.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        carSourceOperatingPresenter.doDeleteCar(position, carSource.getCarSourceId());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case 5:
                //出售
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickSell");
                // The dialog starts with the item's current seller. The seller id passed to the
                // presenter is the one returned by the dialog, which may differ.
                CarSourceSaleDialog saleDialog = new CarSourceSaleDialog(this, carSource.getDasAccountId(), carSource.getDasAccount());
                saleDialog.setOnSetSalePriceListener(new CarSourceSaleDialog.OnSetSalePriceListener() {
                    @Override
                    public void doSetSalePrice(float amount, String dasId) {
                        // The float price is sent as its Java string form. For example, 12.5f
                        // becomes "12.5" and 10f becomes "10.0".
                        carSourceOperatingPresenter.doSaleCar(position, carSource.getCarSourceId(), dasId, "" + amount);
                    }
                });
                saleDialog.show();
                break;
            case 7:
                PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, carSource.getCarSourceId());
                break;
            case 8:
                PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, carSource.getCarSourceId());
                break;
            case 9:
            case 10:
                //去发布推广
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickVehicleSource");
                CarSourcePromoteActivity.start(this, carSource.getCarSourceId(), carSource);
                break;
            case 11:
            case 12:
                //设置展示
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarListClickSetDisplay");
                carSourceOperatingPresenter.showCarsourceInit(position, carSource.getCarSourceId());
                break;
        }
    }

    /**
     * 处理第二个操作按钮（编辑、分配、更多、删除、查看展示、设置展示）
     */
    private void handleEditAction(UsedCarSource carSource, int position) {
        // States 1 to 3 edit. State 4 assigns a seller. States 5 and 7 open the action menu. State
        // 8 confirms a delete. States 9 and 11 view the show. States 10 and 12 check whether a
        // show can be set. Only states 9 and 10 log analytics events for the show actions.
        switch (carSource.getCarSourceState()) {
            case 1:
            case 2:
            case 3:
                //编辑
                UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickEdit");
                PushOrEditCarSourceActivity.startEdit(UsedCarSourceManagerActivity.this, PushOrEditCarSourceActivity.EDIT_TYPE, carSource.getCarSourceId());
                break;
            case 4:
                //分配
                UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickDistribution");
                // The event code passed here is echoed back in an EventDasAccountSelect event.
                // onEventMainThread matches on it and calls doAssignFollower with the returned
                // position, source id and seller id.
                DasAccountListActivity.callActivityWithPosition(this, position,
                        carSource.getCarSourceId(), "EVENT_FOR_DASACCOUNT_FROM_SOURCE_LIST");
                break;
            case 5:
                showActionMenu(carSource, position);
                break;
            case 7:
                showActionMenu(carSource, position);
                break;
            case 8:
                //删除
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setTitle("删除车源", 16).setMessage("确认删除车源信息吗？\r\n删除后车源信息不可恢复", 15);
                builder.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        carSourceOperatingPresenter.doDeleteCar(position, carSource.getCarSourceId());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case 9:
                //查看展示
                UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUserCarSourceListViewVehicle");
                OutlandShowDetailActivity.callActivity(UsedCarSourceManagerActivity.this, carSource.getCarSourceId());
                break;
            case 10:
                //设置展示，需要判断是否展示过
                UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUserCarSourceListSetVehicle");
                // When the check succeeds, onJudgeOutlandShowSuccess opens the set-handle screen
                // for the returned source id.
                outlandShowPresenter.judgeOutlandShow(carSource.getCarSourceId());
                break;
            case 11:
                //查看展示
                OutlandShowDetailActivity.callActivity(this, carSource.getCarSourceId());
                break;
            case 12:
                //设置展示，需要判断是否展示过
                outlandShowPresenter.judgeOutlandShow(carSource.getCarSourceId());
                break;
        }
    }

    /**
     * 处理第三个操作按钮（预订、申诉）
     */
    private void handleReserveAction(UsedCarSource carSource, int position) {
        // States 1 and 2 book the car with a deposit. State 3 starts an appeal. Other states do
        // nothing.
        switch (carSource.getCarSourceState()) {
            case 1:
            case 2:
                //预订
                UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickReserve");
                CarSourceOrderDialog dialog = new CarSourceOrderDialog(UsedCarSourceManagerActivity.this, carSource.getDasAccountId(), carSource.getDasAccount());
                dialog.setOnSetDepositListener(new CarSourceOrderDialog.OnSetDepositListener() {
                    @Override
                    public void doSetDeposit(float amount, String dasId) {
                        // The deposit is passed as a string in the same way as the sale price, and
                        // onDoBookCarSuccess handles the result.
                        carSourceOperatingPresenter.doBookCar(position, carSource.getCarSourceId(), dasId, "" + amount);
                    }
                });
                dialog.show();
                break;
            case 3:
                //申诉
                UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickAppeal");
                //该车源已经申诉过不可二次申诉
                if (carSource.getIsAppeal() == 1) {
                    new CommonTipsShowDialog(UsedCarSourceManagerActivity.this, "提示", "该车源已经申诉过不可二次申诉").show();
                } else {
                    UsedCarAppealActivity.callActivity(UsedCarSourceManagerActivity.this, carSource.getCarSourceId());
                }
                break;
        }
    }

    /**
     * 处理更多
     */
    private void handleMoreAction(UsedCarSource carSource, int position) {
        // Only states 1 to 3 and 9 to 12 open the menu from the fourth button. The menu's contents
        // for each state come from buildActionItems.
        switch (carSource.getCarSourceState()) {
            case 1:
            case 2:
            case 3:
                showActionMenu(carSource, position);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                showActionMenu(carSource, position);
                break;
        }
    }

    /**
     * 展示操作菜单
     */
    private void showActionMenu(UsedCarSource carSource, int position) {
        // position1 is the row picked in the menu, and position is the list row. Only the list row
        // goes to the presenters and screens.
        BusinessFun.showIdNameListDialog(this, buildActionItems(carSource), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                IdNameBean bean = (IdNameBean) parent.getItemAtPosition(position1);
                // The ids match those built in buildActionItems. Each id repeats the flow of the
                // matching row button, so the sell, delete and book results arrive in the same
                // callbacks.
                switch (bean.getId()) {
                    case "1": // 出售
                        UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickSell");
                        CarSourceSaleDialog saleDialog = new CarSourceSaleDialog(UsedCarSourceManagerActivity.this, carSource.getDasAccountId(), carSource.getDasAccount());
                        saleDialog.setOnSetSalePriceListener(new CarSourceSaleDialog.OnSetSalePriceListener() {

                            @Override
                            public void doSetSalePrice(float amount, String dasId) {
                                carSourceOperatingPresenter.doSaleCar(position, carSource.getCarSourceId(), dasId, "" + amount);
                            }
                        });
                        saleDialog.show();
                        break;
                    case "2": // 下架
                        UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickLowerShelf");
                        // The reason typed in the dialog is passed as is, and the result arrives
                        // in onDoTakeOffCarSuccess.
                        CarSourceTakeOffDialog takeOffDialog = new CarSourceTakeOffDialog(UsedCarSourceManagerActivity.this);
                        takeOffDialog.setOnTakeOffListener(new CarSourceTakeOffDialog.OnTakeOffListener() {
                            @Override
                            public void doTakeOff(String reason) {
                                carSourceOperatingPresenter.doTakeOffCar(position, carSource.getCarSourceId(), reason);
                            }
                        });
                        takeOffDialog.show();
                        break;
                    case "3": // 分配
                        UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickDistribution");
                        DasAccountListActivity.callActivityWithPosition(UsedCarSourceManagerActivity.this, position,
                                carSource.getCarSourceId(), "EVENT_FOR_DASACCOUNT_FROM_SOURCE_LIST");
                        break;
                    case "4": // 删除
                        UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickDelete");
                        CommonDialog.Builder builder = new CommonDialog.Builder(UsedCarSourceManagerActivity.this);
                        builder.setTitle("删除车源", 16).setMessage("确认删除车源信息吗？\r\n删除后车源信息不可恢复", 15);
                        builder.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                carSourceOperatingPresenter.doDeleteCar(position, carSource.getCarSourceId());
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        break;
                    case "5": // 取消预订
                        // The list position goes to the cancel screen and must come back as the
                        // "Position" extra. onActivityResult reads it to find the row and call
                        // doCancelBookCar.
                        UsedCarSourceOrderCancelActivity.startWithPosition(UsedCarSourceManagerActivity.this, carSource.getCarFullTitle(), position, REQUEST_CODE_REASON);
                        break;
                    case "6": // 编辑
                        UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickEdit");
                        PushOrEditCarSourceActivity.startEdit(UsedCarSourceManagerActivity.this, PushOrEditCarSourceActivity.EDIT_TYPE, carSource.getCarSourceId());
                        break;
                    case "7": // 预订
                        UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickReserve");
                        CarSourceOrderDialog orderDialog = new CarSourceOrderDialog(UsedCarSourceManagerActivity.this, carSource.getDasAccountId(), carSource.getDasAccount());
                        orderDialog.setOnSetDepositListener(new CarSourceOrderDialog.OnSetDepositListener() {

                            @Override
                            public void doSetDeposit(float amount, String dasId) {
                                carSourceOperatingPresenter.doBookCar(position, carSource.getCarSourceId(), dasId, "" + amount);
                            }
                        });
                        orderDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * 展示对草稿的操作：存草稿,重新发布
     */
    private void showDraftMenu(UsedCarSource carSource, int position) {
        // A two-item menu. Id "1" saves the source as a draft through the presenter, and the
        // result arrives in onDoDraftCarSuccess. Id "2" opens the editor.
        List<IdNameBean> data = new ArrayList<>();
        IdNameBean saveDraft = new IdNameBean("1", "存草稿");
        IdNameBean rePublish = new IdNameBean("2", "重新发布");
        data.add(saveDraft);
        data.add(rePublish);
        BusinessFun.showIdNameListDialog(this, data, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                IdNameBean bean = (IdNameBean) parent.getItemAtPosition(position1);
                switch (bean.getId()) {
                    case "1":
                        carSourceOperatingPresenter.doDraftCar(position, carSource.getCarSourceId());
                        break;
                    case "2":
                        PushOrEditCarSourceActivity.startEdit(UsedCarSourceManagerActivity.this, PushOrEditCarSourceActivity.EDIT_TYPE, carSource.getCarSourceId());
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE_REASON is handled. The position defaults to -1 when
        // the extra is missing, and such a result is skipped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_REASON:
                    if (data != null && data.getExtras() != null) {
                        int position = data.getIntExtra("Position", -1);
                        String reason = data.getStringExtra("Reason");
                        if (position >= 0) {
                            // The item is read from the adapter's current data at the returned
                            // position, so the list must not have been reloaded in between for the
                            // position to match.
                            UsedCarSource carSource = adapter.getItem(position);
                            carSourceOperatingPresenter.doCancelBookCar(position, carSource.getCarSourceId(), reason);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Back closes the screen and search opens the search page. The promote view toggles
     * multi-select mode.
     */
    View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.image_back:
                    UsedCarSourceManagerActivity.this.finish();
                    break;
                case R.id.image_search:
                    UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickSearch");
                    UsedCarSourceSearchActivity.start(UsedCarSourceManagerActivity.this);
                    break;
                case R.id.tv_promote:
                    UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickExtension");
                    // Leaving select mode restores the filter bar and count, hides the select and
                    // bottom bars, and clears the selection. Entering does the reverse.
                    if (adapter.isSelectMode()) {
                        filterLayout.setVisibility(View.VISIBLE);
                        totalCountText.setVisibility(View.VISIBLE);
                        selectLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        adapter.setSelectMode(false);
                        adapter.clearSelection();
                    } else {
                        filterLayout.setVisibility(View.GONE);
                        totalCountText.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        adapter.setSelectMode(true);
                    }
                    break;
            }
        }
    };

    /**
     * The status, promote and sort headers open their popups only after filter options have
     * loaded. The seller header asks the presenter for the seller list on every tap, and the popup
     * opens in onGetDasAccountListSuccess.
     */
    View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_car_status:
                    if (filterConditions != null) {
                        showCarStatusFilter(filterConditions.getCarStates());
                    }
                    break;
                case R.id.ll_car_promote_status:
                    if (filterConditions != null) {
                        showPromoteStatusFilter(filterConditions.getPromoteStates());
                    }
                    break;
                case R.id.ll_car_sort:
                    if (filterConditions != null) {
                        showSortFilter(filterConditions.getSorts());
                    }
                    break;
                case R.id.ll_car_saller:
                    UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUserCarVehicleManClickFilterPerson");
                    carSourceManagerPresenter.getDasAccountList();
                    break;
            }
        }
    };
    /**
     * Bottom-bar batch actions. Each reads the adapter's current selection and stops with a toast
     * when nothing is selected.
     */
    View.OnClickListener operatingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Restores the normal bar layout and turns off select mode.
                case R.id.tv_cancel_select:
                    bottomLayout.setVisibility(View.GONE);
                    adapter.setSelectMode(false);
                    filterLayout.setVisibility(View.VISIBLE);
                    totalCountText.setVisibility(View.VISIBLE);
                    selectLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    break;
                case R.id.tv_set_top:
                    UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickTopVehicleSource");
                    ArrayList<UsedCarSource> carSources = adapter.getSelectedSources();
                    if (CommonUtils.isListEmpty(carSources)) {
                        CommonUtils.showToast("请选择车源");
                        return;
                    }
                    // The whole batch is refused at the first source that is already on top or is
                    // clue-paid. For example, three selected sources where the second has isTop 1
                    // show the top toast and open nothing.
                    for (UsedCarSource carSource : carSources) {
                        if (carSource.getIsTop() == 1) {
                            CommonUtils.showToast("已选车源包含已置顶车源");
                            return;
                        } else if (carSource.getIsCluePay() == 1) {//按线索付费车源
                            CommonUtils.showToast("选择车源中包含按线索付费车源，不可置顶");
                            return;
                        }
                    }
                    CarSourceSetTopActivity.start(UsedCarSourceManagerActivity.this, carSources);
                    break;
                case R.id.tv_refresh_now:
                    UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickRefreshImmediately");
                    ArrayList<UsedCarSource> sources = adapter.getSelectedSources();
                    if (CommonUtils.isListEmpty(sources)) {
                        CommonUtils.showToast("请选择车源");
                        return;
                    }
                    // Fetches the price and confirmation page first. The actual batch call happens
                    // in onGetInitRefreshDataSuccess after the user confirms.
                    refreshRightNowPresenter.getInitRefreshData(sources);
                    break;
                case R.id.tv_refresh_reserve:
                    UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUsedCarListClickAppointmentRefresh");
                    ArrayList<UsedCarSource> carSourceList = adapter.getSelectedSources();
                    if (CommonUtils.isListEmpty(carSourceList)) {
                        CommonUtils.showToast("请选择车源");
                        return;
                    }
                    for (UsedCarSource carSource : carSourceList) {
                        // A refreshState of 1 means a reserved refresh is already set. Any such
                        // source aborts the batch before the reserve screen opens.
                        if (carSource.getRefreshState() == 1) {
                            CommonUtils.showToast("已选车源包含已预约刷新车源");
                            return;
                        }
                    }
                    CarSourceReserveRefreshActivity.start(UsedCarSourceManagerActivity.this, carSourceList);
                    break;
            }
        }
    };

    public void showCarStatusFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> data) {
        // While the popup is open, the header is darkened and shows the up arrow. onSelect and
        // onDismiss each restore the grey text and down arrow.
        carStatusText.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(carStatusText, arrowUpDrawable);
        // The popup is given the current condition, presumably to mark the chosen option.
        FilterPopupwindowV4 popwindow = new FilterPopupwindowV4(
                this, data, carStatusCondition);
        popwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean info) {
                //友盟统计数据
                UmengEventUtils.logAppEvent(UmengEventKeys.usedCarSearchCarSourceStateEvent(info.getValue()));
                // The condition is stored before loadCarSources, so the reload sends the new value
                // and starts again from page one.
                carStatusCondition = info;
                carStatusText.setText(carStatusCondition.getDescription());
                carStatusText.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(carStatusText, arrowDownDrawable);
                loadCarSources(true, AppConstants.START_PAGE);
                // The promote toggle stays enabled only for car-status values "0", "1", "9" and
                // "10". For example, picking value "2" disables it and greys its text.
                if (info.getValue().equals(CAR_STATE_DEFAULT) ||
                        info.getValue().equals(CAR_STATE_ONE) ||
                        info.getValue().equals(PROMOTE_CODE_NINE) ||
                        info.getValue().equals(PROMOTE_CODE_TEN)) {
                    promoteText.setEnabled(true);
                    promoteText.setTextColor(getResources().getColor(R.color.black));
                } else {
                    promoteText.setEnabled(false);
                    promoteText.setTextColor(getResources().getColor(R.color.c999EAE));
                }
            }

            @Override
            public void onDismiss() {
                carStatusText.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(carStatusText, arrowDownDrawable);
            }
        });
        popwindow.showAsDropDown(filterLayout);
    }

    public void showPromoteStatusFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> data) {
        promoteStatusText.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(promoteStatusText, arrowUpDrawable);
        FilterPopupwindowV4 popwindow = new FilterPopupwindowV4(
                this, data, promoteStatusCondition);
        popwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean info) {
                //友盟统计数据
                UmengEventUtils.logAppEvent(UmengEventKeys.usedCarSearchExtensionStateEvent(info.getValue()));
                promoteStatusCondition = info;
                // Option "0" shows the header's default title instead of its description, so the
                // header reads as unfiltered.
                if (info.getValue().equals(PROMOTE_CODE_ALL))
                    promoteStatusText.setText(getString(R.string.title_used_car_promote_status));
                else
                    promoteStatusText.setText(promoteStatusCondition.getDescription());
                promoteStatusText.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(promoteStatusText, arrowDownDrawable);
                loadCarSources(true, AppConstants.START_PAGE);
            }

            @Override
            public void onDismiss() {
                promoteStatusText.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(promoteStatusText, arrowDownDrawable);
            }
        });
        popwindow.showAsDropDown(filterLayout);
    }

    public void showSortFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> data) {
        sortText.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(sortText, arrowUpDrawable);
        FilterPopupwindowV4 popwindow = new FilterPopupwindowV4(
                this, data, sortCondition);
        popwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean info) {
                sortCondition = info;
                // The sort option value "0" also restores the default header title. It is checked
                // with the same constant as the promote filter.
                if (info.getValue().equals(PROMOTE_CODE_ALL))
                    sortText.setText(getString(R.string.title_used_car_sort));
                else
                    sortText.setText(sortCondition.getDescription());
                sortText.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(sortText, arrowDownDrawable);
                loadCarSources(true, AppConstants.START_PAGE);
            }

            @Override
            public void onDismiss() {
                sortText.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(sortText, arrowDownDrawable);
            }
        });
        popwindow.showAsDropDown(filterLayout);

    }

    private void loadCarSources(boolean isRefresh, int page) {
        // Records the page and refresh flag for onGetCarSourceListSuccess, which uses pageNumber
        // to choose between replacing and appending rows.
        this.pageNumber = page;
        this.isRefresh = isRefresh;
        // A filter with no chosen option is sent as "0".
        String carStatus = carStatusCondition != null ? carStatusCondition.getValue() : CAR_STATE_DEFAULT;
        String promoteStatus = promoteStatusCondition != null ? promoteStatusCondition.getValue() : CAR_STATE_DEFAULT;
        String sort = sortCondition != null ? sortCondition.getValue() : CAR_STATE_DEFAULT;
        String dasAccountID = sallerCondition != null ? sallerCondition.getValue() : CAR_STATE_DEFAULT;
        // This cursor tells the server where the next page starts. Page one always sends the
        // stored lastCarSourceId field, whose initial value is "0". A later page sends the id of
        // the last loaded row. For example, with rows A, B and C loaded, page two sends C's id.
        String lastCarSourceID = pageNumber == AppConstants.START_PAGE ? this.lastCarSourceId : getLastCarSourceId();
        carSourceManagerPresenter.getCarSourceList(carStatus, promoteStatus, sort, dasAccountID, "", lastCarSourceID, pageNumber, this.isRefresh);
        // A page-one load resets the selection and its label, because the rows are about to be
        // replaced.
        if (pageNumber == AppConstants.START_PAGE) {
            selectNumText.setText(getString(R.string.used_car_list_select_num, "0"));
            adapter.clearSelection();
        }
    }

    /**
     * Falls back to the stored field when the adapter has no rows, so a load-more on an empty list
     * still sends a cursor.
     */
    private String getLastCarSourceId() {
        String lastCarSourceId = this.lastCarSourceId;
        if (!CommonUtils.isListEmpty(adapter.getData())) {
            lastCarSourceId = adapter.getData().get(adapter.getData().size() - 1).getCarSourceId();
        }
        return lastCarSourceId;
    }

    @Override
    public void onGetFilterConditionsSuccess(UsedCarFilterConditions info) {
        // Stored for the filter headers. The status, promote and sort popups all read their
        // options from this object.
        filterConditions = info;
        // Only a screen opened with a non-default state relabels the status header. It shows the
        // description of the option whose value matches carStatusCondition, which is "1" here. The
        // loop stops at the first match.
        if (!carState.equals(CAR_STATE_DEFAULT)) {
            //显示当前按钮
            if (filterConditions != null && !CommonUtils.isListEmpty(filterConditions.getCarStates())) {
                for (ScreenCondition.ScreenConditionInfo.ItemListBean item : filterConditions.getCarStates()) {
                    if (item.getValue().equals(carStatusCondition.getValue())) {
                        carStatusText.setText(item.getDescription());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onGetDasAccountListSuccess(List<ScreenCondition.ScreenConditionInfo.ItemListBean> data) {
        sallerText.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(sallerText, arrowUpDrawable);
        // On the first open, the first seller in the list becomes the selection that the popup
        // marks. Later opens keep the seller already chosen.
        if (!CommonUtils.isListEmpty(data) && sallerCondition == null) {
            sallerCondition = data.get(0);
        }
        FilterPopupwindowV4 popwindow = new FilterPopupwindowV4(
                this, data, sallerCondition);
        popwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean info) {
                //友盟统计数据
                UmengEventUtils.logUmengEvent(UsedCarSourceManagerActivity.this, "YiCheUserCarVehicleManClickPerson");
                // The chosen seller's value becomes the dasAccountID in every later load, and
                // value "0" restores the default header label.
                sallerCondition = info;
                if (info.getValue().equals(PROMOTE_CODE_ALL))
                    sallerText.setText(getString(R.string.title_used_car_saller));
                else
                    sallerText.setText(sallerCondition.getDescription());
                sallerText.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(sallerText, arrowDownDrawable);
                loadCarSources(true, AppConstants.START_PAGE);
            }

            @Override
            public void onDismiss() {
                sallerText.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(sallerText, arrowDownDrawable);
            }
        });
        popwindow.showAsDropDown(filterLayout);
    }

    @Override
    public void onGetCarSourceListSuccess(UsedCarSourceListBean response) {
        // A null response is treated as an empty page with a count of 0, so the empty-state logic
        // below still runs.
        List<UsedCarSource> carSources = new ArrayList<>();
        long totalCount = 0;
        if (response != null) {
            carSources = response.getList();
            isInterMediary = response.getIsInterMediary();
            totalCount = response.getCount();
        }
        totalCountText.setText(getString(R.string.title_used_car_list_count, "" + totalCount));
        totalCountText.setVisibility(View.VISIBLE);
        // The intermediary flag from each response both hides the promote toggle and goes to the
        // adapter for row rendering.
        if (isInterMediary) {
            promoteText.setVisibility(View.GONE);
        } else {
            promoteText.setVisibility(View.VISIBLE);
        }
        adapter.setIsInterMediary(isInterMediary);
        // Both the refresh layout and the two in-progress flags are reset on each successful load,
        // because onRefreshing and onLoadMore do not reset them.
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        // Page one replaces the rows and scrolls to the top. Any later page appends, relying on
        // the pageNumber set by loadCarSources.
        if (pageNumber == AppConstants.START_PAGE) {
            adapter.replaceData(carSources);
            refreshLayout.getRecyclerView().scrollToPosition(0);
        } else {
            adapter.addData(carSources);
        }
        isLoadingMore = false;
        isRefreshing = false;

        // 未按销售人员筛选且车源状态为全部/在售/待展示时，空页提示发布车源
        boolean isDefaultState = true;
        if (sallerCondition != null && !sallerCondition.getValue().equals(CAR_STATE_DEFAULT)) {
            isDefaultState = false;
        }
        if (!carStatusCondition.getValue().equals("0") && !carStatusCondition.getValue().equals("1") && !carStatusCondition.getValue().equals("2")) {
            isDefaultState = false;
        }

        // The check uses the adapter's merged data, so an empty later page after loaded rows does
        // not show the empty state.
        if (CommonUtils.isListEmpty(adapter.getData())) {
            if (isDefaultState) {
                tvDescription_1.setText("暂无任何车源信息，快去发布吧~");
                submitText.setVisibility(View.VISIBLE);
            } else {
                tvDescription_1.setText("没有搜索结果");
                submitText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onDoPublishCarSuccess(int position, String carSourceId) {

    }

    @Override
    public void onDoPublishCarFail(String msg) {

    }

    /**
     * Handles event-bus messages by event code. Other codes are ignored.
     */
    public void onEventMainThread(EventCenter<EventDasAccountSelect> event) {
        switch (event.getEventCode()) {
            case "EVENT_FOR_DASACCOUNT_FROM_SOURCE_LIST":
                EventDasAccountSelect data = event.getData();
                // A seller assignment runs only when the event carries a seller. The row position
                // comes from the event, because the picker screen received it in
                // callActivityWithPosition.
                if (data != null && data.getDasAccount() != null) {
                    String dasAccountID = data.getDasAccountId();
                    String carSourceID = data.getCarSourceId();
                    int position = data.getPosition();
                    carSourceOperatingPresenter.doAssignFollower(position, carSourceID, dasAccountID);
                }
                break;
            case "EVENT_FOR_USEDCAR_LIST_REFRESH":
                // Before the delayed reload, the screen leaves select mode. The selection is
                // cleared when the page-one load runs.
                adapter.setSelectMode(false);
                filterLayout.setVisibility(View.VISIBLE);
                totalCountText.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                // 定时器，延迟0.5秒刷新
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                // The task runs on the timer's thread, so the load is posted back with
                // runOnUiThread, because loadCarSources updates views and the adapter.
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        // A screen that is finishing skips the reload.
                        if (UsedCarSourceManagerActivity.this != null && !UsedCarSourceManagerActivity.this.isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadCarSources(true, AppConstants.START_PAGE);
                                }
                            });
                        } else {
                            return;
                        }
                    }
                };
                // The reload runs 500 ms after the refresh event, not at once, on the one shared
                // mTimer that onDestroy cancels.
                mTimer.schedule(refreshTask, 500);
                break;
        }

    }

    @Override
    public void onLoadMore() {
        // A load-more is ignored while another load is in flight, so two overlapping requests
        // cannot advance the page twice.
        if (isRefreshing || isLoadingMore) {
            return;
        }
        // The page number goes up before the request. For example, after page one, the next call
        // asks for START_PAGE + 1 with the last row's id as cursor.
        pageNumber++;
        loadCarSources(false, pageNumber);
        // The guard above ensures the flag was false, so this toggle sets it to true until a
        // success resets it.
        isLoadingMore = !isLoadingMore;
    }

    @Override
    public void onRefreshing() {
        // A pull-to-refresh asks for page one with the stored cursor, unless a load is already in
        // flight.
        if (isRefreshing || isLoadingMore) {
            return;
        }
        loadCarSources(false, AppConstants.START_PAGE);
        isRefreshing = !isRefreshing;

    }
    /**车源操作-下架、出售、删除实现*/
    @Override
    public void onDoSaleCarSuccess(int position, ExtensionInfo extensionInfo, String msg) {
        // When the result carries extension info with isExtension 1, the dialog is shown first,
        // and the list reloads only when its button is clicked. Otherwise, the message is toasted
        // and the list reloads at once.
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(UsedCarSourceManagerActivity.this, extensionInfo);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCarSources(true, AppConstants.START_PAGE);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(msg);
            loadCarSources(true, AppConstants.START_PAGE);
        }
    }

    @Override
    public void onDoBookCarSuccess(int position, ExtensionInfo extensionInfo, String msg) {
        // Follows the same extension-dialog or toast pattern as the sale result, then reloads page
        // one.
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(UsedCarSourceManagerActivity.this, extensionInfo);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCarSources(true, AppConstants.START_PAGE);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(msg);
            loadCarSources(true, AppConstants.START_PAGE);
        }
    }

    @Override
    public void onDoTakeOffCarSuccess(int position, ExtensionInfo extensionInfo, String msg) {

        // Follows the same extension-dialog or toast pattern as the sale result, then reloads page
        // one.
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(UsedCarSourceManagerActivity.this, extensionInfo);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCarSources(true, AppConstants.START_PAGE);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(msg);
            loadCarSources(true, AppConstants.START_PAGE);
        }
    }

    @Override
    public void onDoDeleteCarSuccess(int position, ExtensionInfo extensionInfo, String msg) {
        // Unlike the other actions, a delete drops only the row at the stored position and does
        // not reload. The rows after it shift up by one.
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(UsedCarSourceManagerActivity.this, extensionInfo);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.remove(position);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(msg);
            adapter.remove(position);
        }
    }

    @Override
    public void onShowCarsourceInitSuccess(int position, ShowCarsourceInitBean initBean) {
        // A null init result shows nothing. When confirmation is needed, the page is shown with
        // buttons, and confirming calls setShowCar with the server's consumeParam. Otherwise, the
        // page is only displayed.
        if (initBean == null) {
            return;
        }
        if (initBean.isConfirm()) {
            // 再调确认弹框
            WebViewDialog dialog = new WebViewDialog(this, initBean.getHtml(), true,
                    new WebViewDialogLayout.ClickCallBack() {

                        @Override
                        public void cancelOnClick(WebViewDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void surelOnClick(WebViewDialog dialog) {
                            dialog.dismiss();
                            // The item is read again by position when the user confirms, so the id
                            // sent is the one at that row at that moment.
                            UsedCarSource carSource = adapter.getItem(position);
                            carSourceOperatingPresenter.setShowCar(position, carSource.getCarSourceId(), initBean.getConsumeParam());
                        }
                    });
            dialog.show();
        } else {
            WebViewDialog dialog = new WebViewDialog(this, initBean.getHtml(), false);
            dialog.show();
        }
    }

    @Override
    public void onSetShowCarSuccess(int position, String msg) {
        // A successful show is toasted and reloads page one, so the row's new state and buttons
        // appear.
        ToastUtils.showToast(msg);
        loadCarSources(true, AppConstants.START_PAGE);
    }

    @Override
    public void onSetShowCarFail(String msg) {
        // Failures of the show action appear in a tip dialog rather than a toast.
        new CommonTipsShowDialog(this, "展示失败", msg).show();
    }

    @Override
    public void onGetRefuseReasonSuccess(UsedCarRefuseRetBean info) {
        // The reject reason returned for a state-3 source appears in its own dialog.
        new RejectReasonDialog(this, info).show();
    }

    @Override
    public void onDoCancelBookCarSuccess(int position, String msg) {
        // The cancel-booking flow ends here after the result from the cancel screen and the
        // presenter call in onActivityResult.
        ToastUtils.showToast(msg);
        loadCarSources(true, AppConstants.START_PAGE);
    }

    @Override
    public void onDoCancelBookCarFail(String msg) {
        new CommonTipsShowDialog(this, "取消预订失败", msg).show();
    }

    @Override
    public void onDoAssignFollowerSuccess(int position, String msg) {
        // Completes the seller-assignment flow started from the seller picker event, then reloads
        // page one.
        ToastUtils.showToast(msg);
        loadCarSources(true, AppConstants.START_PAGE);
    }

    @Override
    public void onGetInitRefreshDataSuccess(final List<UsedCarSource> carSources, final PromotionPriceRetBean carSourceBasicInfo) {
        // A null price result shows nothing. When confirmation is needed, the sources passed into
        // getInitRefreshData are turned into an id list, and the batch refresh is sent with the
        // returned policy id, basic price and consumeParam.
        if (carSourceBasicInfo == null) {
            return;
        }
        if (carSourceBasicInfo.isConfirm()) {
            // 再调确认弹框
            WebViewDialog dialog = new WebViewDialog(this, carSourceBasicInfo.getHtml(), true,
                    new WebViewDialogLayout.ClickCallBack() {

                        @Override
                        public void cancelOnClick(WebViewDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void surelOnClick(WebViewDialog dialog) {
                            dialog.dismiss();
                            List<String> idList = new ArrayList<String>();
                            // The ids come from the list captured when the button was tapped, not
                            // from the adapter's current selection.
                            for (UsedCarSource data : carSources) {
                                idList.add(data.getCarSourceId());
                            }
                            refreshRightNowPresenter.setBatchRefreshNow(idList,
                                    carSourceBasicInfo.getPolicyId(), carSourceBasicInfo.getBasicPrice(), carSourceBasicInfo.getConsumeParam());
                        }
                    });
            dialog.show();
        } else {
            WebViewDialog dialog = new WebViewDialog(this, carSourceBasicInfo.getHtml(), false);
            dialog.show();
        }
    }

    @Override
    public void onSetBatchRefreshNowSuccess(String msg) {
        // After a successful batch, the screen leaves select mode and reloads page one, and that
        // page-one load clears the selection.
        ToastUtils.showToast(msg);
        adapter.setSelectMode(false);
        filterLayout.setVisibility(View.VISIBLE);
        totalCountText.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        loadCarSources(true, AppConstants.START_PAGE);
    }

    /**
     * 存草稿成功
     */
    @Override
    public void onDoDraftCarSuccess(int position, String msg) {
        // A successful draft is toasted and reloads page one.
        ToastUtils.showToast(msg);
        loadCarSources(true, AppConstants.START_PAGE);
    }

    @Override
    public void onSetBatchRefreshNowFail(String msg) {
        // Batch refresh failures appear in a tip dialog.
        new CommonTipsShowDialog(this, "立即刷新失败", msg).show();
    }

    @Override
    public void onJudgeOutlandShowSuccess(String carSourceId) {
        // Reached only after judgeOutlandShow succeeds for a state-10 or state-12 source.
        OutlandShowSetHandleActivity.callActivity(this, carSourceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus so that its messages no longer reach this activity.
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }
        // Cancelling the timer stops any pending reload task before it can post to the destroyed
        // screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * 构建操作 Item
     */
    private List<IdNameBean> buildActionItems(UsedCarSource carSource) {
        // Builds the menu for a state. States 1 and 2 get sell, take off, distribute and delete.
        // States 3, 4 and 7 get distribute and delete. State 5 gets cancel booking, distribute and
        // delete. States 9 to 12 get edit, book, sell, distribute, take off and delete. Distribute
        // appears only with the taoche_highlevel authority. For example, state 5 without it gives
        // ids "5" then "4". An unlisted state such as 8 gives an empty list.
        List<IdNameBean> items = new ArrayList<>();
        IdNameBean sell = new IdNameBean("1", "出售");
        IdNameBean down = new IdNameBean("2", "下架");
        IdNameBean distribute = new IdNameBean("3", "分配");
        IdNameBean delete = new IdNameBean("4", "删除");
        IdNameBean cancelReserve = new IdNameBean("5", "取消预订");
        IdNameBean edit = new IdNameBean("6", "编辑");
        IdNameBean reserve = new IdNameBean("7", "预订");

        switch (carSource.getCarSourceState()) {
            case 1:
                items.add(sell);
                items.add(down);
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    items.add(distribute);
                }
                items.add(delete);
                break;
            case 2:
                items.add(sell);
                items.add(down);
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    items.add(distribute);
                }
                items.add(delete);
                break;
            case 3:
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    items.add(distribute);
                }
                items.add(delete);
                break;
            case 4:
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    items.add(distribute);
                }
                items.add(delete);
                break;
            case 5:
                items.add(cancelReserve);
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    items.add(distribute);
                }
                items.add(delete);
                break;
            case 7:
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    items.add(distribute);
                }
                items.add(delete);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                items.add(edit);
                items.add(reserve);
                items.add(sell);
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    items.add(distribute);
                }
                items.add(down);
                items.add(delete);
                break;
        }
        return items;
    }
}
