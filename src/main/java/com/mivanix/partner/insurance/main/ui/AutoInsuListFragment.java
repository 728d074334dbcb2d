/*
 * Shows a pull-to-refresh, pageable vehicle list and keeps it current from pushed events. Paging
 * uses lastItemId as a cursor: reloadList resets it to -1, requestList sends it with the three
 * filter values to the presenter, and onGetAutoRecordList either replaces the data (cursor -1) or
 * appends to it and moves the cursor forward. Three filter popups set expireDaysValue,
 * receptionStatus and receptionistId, where -1 means unfiltered, and then reload. Event type 1
 * either inserts a row below the top row or raises an arrival counter, and types 2 and 3 change an
 * existing row. A Handler tick once per second advances the progress of loading rows until
 * onDestroyView cancels it.
 */
package com.mivanix.partner.insurance.main.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.NameValueBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.insurance.AutoInsuConditionBean;
import com.mivanix.partner.bean.insurance.AutoInsuranceItemBean;
import com.mivanix.partner.bean.insurance.IMInstoreCarBean;
import com.mivanix.partner.bean.insurance.InstoreCarListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.FilterPopupwindowV4;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshBottomView;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshIHeaderView;
import com.mivanix.partner.insurance.common.PhoneListUtil;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.main.adapter.InstoreCarAdapter;
import com.mivanix.partner.insurance.main.presenter.AutoInsuranceListPresenter;
import com.mivanix.partner.insurance.vehicleDetail.bean.ExMsgBean;
import com.gyf.immersionbar.ImmersionBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.rong.eventbus.EventBus;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/**
 * 汽车保险 - 到店车型
 */
public class AutoInsuListFragment extends BaseUIFragment implements
        PhoneListUtil.OnGetDataListener,
        InstoreCarAdapter.OnDateClickListener,
        InstoreCarAdapter.OnItemClickListener,
        AutoInsuranceListPresenter.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_condition1)
    TextView tvCondition1;
    @BindView(R.id.tv_condition2)
    TextView tvCondition2;
    @BindView(R.id.tv_condition3)
    TextView tvCondition3;
    @BindView(R.id.ll_condition1)
    LinearLayout llCondition1;
    @BindView(R.id.ll_condition2)
    LinearLayout llCondition2;
    @BindView(R.id.ll_condition3)
    LinearLayout llCondition3;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;

    private InstoreCarAdapter adapter;
    private PhoneListUtil phoneListUtil;

    /**
     * A value of -1 marks a fresh load: onGetAutoRecordList then replaces the list instead of
     * appending to it.
     */
    private int lastItemId = -1; // 最后一项的id，作为加载更多的依据
    /**
     * For each of these three filter values, -1 means no filter, and filterApplied is computed
     * from all three.
     */
    private int receptionStatus = -1;    // 接待状态
    private int receptionistId = -1;     // 接待人员
    private int expireDaysValue = -1;        // 到期天数

    private AutoInsuranceListPresenter presenter;

    /**
     * Created on first use by scheduleTick or scheduleNotify, and shared by both runnables so that
     * cancelTick and cancelNotify can remove them.
     */
    private Handler mHandler;               // 定时处理器
    /**
     * True while any of the three filters is set. It decides whether an arriving vehicle is inserted
     * directly or only counted.
     */
    private boolean filterApplied = false;  // 是否有筛选条件
    /**
     * Set back to 0 on each fresh load; showNewArrivals displays it in the remind bar.
     */
    private int newArrivalCount = 0;        // 新到店数量

    /**
     * Kept as fields so the same instances can later be passed to removeCallbacks; a newly created
     * lambda would not match and could not be cancelled.
     */
    private Runnable runnable = () -> tickProgress();
    private Runnable notifyAdapterRunnable = () -> notifyAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_autoinsu_list;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on presenter being set already by initPresenter. It loads the filter options and
        // the first page, and then starts the one-second progress loop.
        presenter.initCondition();
        reloadList();
        // Checked first so that a recreated view does not register the fragment with EventBus a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        scheduleTick();
        phoneListUtil = new PhoneListUtil(getActivity());
        phoneListUtil.setDataListener(this);
    }

    @Override
    protected void initView(View view) {
        adapter = new InstoreCarAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(this);
        adapter.setOnDateClickListener(this);
        recyclerView.setAdapter(adapter);

        // 下拉刷新
        refreshLayout.setHeaderView(new RefreshIHeaderView(getContext()));
        refreshLayout.setBottomView(new RefreshBottomView(getContext()));
        // A pull down resets the cursor and reloads. A pull up keeps lastItemId, so the presenter
        // is asked for the page after it.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                reloadList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestList();
            }
        });

        // 设置列表条目动画
        setCustomItemAnimator();

        // 设置空状态View
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_insurance_quote_car, null, false);
        // The title id comes from the io.rong.imkit resource class, so the empty layout must
        // contain a view with that id.
        TextView tips = emptyView.findViewById(io.rong.imkit.R.id.tv_title);
        tips.setText("没有车辆数据");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initPresenter() {
        presenter = new AutoInsuranceListPresenter();
        // Stored twice, typed here for direct calls and also in the base class field.
        super.presenter = presenter;
    }

    // 加载列表
    @Override
    public void onGetAutoRecordList(List<InstoreCarListBean> beanList) {
        // Both indicators are stopped because the result may be answering either a pull down or a
        // pull up.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        // A -1 cursor means reloadList started this request, so the page replaces the data, the
        // app bar expands and the arrival counter is cleared.
        if (lastItemId == -1) { // 属于刷新
            appBarLayout.setExpanded(true);
            newArrivalCount = 0;    // 刷新后到店车辆数置为0

            // Row types depend on filterApplied, so they are set before the adapter receives the
            // list.
            InsuranceCarHelper.setItemTypes(filterApplied, beanList);
            adapter.setNewData(beanList);
            // The cursor moves only when the last row is a vehicle row; otherwise lastItemId keeps
            // its current value.
            if (!InsuranceCarHelper.isLastNotVehicleRow(beanList)) {
                lastItemId = beanList.get(beanList.size() - 1).getItemBean().getId();
            }
        } else {                // 加载更多
            List<InstoreCarListBean> existBeans = adapter.getData();
            // Existing rows are retyped for the current filter state. The merge helper then
            // combines them with the new page, and the result is appended only if it is non-empty.
            InsuranceCarHelper.setItemTypes(filterApplied, existBeans);

            if (!CommonUtils.isListEmpty(InsuranceCarHelper.mergeDuplicateDate(existBeans, beanList))) {
                adapter.addData(InsuranceCarHelper.mergeDuplicateDate(existBeans, beanList));
            }
            if (!InsuranceCarHelper.isLastNotVehicleRow(beanList)) {
                lastItemId = beanList.get(beanList.size() - 1).getItemBean().getId();
            }
        }
    }

    @Override
    public void onGetCameraAnomaly(List<ExMsgBean> beanList) {

    }

    // 初始化筛选条件
    @Override
    public void onInitCondition(AutoInsuConditionBean bean) {
        // Caches the filter options and builds one shared placeholder with id -1. Each popup
        // preselects this placeholder until the user picks a value.
        this.conditionBean = bean;
        ScreenCondition.ScreenConditionInfo.ItemListBean allBean = new ScreenCondition.ScreenConditionInfo.ItemListBean();
        allBean.setId("-1");
        defaultReceiveStatusBean = allBean;
        defaultSalesmanBean = allBean;
        defaultExpireDaysBean = allBean;
    }

    // 设置接待状态成功
    @Override
    public void onSetReceiveStatus(String message) {
        showMessage(0, message);
        // Reloads from the first page so the changed row is fetched again.
        reloadList();
    }

    @OnClick(R.id.img_back)
    public void onClickBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.btn_query)
    public void onClickQuery() {

    }

    // 点击搜索
    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        UmengEventUtils.logEvent(getActivity(), "YiCheIntelligentVehicle_ClickResearchButton");
        AutoInsuSearchActivity.start(getActivity());
    }

    // 点击”x辆车到店“
    @OnClick(R.id.ll_remind)
    public void onClickRemindTip() {
        // The reload takes the fresh-load path, which resets newArrivalCount to 0, so the next
        // arrival counts from 1 again.
        llRemind.setVisibility(View.GONE);                                  // 隐藏到店提醒
        recyclerView.scrollToPosition(0);                      // 列表回到顶部
        reloadList();
    }

    @Override
    public void onItemClick(boolean needReceive, AutoInsuranceItemBean bean) {
        InsuranceCarHelper.openVehicleDetail((BaseUIActivity) getActivity(), needReceive, bean.getVehicleId());
    }

    // 点击接待状态
    @Override
    public void onReceiveClick(AutoInsuranceItemBean item) {
        // If the options are missing, it only asks the presenter to load them and returns, so the
        // user must tap again after onInitCondition has run.
        if (conditionBean == null || CommonUtils.isListEmpty(conditionBean.getReceptionResultStatus())) {
            presenter.initCondition();
            return;
        }
        List<IdNameBean> infos = AutoInsuranceListPresenter.toIdNames(item.getReceptionStatus(), conditionBean.getReceptionResultStatus());

        BusinessFun.showIdNameListDialog(getActivity(), infos, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen id string is parsed to an int and sent to the presenter together with
                // the item id.
                IdNameBean idName = infos.get(position);
                presenter.setReceiveStatus(item.getId(), CommonUtils.parseInt(idName.getId()));
            }
        });
    }

    // 点击手机号，弹出电话列表框
    @Override
    public void onPhoneClick(AutoInsuranceItemBean itemEntity) {
        // Replaces the dialog's numbers with this customer's list before showing it.
        phoneListUtil.setPhoneList(itemEntity.getCustomerPhoneList());
        phoneListUtil.show();
    }

    // 点击日期
    @Override
    public void onDateClick(String createTime, String expireTime) {
        AutoInsuListDateActivity.launch(getActivity(), createTime, expireTime);
    }

    // 点击条件1
    @OnClick(R.id.ll_condition1)
    public void onClickCondition1() {
        // The index selects the option list and the state fields used later: 0 is expiry days, 1
        // is reception status, 2 is receptionist.
        showCondition(0, llCondition1, tvCondition1);
    }

    // 点击条件2
    @OnClick(R.id.ll_condition2)
    public void onClickCondition2() {
        showCondition(1, llCondition1, tvCondition2);
    }

    // 点击条件3
    @OnClick(R.id.ll_condition3)
    public void onClickCondition3() {
        showCondition(2, llCondition1, tvCondition3);
    }

    private AutoInsuConditionBean conditionBean;
    /**
     * Each filter holds the user's last pick, null until one is made; its default twin is the id
     * -1 placeholder created in onInitCondition.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean expireDaysBean, defaultExpireDaysBean;         // 到期天数
    private ScreenCondition.ScreenConditionInfo.ItemListBean receiveStatusBean, defaultReceiveStatusBean;   // 接待状态
    private ScreenCondition.ScreenConditionInfo.ItemListBean salesmanBean, defaultSalesmanBean;             // 接待人员

    /**
     * Picks the option list, the current selection and the placeholder label for the filter index,
     * then opens the popup. If the condition bean is missing or its list is empty, it calls
     * presenter.initCondition and returns without showing anything. For example, type 1 with no
     * pick yet preselects defaultReceiveStatusBean and labels "all" as 接待状态. An index outside 0 to
     * 2 leaves beanList null and takes that same reload path.
     */
    public void showCondition(int type, View clickView, TextView setTvText) {
        if (conditionBean == null) {
            presenter.initCondition();
            return;
        }
        int selectType = type;
        TextView selectTextView = setTvText;
        List<NameValueBean> beanList = null;
        // This local shadows the field, so the field is reached below through this.conditionBean.
        ScreenCondition.ScreenConditionInfo.ItemListBean conditionBean = null;
        String defaultText = "全部";

        if (type == 0) {
            defaultText = "到期天数";
            beanList = this.conditionBean.getExpireDays();
            conditionBean = expireDaysBean == null ? defaultExpireDaysBean : expireDaysBean;
        } else if (type == 1) {
            defaultText = "接待状态";
            beanList = this.conditionBean.getReceivingState();
            conditionBean = receiveStatusBean == null ? defaultReceiveStatusBean : receiveStatusBean;
        } else if (type == 2) {
            defaultText = "接待人";
            beanList = this.conditionBean.getSalesman();
            conditionBean = salesmanBean == null ? defaultSalesmanBean : salesmanBean;
        }
        if (CommonUtils.isListEmpty(beanList)) {
            presenter.initCondition();
            return;
        }
        showFilterPopup(selectType, clickView, selectTextView, beanList, conditionBean, defaultText);
    }

    /**
     * While the popup is open, the label is dark with an up arrow; both onSelect and onDismiss
     * restore the grey colour and the down arrow.
     */
    public void showFilterPopup(int type, View clickView, final TextView setTvText, List<NameValueBean> listDatas, ScreenCondition.ScreenConditionInfo.ItemListBean selectCondition, final String defaultText) {
        if (CommonUtils.isListEmpty(listDatas)) {
            presenter.initCondition();
            return;
        }
        final int selectType = type;
        final TextView selectTextView = setTvText;
        final Drawable drawableGrap = CommonUtils.getDrawable(getActivity(), R.drawable.icon_customer_arrow_down);
        final Drawable drawableUp = CommonUtils.getDrawable(getActivity(), R.drawable.icon_customer_arrow_up);

        // 上箭头
        selectTextView.setTextColor(getResources().getColor(R.color.c0F1D37));
        CommonUtils.setRightDrawable(selectTextView, drawableUp);

        // Converts the name/value pairs into the item type that FilterPopupwindowV4 displays and
        // returns on selection.
        final List<ScreenCondition.ScreenConditionInfo.ItemListBean> conditions = AutoInsuranceListPresenter.toScreenConditions(listDatas);
        // 初始化列表
        FilterPopupwindowV4 filter = new FilterPopupwindowV4(getActivity(), conditions, selectCondition);
        filter.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean screenCondition) {
                // -1代表全部
                if (screenCondition.getValue().equals("-1")) {
                    selectTextView.setText(defaultText);
                    filterApplied = false;
                } else {
                    selectTextView.setText(screenCondition.getDescription());
                    filterApplied = true;
                }
                selectTextView.setTextColor(getResources().getColor(R.color.cAEB3C5));
                CommonUtils.setRightDrawable(selectTextView, drawableGrap);
                // Each pick is stored twice: as the bean, which preselects it next time, and as
                // the parsed int that requestList sends.
                switch (selectType) {
                    case 0:
                        expireDaysBean = screenCondition;
                        expireDaysValue = CommonUtils.parseInt(screenCondition.getValue());
                        break;
                    case 1:
                        receiveStatusBean = screenCondition;
                        receptionStatus = CommonUtils.parseInt(screenCondition.getValue());
                        break;
                    case 2:
                        salesmanBean = screenCondition;
                        receptionistId = CommonUtils.parseInt(screenCondition.getValue());
                        break;
                }
                // Computed from all three values, replacing the flag set above, so clearing one
                // filter still leaves it true while another is set. For example, expiry -1, status
                // 2 and receptionist -1 give true.
                filterApplied = expireDaysValue != -1 || receptionStatus != -1 || receptionistId != -1;

                // The presenter receives the same flag before the list is reloaded with the new
                // filter values.
                presenter.setInStoreOnly(filterApplied);
                reloadList();
            }

            @Override
            public void onDismiss() {
                selectTextView.setTextColor(getResources().getColor(R.color.cAEB3C5));
                CommonUtils.setRightDrawable(selectTextView, drawableGrap);
            }
        });
        filter.showAsDropDown(clickView);
    }

    // 重新拉取列表
    private void reloadList() {
        // Resetting the cursor makes onGetAutoRecordList treat the reply as a replacement for the
        // list.
        lastItemId = -1;
        requestList();
    }

    // 请求列表数据
    private void requestList() {
        presenter.loadList(
                lastItemId,       // 最后一项的id
                receptionStatus,  // 接待状态
                receptionistId,   // 接待人员
                expireDaysValue,  // 到期天数
                "");
    }

    /**
     * EventBus finds this handler by its method name and calls it on the main thread. Events with
     * a non-zero page index are ignored. When the list is empty, only type 1 is handled, and
     * insertNewVehicle then just counts the arrival because inserting directly needs at least one
     * row.
     */
    public void onEventMainThread(EventCenter<IMInstoreCarBean> eventCenter) {
        IMInstoreCarBean carBean = eventCenter.getData();
        if (carBean == null || carBean.getPageIndex() != 0) {
            return;

        }
        if (!CommonUtils.isListEmpty(adapter.getData())) {
            dispatchEvent(carBean);
        } else {
            if (carBean.getType() == 1) {
                insertNewVehicle(carBean);
            }
        }
    }

    /**
     * 1: 新车辆到店
     * 2: 车辆移除
     * 3: 车辆进店状态变化
     */
    private void dispatchEvent(IMInstoreCarBean carBean) {
        // Types other than 1, 2 and 3 are dropped.
        switch (carBean.getType()) {
            case 1:
                insertNewVehicle(carBean);
                break;
            case 2:
            case 3:
                updateVehicleItem(carBean);
                break;
        }
    }

    // 插入新车辆
    private void insertNewVehicle(IMInstoreCarBean carBean) {
        List<InstoreCarListBean> adapterBeans = adapter.getData();

        // 不存在筛选条件且列表已拉到最高部，直接添加
        if (!filterApplied && isFirstItemVisible() && !CommonUtils.isListEmpty(adapterBeans)) {
            // Inserting directly needs no filter, the top of the list in view and at least one
            // row, because row 0 is the one whose statistics are updated and the vehicle goes in
            // below it. In every other case the arrival is only counted.
            if (carBean.getVehicleData() == null) { // 没有车辆数据
                return;
            }
            recyclerView.scrollToPosition(0);       // 移动到第一项
            int vehicleId = findVehicleId(carBean);
            // Only a vehicle not already listed is inserted; a repeated arrival changes nothing
            // and is not counted.
            if (vehicleId == -1) {
                // The new row is built from row 0 and placed at index 1, and row 0 is then
                // replaced with the updated statistics. The full refresh waits 600 ms through
                // scheduleNotify, which is longer than the 500 ms add animation set in
                // setCustomItemAnimator.
                adapterBeans.add(1, InsuranceCarHelper.createVehicleRow(adapterBeans.get(0), carBean));
                adapter.notifyItemInserted(1);
                adapterBeans.set(0, InsuranceCarHelper.fillStatistics(adapterBeans.get(0), carBean.getStatisticsData()));
                scheduleNotify();
            }
        } else {    // 否则显示新到店车辆数
            newArrivalCount++;
            showNewArrivals(newArrivalCount);
        }
    }

    // 判断第一项处于可见状态
    private boolean isFirstItemVisible() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisableItem = layoutManager.findFirstVisibleItemPosition();
        // Positions 0 and 1 count as the top, and so does -1, which the layout manager returns
        // when no item is laid out.
        return firstVisableItem == -1 || firstVisableItem == 0 || firstVisableItem == 1;
    }

    // 查找列表中是否已有该车辆，有则返回其id，否则返回-1
    private int findVehicleId(IMInstoreCarBean carBean) {
        List<InstoreCarListBean> adapterBeans = adapter.getData();
        if (CommonUtils.isListEmpty(adapterBeans)) {
            return -1;
        }
        for (InstoreCarListBean adapterBean : adapterBeans) {
            // Only rows of item type 257 are compared by item id. The matching id is returned, so
            // any result other than -1 means the vehicle is already present.
            if (adapterBean.getItemType() == 257
                    && adapterBean.getItemBean().getId() == carBean.getVehicleData().getId()) {
                return adapterBean.getItemBean().getId();
            }
        }
        return -1;
    }

    // 更新车辆
    private void updateVehicleItem(IMInstoreCarBean carBean) {
        List<InstoreCarListBean> adapterBeans = adapter.getData();
        if (CommonUtils.isListEmpty(adapterBeans)) {
            return;
        }

        for (InstoreCarListBean adapterBean : adapterBeans) {
            // Only the first row of item type 257 with the same id is changed, and the loop then
            // stops.
            if (adapterBean.getItemType() != 257
                    || adapterBean.getItemBean().getId() != carBean.getVehicleData().getId()) {
                continue;
            }

            // The pushed vehicle data replaces the row's data before the status change. Type 2
            // marks the row removed and uses the message text as its label when present. Type 3
            // sets loading for enter status 0 or complete for 1; any other enter status only
            // replaces the data, but the list is still refreshed.
            adapterBean.setItemBean(carBean.getVehicleData());  // 设置车辆数据
            if (carBean.getType() == 2) {
                adapterBean.setRemoveStatus();                  // 设置移除状态
                if (carBean.getMessage() != null) {
                    adapterBean.setRemoveStr(carBean.getMessage().getText());
                }
                adapter.notifyDataSetChanged();
                break;
            } else if (carBean.getType() == 3) {
                if (carBean.getEnterStatus() == 0) {
                    adapterBean.setLoadingStatus();             // 设置加载中状态
                } else if (carBean.getEnterStatus() == 1) {
                    adapterBean.setCompleteStatus();            // 设置完成状态
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    // 显示x辆车到店
    private void showNewArrivals(int number) {
        llRemind.setVisibility(View.VISIBLE);
        // Shows the total since the last fresh load, so three arrivals display 3 in the message.
        tvRemind.setText(String.format("累计%d辆车到店，点击查看到店列表", number));
    }

    // 每秒触发一次，进度条向右移动一个单位，每个单位时间为1秒
    private void tickProgress() {
        advanceLoadingProgress();   // 前进进度
    }

    // 通知适配器更新，延后600ms执行
    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    // 推进进度条
    private void advanceLoadingProgress() {
        // On each tick, a loading vehicle row whose progress is between 0 and 15 gains one, so
        // starting from 0 it stops at 16 after 16 ticks. scheduleTick at the end posts this again,
        // which forms a loop that runs once per second until cancelTick.
        List<InstoreCarListBean> adapterBeans = adapter.getData();
        for (int i = 0; i < adapterBeans.size(); i++) {
            InstoreCarListBean adapterBean = adapterBeans.get(i);
            if (adapterBean.getItemType() == 257
                    && adapterBean.isLoading()) {
                int progress = adapterBean.getProgress();
                if (progress >= 0 && progress <= 15) {
                    adapterBean.setProgress(progress + 1);
                }
            }
            adapter.notifyDataSetChanged();
        }
        scheduleTick();
    }

    // 安排执行设置、添加一个进度
    private void scheduleTick() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Each call posts one run; the loop continues only because advanceLoadingProgress calls
        // this again at its end.
        mHandler.postDelayed(runnable, 1000);
    }

    // 取消设置进度任务
    private void cancelTick() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    // 安排通知适配器更新
    private void scheduleNotify() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Repeated inserts within 600 ms each post their own notify run, and every one of them
        // refreshes the whole list.
        mHandler.postDelayed(notifyAdapterRunnable, 600);
    }

    // 取消更新适配器任务
    private void cancelNotify() {
        if (mHandler != null) {
            mHandler.removeCallbacks(notifyAdapterRunnable);
        }
    }

    /**
     * Refreshes the list only when the position lies within the fully visible range; positions
     * that are partly visible or off screen are skipped.
     */
    private void notifyItemChanged(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();

        if (position >= first && position <= last) {
            adapter.notifyDataSetChanged();
        }
    }

    // 界面销毁时调用
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus and cancels both runnables so that no event or delayed
        // callback reaches a destroyed view. It relies on phoneListUtil having been created in
        // onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancelTick();
        cancelNotify();
        phoneListUtil.destroy();
    }

    private void setDefaultItemAnimator() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Slide-in animation with 500 ms add and remove durations; the 600 ms notify delay after an
     * insert is longer than these.
     */
    private void setCustomItemAnimator() {
        RecyclerView.ItemAnimator itemAnimator = new SlideInLeftAnimator();
        itemAnimator.setAddDuration(500);       // 添加
        itemAnimator.setRemoveDuration(500);    // 删除
        recyclerView.setItemAnimator(itemAnimator);
    }
}
