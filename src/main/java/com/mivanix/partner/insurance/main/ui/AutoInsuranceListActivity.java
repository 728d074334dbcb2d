/*
 * Shows a pull-to-refresh list of insurance vehicle records under a collapsing app bar, with three
 * filter tabs, per-item reception and phone actions, and two background polls. Loading goes
 * through the presenter: reloadList resets the paging cursor lastItemId to -1, and onListLoaded
 * either replaces the list, with a blank header bean first, or appends, then moves the cursor to
 * the last item's id. A filter choice stores the chosen item and its parsed value and then reloads
 * from the first page. One Timer, shared by the record poll and the camera-exception poll, is
 * created on demand, torn down in onPause and restarted in onResume from config periods given in
 * seconds. Camera anomalies from the presenter become a set of dialogs, one per flagged message.
 */
package com.mivanix.partner.insurance.main.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.NameValueBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.insurance.AutoInsuConditionBean;
import com.mivanix.partner.bean.insurance.AutoInsuranceItemBean;
import com.mivanix.partner.bean.insurance.InstoreCarListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.widget.AppBarRefreshHeaderView;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.FilterPopupwindowV4;
import com.mivanix.partner.common.tools.widget.InsuranceExceptionDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshBottomView;
import com.mivanix.partner.insurance.main.adapter.AutoInsuranceAdapter;
import com.mivanix.partner.insurance.main.adapter.MyBehavior;
import com.mivanix.partner.insurance.main.adapter.InsuranceItemDecoration;
import com.mivanix.partner.insurance.main.presenter.AutoInsuranceListPresenter;
import com.mivanix.partner.insurance.search.ui.InsuranceQueryActivity;
import com.mivanix.partner.insurance.vehicleDetail.bean.ExMsgBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's View, as the adapter's filter, item and pull-up listener, and as the
 * app bar's offset listener, which drives the title style and the delayed display of the filter
 * popup.
 */
public class AutoInsuranceListActivity extends BaseUIActivity implements AppBarLayout.OnOffsetChangedListener, AutoInsuranceAdapter.OnFilterClickListener, AutoInsuranceAdapter.OnItemClickListener, AutoInsuranceAdapter.OnPullUpListener, AutoInsuranceListPresenter.View {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_loading)
    AppBarRefreshHeaderView ivLoading;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Both are created with the activity; initEvents hands this same presenter to the base
     * class through its presenter field.
     */
    private AutoInsuranceAdapter adapter = new AutoInsuranceAdapter();
    private AutoInsuranceListPresenter presenter = new AutoInsuranceListPresenter();
    private AutoInsuConditionBean conditionBean;
    private FilterPopupwindowV4 filterPopup;
    // 筛选条件参数
    private int lastItemId = -1;
    private int receptionStatus = -1; // 接待状态筛选
    private int receptionistId = -1; // 销售员筛选
    /**
     * All three filter values start at -1, the same value the popup treats as the "all" choice.
     */
    private int renewalStatusValue = -1; // 续保状态筛选
    // 当前选择
    private ScreenCondition.ScreenConditionInfo.ItemListBean receivingStateItem;
    private ScreenCondition.ScreenConditionInfo.ItemListBean salesmanItem;
    private ScreenCondition.ScreenConditionInfo.ItemListBean renewalStatusItem;
    // 默认
    private ScreenCondition.ScreenConditionInfo.ItemListBean defaultReceivingStateItem;
    private ScreenCondition.ScreenConditionInfo.ItemListBean defaultSalesmanItem;
    private ScreenCondition.ScreenConditionInfo.ItemListBean defaultRenewalStatusItem;
    private View filterAnchorView;
    /**
     * Set when a popup is built. The popup is actually shown from onOffsetChanged once the bar has
     * collapsed, and the flag is cleared on select or dismiss.
     */
    private boolean filterShowing = false;
    /**
     * Time string from the last non-empty load. The record poll passes it to the query, and
     * polling refuses to start while it is empty.
     */
    private String requestTime;
    /**
     * One Timer carries both poll tasks. onPause cancels and drops it, and a cancelled Timer
     * cannot schedule again, so a restart always builds a new one.
     */
    private Timer mTimer;
    private TimerTask requestTimerTask;
    private TimerTask exceptionTimerTask;
    /**
     * These guards stop the same task being scheduled twice. onPause resets both to false.
     */
    private boolean requestPollingStarted = false;
    private boolean exceptionPollingStarted = false;
    /**
     * Becomes true on the first onPause and is never reset, so onResume restarts polling only
     * after at least one pause. The first start comes from onCreate and onListLoaded.
     */
    private boolean paused = false;
    /**
     * Dialogs created for camera anomalies. Each new batch cancels every dialog in the list before
     * adding its own.
     */
    private List<InsuranceExceptionDialog> exceptionDialogs;

    /**
     * True only when the bar offset is exactly 0. Pull-to-refresh does nothing unless the bar is
     * fully expanded.
     */
    private boolean appBarExpanded = true;
    /**
     * Blocks a second pull-triggered reload until onListLoaded clears it.
     */
    private boolean refreshing = false;
    /**
     * Sum of the consumed pull distances for the current gesture. It grows negative while pulling
     * down, so the code compares its negation with the maximum.
     */
    private int pullDownOffset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_insurance;
    }

    @Override
    protected void initView() {
        // The base header is hidden and fitsSystemWindows is turned off on the root content view,
        // so that view gets no system-window padding.
        setHeadVisible(false);
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        if (parentView != null) {
            parentView.setFitsSystemWindows(false);
        }
        // Casts the app bar's behavior to MyBehavior, so the layout must declare that behavior or
        // this cast fails.
        setupPullRefresh();
        adapter.setOnFilterClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnPullUpListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new InsuranceItemDecoration(this));
        recyclerView.setAdapter(adapter);
        // Shows or hides the loading footer while scrolling. onDestroy removes this listener
        // again.
        recyclerView.addOnScrollListener(scrollListener);
        onViewInitialized();
    }

    @Override
    protected void initEvents() {
        super.presenter = presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_Home");
        // Loads the first page and fetches the filter conditions. The camera poll starts at once,
        // while the record poll waits until the first non-empty page has set requestTime.
        reloadList();
        presenter.initCondition();
        startExceptionPollingFromConfig();
    }

    @Override
    protected void onDestroy() {
        recyclerView.removeOnScrollListener(scrollListener);
        if (exceptionDialogs != null) {
            for (InsuranceExceptionDialog dialog : exceptionDialogs) {
                dialog.cancel();
            }
            exceptionDialogs.clear();
        }
        super.onDestroy();
    }

    private void reloadList() {
        lastItemId = -1;
        // Asks for the first page (cursor -1) with the three stored filter values.
        presenter.loadList(lastItemId, receptionStatus, receptionistId, renewalStatusValue, "");
    }

    /**
     * Keeps at most one footer view attached to the adapter.
     */
    private boolean footerShown = false;

    private void showLoadingFooter() {
        if (!footerShown) {
            RefreshBottomView refreshBottomView = new RefreshBottomView(AutoInsuranceListActivity.this);
            adapter.addFooterView(refreshBottomView.getView());
            footerShown = true;
        }
    }

    private void hideLoadingFooter() {
        if (footerShown && adapter != null) {
            adapter.removeAllFooterView();
            footerShown = false;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        Logger.d("==============onOffsetChanged verticalOffset:"+i);
        // i is 0 when the bar is fully expanded and grows negative as it collapses.
        appBarExpanded = i == 0;
        // The title turns opaque once less than 20px of the 120dp range remains. At density 2 that
        // range is 240px, so i = -221 gives 19 and selects the dark style.
        updateTitleStyle(CommonUtils.dip2px(120) + i < 20);
        // The pending popup appears only when 240 + i <= 0 in that example, which means the bar
        // has collapsed by the full 120dp.
        if (filterShowing && CommonUtils.dip2px(120) + i <= 0) {
            filterPopup.showAsDropDown(filterAnchorView);
        }
    }

    /**
     * 更新顶部样式
     *
     * @param isGrad true - 标题栏不透明、黑色文字, false - 标题栏透明、白色文字
     */
    private void updateTitleStyle(boolean isGrad) {
        if (isGrad) {
            // mutate() keeps this alpha change from reaching other users of the same drawable
            // resource.
            rlTitle.getBackground().mutate().setAlpha(255);
            tvTitleName.setTextColor(getResources().getColor(R.color.black));
            tvRight.setTextColor(getResources().getColor(R.color.black));
            ivBack.setImageResource(R.mipmap.ic_back_autoinsu_black);
        } else {
            rlTitle.getBackground().mutate().setAlpha(0);
            tvTitleName.setTextColor(getResources().getColor(R.color.white));
            tvRight.setTextColor(getResources().getColor(R.color.white));
            ivBack.setImageResource(R.mipmap.ic_back_autoinsu);
        }
    }
    private void setupPullRefresh() {
        // This one distance is both the limit on how far the loading view follows the finger and
        // the pull needed to trigger a refresh.
        final int pullMaxDistance = CommonUtils.dip2px(60);
        pullDownOffset = 0;
        appBarLayout.addOnOffsetChangedListener(this);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        MyBehavior behavior = (MyBehavior) layoutParams.getBehavior();
        behavior.setOnHeaderRefreshBack(new MyBehavior.OnHeaderRefreshBack() {
            @Override
            public void onPullDownStart() {

            }

            @Override
            public void onPullDown(int totalOnConsumed) {
                Logger.d("consumed: " + pullDownOffset + "max: " + pullMaxDistance);
                // The pull is tracked only while expanded and while the accumulated pull is still
                // within the maximum. Past that point, further consumption is ignored.
                if (appBarExpanded && -pullDownOffset <= pullMaxDistance) {
                    pullDownOffset += totalOnConsumed;
                    ivLoading.setVisibility(View.VISIBLE);
                    ivLoading.startAnimation();
                    ((ViewGroup) ivLoading.getParent()).scrollBy(0, totalOnConsumed);// 被向下移动了一段距离，所以于上一级布局要向下偏移相同距离才能保持效果
                }
            }

            @Override
            public void onPullDownEnd() {
                // Every gesture end hides and resets the loader and scrolls its parent back. The
                // refresh decision comes after that.
                ivLoading.setVisibility(View.GONE);
                ivLoading.reset();
                ((ViewGroup) ivLoading.getParent()).scrollTo(0, 0);

                // Example with a max of 180px: consumed values summing to -200 give 200 >= 180, so
                // the list reloads. A sum of -100 does nothing.
                if (appBarExpanded && !refreshing && -pullDownOffset >= pullMaxDistance) {
                    refreshing = true;
                    Logger.d("===========getPageData");
                    reloadList();
                }
                // Cleared in every case, so the next gesture starts counting from zero.
                pullDownOffset = 0;
            }
        });
    }

    /**
     * An empty result on the first page leaves only the header bean. An empty result on a later
     * page changes nothing and leaves the cursor where it was. A non-empty result stores
     * requestTime, then either replaces the list and starts record polling or appends to it.
     */
    public void onListLoaded(String time, List<AutoInsuranceItemBean> list) {
        hideLoadingFooter();
        // Cleared for every result, so a pull-down can refresh again.
        refreshing = false;
        if (CommonUtils.isListEmpty(list)) {
            if (lastItemId == -1) {// 第一次请求时返回空
                scrollListToTop();
                setRemindVisible(false);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                List<AutoInsuranceItemBean> newList = new ArrayList<>();// 头部
                // Index 0 of the adapter data is always this blank bean after a replace, so real
                // records start at index 1.
                newList.add(new AutoInsuranceItemBean());
                newList.addAll(list);
                adapter.setNewData(newList);
            }
        } else {
            this.requestTime = time;
            if (lastItemId == -1) {
                scrollListToTop();
                setRemindVisible(false);
                adapter.getData().clear();
                List<AutoInsuranceItemBean> newList = new ArrayList<>();// 头部
                newList.add(new AutoInsuranceItemBean());
                newList.addAll(list);
                adapter.setNewData(newList);
                // Does nothing if the record poll is already running.
                startRequestPollingFromConfig();
            } else {
                adapter.addData(list);
            }
            // Example: a page whose last record has id 57 sets the cursor to 57, so the next
            // result is appended.
            lastItemId = list.get(list.size() - 1).getId();
        }
    }

    @Override
    public void onGetAutoRecordList(List<InstoreCarListBean> list) {
    }

    @Override
    public void onInitCondition(AutoInsuConditionBean conditionData) {
        // A non-null conditionBean marks the conditions as loaded. The filter and reception
        // handlers check this before offering choices.
        this.conditionBean = conditionData;
        ScreenCondition.ScreenConditionInfo.ItemListBean allItem = new ScreenCondition.ScreenConditionInfo.ItemListBean();// 条件里全部
        // "-1" is the same value onSelect recognises as the "all" choice.
        allItem.setId("-1");
        defaultRenewalStatusItem = allItem;
        defaultSalesmanItem = allItem;
        defaultReceivingStateItem = allItem;

    }

    @Override
    public void onSetReceiveStatus(String msg) {
        showMessage(0, msg);
        // After the status change the list is rebuilt from the first page.
        reloadList();
    }

    @Override
    public void onGetCameraAnomaly(List<ExMsgBean> list) {
        // Only null is ignored here. An empty list is ignored inside showCameraExceptions.
        if (list == null) {
            return;
        }
        showCameraExceptions(list);
    }

    @Override
    public void onClickSearch() {
        UmengEventUtils.logEvent(this, "YiCheIntelligentVehicle_ClickResearchButton");
        AutoInsuSearchActivity.start(this);
    }

    @Override
    public void onClickCondition(int conditionIndex, View anchorView, TextView textView) {
        if (conditionBean == null) {
            // This tap only starts a new fetch of the conditions. The user has to tap again once
            // onInitCondition has run.
            presenter.initCondition();// 如果没有则重新获取一次
            return;
        }
        List<NameValueBean> list = null;
        String title = "全部";
        ScreenCondition.ScreenConditionInfo.ItemListBean selectedItem = null;
        // default 0 到期天数 expireDays, 1 接待状态receptionStatus, 2 接待人 salesman,
        switch (conditionIndex) {
            case 0:
                UmengEventUtils.logEvent(AutoInsuranceListActivity.this, "YiCheIntelligentVehicle_RenewalStatusTab");
                title = "到期天数";
                list = conditionBean.getExpireDays();
                // Falls back to the shared default when nothing has been picked on this tab.
                selectedItem = renewalStatusItem == null ? defaultRenewalStatusItem : renewalStatusItem;
                break;
            case 1:
                UmengEventUtils.logEvent(AutoInsuranceListActivity.this, "YiCheIntelligentVehicle_ReceptionStatusTab");
                title = "接待状态";
                list = conditionBean.getReceivingState();
                selectedItem = receivingStateItem == null ? defaultReceivingStateItem : receivingStateItem;
                break;
            case 2:
                UmengEventUtils.logEvent(AutoInsuranceListActivity.this, "YiCheIntelligentVehicle_ReceptionPersionTab");
                title = "接待人";
                list = conditionBean.getSalesman();
                selectedItem = salesmanItem == null ? defaultSalesmanItem : salesmanItem;
                break;
        }
        // An index outside 0..2 leaves list null and ends up here as well, as does an empty
        // condition list.
        if (CommonUtils.isListEmpty(list)) {
            presenter.initCondition();// 如果没有则重新获取一次
            return;
        }
        showFilterPopup(conditionIndex, anchorView, textView, list, selectedItem, title);
        setRemindVisible(false);
    }

    @Override
    public void onItemClick(AutoInsuranceItemBean item) {
        UmengEventUtils.logUmengEvent(this, "YiCheIntelligentVehicle_ListOpenVehicleDetailes");
    }

    @Override
    public void onReceiveClick(AutoInsuranceItemBean item) {
        UmengEventUtils.logUmengEvent(this, "YiCheIntelligentVehicle_ListReceptionSettingButton");
        // The choices come from the conditions' reception result statuses, so they must be loaded
        // first.
        if (conditionBean == null || CommonUtils.isListEmpty(conditionBean.getReceptionResultStatus())) {
            presenter.initCondition();// 如果没有则重新获取一次
            return;
        }
        // The dialog position indexes this same list. The chosen id is parsed to an int and sent
        // together with the record id.
        final List<IdNameBean> list = AutoInsuranceListPresenter.toIdNames(item.getReceptionStatus(), conditionBean.getReceptionResultStatus());
        BusinessFun.showIdNameListDialog(this, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IdNameBean data = list.get(position);
                presenter.setReceiveStatus(item.getId(), CommonUtils.parseInt(data.getId()));
            }
        });
    }

    @Override
    public void onPhoneClick(AutoInsuranceItemBean item) {
        final List<IdNameBean> phoneList = BusinessFun.toIdNameList(item.getCustomerPhoneList());
        // A null phone list means there is nothing to call.
        if (phoneList == null) {
            return;
        }
        if (phoneList.size() == 1) {// 只有一个电话时直接打
            callPhone(this, phoneList.get(0).getName());
        } else {
            BusinessFun.showIdNameListDialog(this, phoneList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    IdNameBean idNameBean = phoneList.get(position);
                    callPhone(AutoInsuranceListActivity.this, idNameBean.getName());
                }
            });
        }
    }

    /**
     * Static and takes the Activity as a parameter, so it needs no instance. It logs one event
     * without the number and one with it, then starts the call.
     */
    public static void callPhone(Activity context, String phone) {
        UmengEventUtils.logUmengEvent(context, UmengEventKeys.insuranceHomeCallEvent(null));
        UmengEventUtils.logAppEvent(UmengEventKeys.insuranceHomeCallEvent(phone));
        CallUtil callUtil = new CallUtil(phone, context);
        callUtil.start();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void onQueryClick() {
        UmengEventUtils.logUmengEvent(this, "YiCheIntelligentVehicleEnquiryButton");
        InsuranceQueryActivity.start(this);
    }

    @OnClick(R.id.tv_remind)
    public void onRemindClick() {
        UmengEventUtils.logEvent(this, "YYiCheIntelligentVehicleToShopButton");
        // Hides the reminder banner and reloads from the first page.
        setRemindVisible(false);
        reloadList();
    }

    /**
     * 显示筛选条件弹层
     */
    public void showFilterPopup(final int position, final View anchorView, final TextView textView,
                                final List<NameValueBean> list,
                                ScreenCondition.ScreenConditionInfo.ItemListBean selectedItem,
                                final String selectedDefault) {
        // Same empty-list guard as onClickCondition.
        if (CommonUtils.isListEmpty(list)) {
            presenter.initCondition();// 如果没有则重新获取一次
            return;
        }
        // Collapses the bar. onOffsetChanged shows the popup once the collapse reaches its
        // threshold.
        appBarLayout.setExpanded(false);

        final Drawable arrowDown = CommonUtils.getDrawable(AutoInsuranceListActivity.this, R.drawable.icon_customer_arrow_down);
        final Drawable arrowUp = CommonUtils.getDrawable(AutoInsuranceListActivity.this, R.drawable.icon_customer_arrow_up);

        textView.setTextColor(getResources().getColor(R.color.c0F1D37));// 黑色
        // While the popup is open, the tab label is dark with an up arrow. Select and dismiss both
        // restore grey with a down arrow.
        CommonUtils.setRightDrawable(textView, arrowUp);

        List<ScreenCondition.ScreenConditionInfo.ItemListBean> dataList = AutoInsuranceListPresenter.toScreenConditions(list);
        // A new popup is built for every tap and replaces the previous reference.
        filterPopup = new FilterPopupwindowV4(AutoInsuranceListActivity.this, dataList, selectedItem);
        filterPopup.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean selectValue) {
                // The "-1" value is the "all" choice, so the label goes back to the tab's title
                // instead of a description.
                if (selectValue.getValue().equals("-1")) {
                    textView.setText(selectedDefault);
                } else {
                    textView.setText(selectValue.getDescription());
                }
                textView.setTextColor(getResources().getColor(R.color.cAEB3C5));// 灰色
                CommonUtils.setRightDrawable(textView, arrowDown);

                filterShowing = false;
                // position matches the tab index from onClickCondition and picks which selection
                // and parsed value to store. Every choice then reloads from the first page.
                switch (position) {
                    case 0:
                        renewalStatusItem = selectValue;
                        renewalStatusValue = CommonUtils.parseInt(renewalStatusItem.getValue());
                        break;
                    case 1:
                        receivingStateItem = selectValue;
                        receptionStatus = CommonUtils.parseInt(receivingStateItem.getValue());
                        break;
                    case 2:
                        salesmanItem = selectValue;
                        receptionistId = CommonUtils.parseInt(salesmanItem.getValue());
                        break;
                }
                reloadList();
            }

            @Override
            public void onDismiss() {
                textView.setTextColor(getResources().getColor(R.color.cAEB3C5));// 灰色
                CommonUtils.setRightDrawable(textView, arrowDown);
                filterShowing = false;
            }
        });
        this.filterAnchorView = anchorView;
        // Set last, so the next offset change can show the popup just configured.
        filterShowing = true;
    }

    private void startRequestPolling(long delayInMills) {
        // Does nothing without a requestTime, with a period under one second, or when the poll is
        // already running.
        if (TextUtils.isEmpty(requestTime) || delayInMills < 1000 || requestPollingStarted) {
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (requestTimerTask == null) {
            requestTimerTask = new TimerTask() {
                public void run() {
                    Logger.d("轮训接口");
                    // Runs on the Timer's own thread and reads requestTime on each run, so it
                    // always uses the time from the latest non-empty load.
                    presenter.queryByKeyword(requestTime);
                }
            };
        }
        // The first run comes after one second, then one run every delayInMills.
        mTimer.schedule(requestTimerTask, 1000, delayInMills);
        requestPollingStarted = true;
    }

    private void startExceptionPolling(long delayInMills) {
        // Same guards as the record poll, except that no requestTime is needed.
        if (delayInMills < 1000 || exceptionPollingStarted) {
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (exceptionTimerTask == null) {
            exceptionTimerTask = new TimerTask() {
                public void run() {
                    Logger.d("异常摄像头轮训接口");
                    presenter.loadCameraAnomaly();
                }
            };
        }
        mTimer.schedule(exceptionTimerTask, 1000, delayInMills);
        exceptionPollingStarted = true;
    }

    private void startRequestPollingFromConfig() {
        // Period in seconds, as the existing comment says. For example, "30" gives a 30000 ms
        // period, while "0" gives 0 ms and is rejected by the one-second minimum.
        String requestTimes = ConfigManager.getInstance().getConfig("YiCheIntelligentVehicleHomePageRequestTimes");
        Logger.d("轮训时间：" + requestTimes);
        if (TextUtils.isEmpty(requestTimes)) {
            return;
        }
        int time = CommonUtils.parseInt(requestTimes);
        if (time == -1) {
            return;// 轮训时间单位是秒，-1关闭
        }
        startRequestPolling(time * 1000);
    }

    private void startExceptionPollingFromConfig() {
        String requestTimes = ConfigManager.getInstance().getConfig("YiCheExhibitHallCameraHaveProblemRequestTimes");
        Logger.d("异常摄像头轮训时间：" + requestTimes);
        if (TextUtils.isEmpty(requestTimes)) {
            return;
        }
        int time = CommonUtils.parseInt(requestTimes);
        if (time == -1) {
            return;// 轮训时间单位是秒，-1关闭
        }
        // Any negative value other than -1 also falls under the one-second minimum and starts
        // nothing.
        startExceptionPolling(time * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only after a real pause, since onCreate and the first load already started
        // polling.
        if (!requestPollingStarted && paused) {
            startRequestPollingFromConfig();
        }
        if (!exceptionPollingStarted && paused) {
            startExceptionPollingFromConfig();
        }
    }

    @Override
    protected void onPause() {
        // Set before teardown so the next onResume knows polling has to be rebuilt.
        paused = true;
        super.onPause();
        if (mTimer != null) {
            // Cancelling the Timer stops both tasks. The tasks are also dropped, since a cancelled
            // TimerTask cannot be scheduled again.
            mTimer.cancel();
            mTimer = null;
        }
        if (requestTimerTask != null) {
            requestTimerTask.cancel();
            requestTimerTask = null;
        }
        requestPollingStarted = false;
        if (exceptionTimerTask != null) {
            exceptionTimerTask.cancel();
            exceptionTimerTask = null;
        }
        exceptionPollingStarted = false;
    }

    @Override
    public void onLoadMoreRequested() {
        // The count includes the header bean, so it means more than five entries. This only logs.
        if (hasEnoughItems()) {
            Logger.d("onLoadMoreRequested");
        }
    }

    private boolean hasEnoughItems() {
        return adapter != null && adapter.getData().size() > 5;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Records the latest state so onScrolled can tell a drag or fling from other scroll
        // events.
        private int state = RecyclerView.SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            state = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (state != RecyclerView.SCROLL_STATE_IDLE && dy > 0) {// 滚动中且向上滚动
                showLoadingFooter();
            } else {
                // Any other scroll event removes the footer, including scrolling back and updates
                // made while idle.
                hideLoadingFooter();
            }
        }
    };

    private void setRemindVisible(boolean visible) {
        if (visible) {
            // Visibility is changed only when it differs.
            if (tvRemind.getVisibility() != View.VISIBLE) {
                tvRemind.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvRemind.getVisibility() != View.GONE) {
                tvRemind.setVisibility(View.GONE);
            }
        }
    }

    private void scrollListToTop() {
        appBarLayout.setExpanded(true);
        // Expands the bar and jumps to the header at position 0.
        recyclerView.scrollToPosition(0);
    }

    private InsuranceExceptionDialog createExceptionDialog() {
        InsuranceExceptionDialog dialog = new InsuranceExceptionDialog(this);
        // Confirming a dialog logs an event tagged with the id and asks the presenter to reload
        // anomalies for those ids.
        dialog.setClickListener(this::onExceptionConfirmed);
        return dialog;
    }

    private void onExceptionConfirmed(List list, int id) {
        UmengEventUtils.logAppEvent("Saas_Insurance_Home_Error_OK_" + id);
        presenter.loadCameraAnomalyByIds(list, id);
    }

    private void showCameraExceptions(List<ExMsgBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        if (exceptionDialogs != null) {
            for (InsuranceExceptionDialog dialog : exceptionDialogs) {
                dialog.cancel();
            }
            exceptionDialogs.clear();
        }

        if (exceptionDialogs == null) {
            exceptionDialogs = new ArrayList<>();
        }

        // Sorts the caller's list in place, oldest first, with a three-way compare. Dialogs are
        // therefore created oldest first and the newest is shown last.
        Collections.sort(list, (o1, o2) -> o1.getTime() > o2.getTime() ? 1 : (o1.getTime() < o2.getTime() ? -1 : 0));

        for (ExMsgBean bean : list) {
            // Only non-null messages with flag 1 get a dialog.
            if (bean != null && bean.getFlag() == 1) {
                InsuranceExceptionDialog dialog = createExceptionDialog();
                dialog.showWithData(bean);

                exceptionDialogs.add(dialog);
            }
        }
    }

    /**
     * Hook called at the end of initView, after the list is set up.
     */
    private void onViewInitialized() {
    }


}
