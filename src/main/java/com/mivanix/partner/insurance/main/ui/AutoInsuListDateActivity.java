/*
 * Lists in-store cars for one date, grouped into tag tabs with counts and narrowed by three
 * drop-down filters: expire days, reception status and receptionist. onCreate requests the filter
 * options and the date's data, and the tags arrive in onGetTagList. That method builds the tabs,
 * picks the first tag with a nonzero count and calls refreshList, whose rows arrive in
 * onGetAutoList. Filter picks, tab changes, reception results and pull-to-refresh restart at the
 * first page, while load-more continues from lastItemId. EventBus events patch single rows, and a
 * one-second Handler tick advances loading rows until onDestroy cancels it.
 */
package com.mivanix.partner.insurance.main.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.mivanix.partner.bean.insurance.TagBean;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.FilterPopupwindowV4;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.common.PhoneListUtil;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.main.adapter.InstoreCarAdapter;
import com.mivanix.partner.insurance.main.presenter.AutoInsuListDatePresenter;
import com.mivanix.partner.insurance.main.presenter.AutoInsuranceListPresenter;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AutoInsuListDateActivity extends InsuBaseActivity implements TabLayout.OnTabSelectedListener,
        RefreshRecycleLayout.RefreshLayoutListener, PhoneListUtil.OnGetDataListener, InstoreCarAdapter.OnItemClickListener, AutoInsuListDatePresenter.View {
    @BindView(R.id.tl_insu_main_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.srll_common_refresh)
    RefreshRecycleLayout refreshRecycleLayout;
    @BindView(R.id.ll_condition1)
    LinearLayout llCondition1;
    @BindView(R.id.tv_condition1)
    TextView tvCondition1;
    @BindView(R.id.ll_condition2)
    LinearLayout llCondition2;
    @BindView(R.id.tv_condition2)
    TextView tvCondition2;
    @BindView(R.id.ll_condition3)
    LinearLayout llCondition3;
    @BindView(R.id.tv_condition3)
    TextView tvCondition3;

    /**
     * Set from the intent extra in initView and sent with every query.
     */
    private String date;
    /**
     * Tag value of the current tab; -1 means no tab has been chosen, and refreshList does nothing
     * in that state.
     */
    private int selectedTagValue = -1;
    private TabLayout.Tab selectedTab;
    /**
     * Tag order matches tab order, so a tab position indexes straight into this list.
     */
    private List<TagBean> tagList;
    /**
     * Paging cursor: -1 asks for the first page and makes onGetAutoList replace the data;
     * otherwise it holds the id of the last loaded row, and new rows are appended.
     */
    private int lastItemId = -1;
    private PhoneListUtil phoneListUtil;
    private InstoreCarAdapter adapter;
    private Handler mHandler;
    /**
     * The three filter values below are sent with each query; each is -1 until the user picks from
     * its popup, which then stores the parsed value of the chosen item.
     */
    private int receptionStatus = -1;
    private int receptionistId = -1;
    private int expireDays = -1;
    /**
     * Currently chosen popup item for each filter, passed back to the popup as its selection; null
     * until the user picks one.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean receptionStatusItem;
    private ScreenCondition.ScreenConditionInfo.ItemListBean salesmanItem;
    private ScreenCondition.ScreenConditionInfo.ItemListBean expireDaysItem;

    /**
     * Fallback selections used while the matching item above is null; onInitCondition points all
     * three at one shared item with id "-1".
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean defaultReceptionStatusItem;
    private ScreenCondition.ScreenConditionInfo.ItemListBean defaultSalesmanItem;
    private ScreenCondition.ScreenConditionInfo.ItemListBean defaultExpireDaysItem;
    private AutoInsuConditionBean conditionBean;

    private AutoInsuListDatePresenter datePresenter;
    /**
     * Stays false until the first onTabSelected, because the initial tab is only styled as
     * selected and is never selected in the TabLayout.
     */
    private boolean defaultTabCleared = false;
    /**
     * Position of the tab whose count updateTabCount rewrites; it is chosen in onGetTagList and
     * updated on every tab selection.
     */
    private int currentTabIndex = 0;

    /**
     * The title and date extras are read back in initView.
     */
    public static final void launch(final Context context, final String title, final String date) {
        Intent intent = new Intent(context, AutoInsuListDateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autoinsu_date;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // datePresenter and date must already be set here by initEvents and initView; otherwise
        // these calls fail or query with a null date.
        datePresenter.initCondition(); //获取筛选条件  到期天数-接待状态-接待人
        datePresenter.queryList(date, expireDays, receptionStatus, receptionistId);

        // The check ensures registration happens only once, so onEventMainThread receives car
        // status events; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Serves onPhoneClick and is destroyed in onDestroy.
        phoneListUtil = new PhoneListUtil(this);
        phoneListUtil.setDataListener(this);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        String date = getIntent().getStringExtra("date");
        setTitleName(title);

        this.date = date;
        tabLayout.addOnTabSelectedListener(this);
        adapter = new InstoreCarAdapter();
        adapter.setOnItemClickListener(this);
        refreshRecycleLayout.setAdapter(adapter);
        refreshRecycleLayout.setRefreshListener(this);
        refreshRecycleLayout.setLayoutManager(new LinearLayoutManager(this));

        // The adapter shows this view whenever its data list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_insurance_quote_car, null, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("没有车辆数据");
        adapter.setEmptyView(view);

        // Starts the one-second progress loop, which keeps rescheduling itself until cancelTick
        // runs in onDestroy.
        scheduleTick(); //进店环节加载进度
    }

    /**
     * The custom layout must hold an android.R.id.text1 TextView: TabLayout writes the tab text
     * into it, and setTabSelected and updateTabCount read and style that same view.
     */
    private TabLayout.Tab createTab(String text, boolean selected) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.layout_insu_tab_item);
        tab.setText(text);
        setTabSelected(tab, selected);
        return tab;
    }

    /**
     * Produces "name count" separated by one space, e.g. ("Waiting", 3) gives "Waiting 3";
     * updateTabCount splits on that space to recover the name.
     */
    private String formatTabText(String text, int number) {
        return String.format("%s %d", text, number);
    }

    /**
     * The selection look is applied by hand to the text view (blue frame and blue text when
     * selected, grey otherwise), independent of the TabLayout's own selection state.
     */
    private void setTabSelected(TabLayout.Tab tab, boolean selected) {
        TextView tvText = tab.getCustomView().findViewById(android.R.id.text1);
        tvText.setBackgroundResource(selected ? R.drawable.bg_frame_lblue : R.drawable.bg_frame_lgrey);
        tvText.setTextColor(getResources().getColor(selected ? R.color.c3477FF : R.color.c5D6069));
    }

    /**
     * Rewrites only the current tab: a text of "Waiting 3" with count 5 is split to "Waiting" and
     * reformatted as "Waiting 5".
     */
    private void updateTabCount(int count) {
        TabLayout.Tab tab = tabLayout.getTabAt(currentTabIndex);
        TextView tvText = tab.getCustomView().findViewById(android.R.id.text1);
        String text = tvText.getText().toString();
        text = formatTabText(text.split(" ")[0], count);
        tvText.setText(text);
    }

    @Override
    protected void initEvents() {
        datePresenter = new AutoInsuListDatePresenter();
        presenter = datePresenter;
    }


    @Override
    public void onLoadMore() {
        loadList();
    }

    @Override
    public void onRefreshing() {
        refreshList();
    }

    @Override
    public void onGetAutoList(int count, List<AutoInsuranceItemBean> list) {
        // The start/finish pair runs for every result, first page or later, so the refresh state
        // is always closed here.
        if (refreshRecycleLayout != null) {
            refreshRecycleLayout.startRefresh();
            refreshRecycleLayout.finishRefresh();
        }

        // First page: the current tab's count is set to the total, and the rows replace the
        // adapter data even when empty, so the empty view can appear.
        if (lastItemId == -1) {
            updateTabCount(count);
            adapter.setNewData(InsuranceCarHelper.toInstoreCarList(list));
        } else {
            // An empty later page adds nothing and leaves lastItemId unchanged, so a further
            // load-more repeats the same cursor.
            if (CommonUtils.isListEmpty(list)) {
                return;
            }
            adapter.addData(InsuranceCarHelper.toInstoreCarList(list));
        }

        // Cursor advance: if the page ends with id 87, the next loadList asks for rows after 87.
        if (!CommonUtils.isListEmpty(list)) {
            lastItemId = list.get(list.size() - 1).getId();
        }
    }

    @Override
    public void onGetTagList(List<TagBean> list) {
        this.tagList = list;
        List<TabLayout.Tab> tabList = new ArrayList<>();
        boolean selected = false;
        for (int i = 0; i < list.size(); i++) {
            TagBean tagBean = list.get(i);
            // The first tag with a nonzero number becomes current; e.g. numbers [0, 4, 2] select
            // index 1. If every number is 0, currentTabIndex and selectedTagValue keep their
            // earlier values (-1 for the tag value on the first call), so nothing loads until a
            // tab is tapped.
            if (tagBean.getNumber() != 0 && !selected) {
                currentTabIndex = i;
                selectedTagValue = tagBean.getTagValue();
                selected = true;
            }
            TabLayout.Tab tab = createTab(formatTabText(tagBean.getTagName(), tagBean.getNumber()), false);
            tabList.add(tab);
        }

        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = tabList.get(i);
            if (currentTabIndex == i) {
                setTabSelected(tab, true);
                selectedTab = tab;
            }
            // Tabs are added unselected so that adding them does not fire onTabSelected; the
            // chosen tab is only styled and remembered in selectedTab.
            tabLayout.addTab(tab, false);
        }
        // Loads the first page for the chosen tag, or does nothing if no tag was chosen.
        refreshList();
    }

    @Override
    public void onInitCondition(AutoInsuConditionBean conditionBean) {
        this.conditionBean = conditionBean;
        // One item object serves as the default for all three filters, and its id "-1" matches no
        // picked option.
        ScreenCondition.ScreenConditionInfo.ItemListBean defaultItem = new ScreenCondition.ScreenConditionInfo.ItemListBean();
        defaultItem.setId("-1");
        defaultReceptionStatusItem = defaultExpireDaysItem = defaultSalesmanItem = defaultItem;
    }

    @Override
    public void onSetReceiveStatus(String message) {
        // The status change is shown, and the list is reloaded from the first page so the row
        // reflects the new status.
        showMessage(0, message);
        refreshList();
    }

    @OnClick(R.id.ll_condition1)
    public void onClickCondition1() { //按到期天数
        onConditionClick(0, llCondition1, tvCondition1);
    }

    @OnClick(R.id.ll_condition2)
    public void onClickCondition2() {//接待状态
        onConditionClick(1, llCondition1, tvCondition2);
    }

    @OnClick(R.id.ll_condition3)
    public void onClickCondition3() {
        onConditionClick(2, llCondition1, tvCondition3);
    }

    /**
     * 点击筛选条件，弹出对应的筛选列表
     *
     * @param index    筛选条件序号
     * @param target   弹窗的锚点
     * @param textView 筛选条件文案
     */
    public void onConditionClick(int index, View target, TextView textView) {
        // If the options are not loaded yet, they are requested again and this click does nothing,
        // so the user must tap again after they arrive.
        if (conditionBean == null) {
            datePresenter.initCondition(); //重新获取筛选条件
            return;
        }

        List<NameValueBean> conditionList = null;
        ScreenCondition.ScreenConditionInfo.ItemListBean selectedItem = null;
        // defaultText is the filter's label, shown again when the "-1" entry is picked; the
        // initial value only applies to an index outside 0 to 2, where conditionList stays null
        // and the method returns early.
        String defaultText = "全部";

        switch (index) {
            case 0:
                conditionList = conditionBean.getExpireDays(); //到期天数
                selectedItem = expireDaysItem == null ? defaultExpireDaysItem : expireDaysItem;
                defaultText = "到期天数";
                break;
            case 1:
                conditionList = conditionBean.getReceivingState(); //接待状态
                selectedItem = receptionStatusItem == null ? defaultReceptionStatusItem : receptionStatusItem;
                defaultText = "接待状态";
                break;
            case 2:
                conditionList = conditionBean.getSalesman(); //业务员
                selectedItem = salesmanItem == null ? defaultSalesmanItem : salesmanItem;
                defaultText = "接待人";
                break;
            default:
                break;
        }

        // A missing or empty option list also triggers a reload instead of showing an empty popup.
        if (CommonUtils.isListEmpty(conditionList)) {
            datePresenter.initCondition();
            return;
        }

        showFilterPopup(index, target, textView, conditionList, selectedItem, defaultText);
    }

    public void showFilterPopup(int index, View target, TextView textView, List<NameValueBean> conditionList,
                                ScreenCondition.ScreenConditionInfo.ItemListBean selectedItem, final String defaultText) {
        // This public method repeats the empty check, so it also holds when the method is called
        // directly.
        if (CommonUtils.isListEmpty(conditionList)) {
            datePresenter.initCondition();
            return;
        }

        Drawable downDrawable = CommonUtils.getDrawable(this, R.drawable.icon_customer_arrow_down);
        Drawable upDrawable = CommonUtils.getDrawable(this, R.drawable.icon_customer_arrow_up);
        // While the popup is open, the label turns dark with an up arrow; both onSelect and
        // onDismiss restore the light colour and the down arrow.
        textView.setTextColor(getResources().getColor(R.color.c0F1D37));
        CommonUtils.setRightDrawable(textView, upDrawable);

        // The name/value options are converted into the item type that the popup lists and
        // compares with selectedItem.
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList = AutoInsuranceListPresenter.toScreenConditions(conditionList);
        FilterPopupwindowV4 popupwindow = new FilterPopupwindowV4(this, itemList, selectedItem);
        popupwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean itemBean) {
                // getValue must be non-null here; the "-1" entry restores the filter label instead
                // of showing its description.
                if (itemBean.getValue().equals("-1")) {
                    textView.setText(defaultText);
                } else {
                    textView.setText(itemBean.getDescription());
                }

                textView.setTextColor(getResources().getColor(R.color.cAEB3C5));
                CommonUtils.setRightDrawable(textView, downDrawable);

                // The chosen item is stored for the next popup, and its value is parsed into the
                // matching query parameter before the list restarts at the first page.
                switch (index) {
                    case 0:
                        expireDaysItem = itemBean;
                        expireDays = CommonUtils.parseInt(itemBean.getValue());
                        break;
                    case 1:
                        receptionStatusItem = itemBean;
                        receptionStatus = CommonUtils.parseInt(itemBean.getValue());
                        break;
                    case 2:
                        salesmanItem = itemBean;
                        receptionistId = CommonUtils.parseInt(itemBean.getValue());
                        break;
                    default:
                        break;
                }
                refreshList();
            }

            @Override
            public void onDismiss() {
                textView.setTextColor(getResources().getColor(R.color.cAEB3C5));
                CommonUtils.setRightDrawable(textView, downDrawable);
            }
        });
        popupwindow.showAsDropDown(target);
    }

    private void refreshList() {
        // Without a tag there is nothing to query; this covers filter picks and reception results
        // that arrive before onGetTagList has chosen a tab.
        if (selectedTagValue == -1) {
            return;
        }

        // Resetting the cursor makes onGetAutoList replace rather than append the rows, and update
        // the tab count.
        lastItemId = -1;
        loadList();
    }

    private void loadList() {
        // Every query carries all current filters and the cursor, so filter choices stay in effect
        // across paging and tab changes.
        datePresenter.queryAutoList(selectedTagValue, date, expireDays, receptionStatus, receptionistId, lastItemId);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.d("onTabSelected");
        // The first real selection must un-style the tab that onGetTagList only styled; TabLayout
        // never reported that tab as selected, so it will not call onTabUnselected for it.
        if (!defaultTabCleared) {
            setTabSelected(selectedTab, false);
            defaultTabCleared = true;
        }
        setTabSelected(tab, true);
        // The position is checked against tagList before indexing it, and the query then restarts
        // at the first page for the new tag.
        currentTabIndex = tabLayout.getSelectedTabPosition();
        if (currentTabIndex < tagList.size()) {
            selectedTagValue = tagList.get(currentTabIndex).getTagValue();
            refreshList();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabSelected(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Logger.d("onTabReselected");
        // Tapping the current tab again restyles it and reloads its first page.
        onTabSelected(tab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener, unregistering from EventBus and calling cancelTick stop callbacks
        // from reaching this activity after destruction; without cancelTick the tick would keep
        // re-posting itself.
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancelTick();
        phoneListUtil.destroy();
    }

    @Override
    public void onItemClick(boolean hasCredit, AutoInsuranceItemBean dataBean) {
        // Both arguments are ignored, and every row click shows the same dialog.
        InsuranceCarHelper.showUnviewableDialog(this);
    }

    @Override
    public void onReceiveClick(final AutoInsuranceItemBean itemBean) {
        // Building the dialog needs the reception result options; if they are missing, they are
        // requested and the click is dropped.
        if (conditionBean == null || CommonUtils.isListEmpty(conditionBean.getReceptionResultStatus())) {
            datePresenter.initCondition();
            return;
        }
        // The item's current reception status and the available result statuses become IdNameBean
        // entries, which the dialog listener reads back by position.
        final List list = AutoInsuranceListPresenter.toIdNames(itemBean.getReceptionStatus(), conditionBean.getReceptionResultStatus());
        //接待结果选择
        BusinessFun.showIdNameListDialog(this, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IdNameBean idNameBean = (IdNameBean) list.get(position);
                // The car id and the chosen status id are sent; the outcome comes back in
                // onSetReceiveStatus, which reloads the list.
                datePresenter.setReceiveStatus(itemBean.getId(), CommonUtils.parseInt(idNameBean.getId()));
            }
        });
    }

    @Override
    public void onPhoneClick(AutoInsuranceItemBean itemBean) {
        // The dialog is refilled with this car's phone numbers before every show.
        phoneListUtil.setPhoneList(itemBean.getCustomerPhoneList());
        phoneListUtil.show();
    }

    /**
     * 接收车辆状态变化
     */
    public void onEventMainThread(EventCenter<IMInstoreCarBean> event) {
        // By the EventBus onEventMainThread naming convention, this handler runs on the main
        // thread, so it can touch the adapter directly.
        IMInstoreCarBean data = event.getData();
        if (data == null) {
            return;
        }
        // Events for a tag other than the current tab are ignored, because those rows are not in
        // the adapter.
        if (data.getPageIndex() != selectedTagValue) {
            return;
        }

        updateCarStatus(data);
    }

    /**
     * 更新单个车辆状态
     */
    private void updateCarStatus(IMInstoreCarBean notifyBean) {
        // Rows are matched by car id; after updating the matching row, the loop stops for removal
        // and in-store events.
        List<InstoreCarListBean> instoreCarList = adapter.getData();
        if (CommonUtils.isListEmpty(instoreCarList)) {
            return;
        }
        for (InstoreCarListBean instoreCar : instoreCarList) {
            if (instoreCar.getItemBean().getId() != notifyBean.getVehicleData().getId()) {
                continue;
            }

            // The row's data is replaced before the type is checked, so other event types also
            // update the bean, but only types 2 and 3 refresh the list.
            instoreCar.setItemBean(notifyBean.getVehicleData());

            // Type 2 marks the row as removed and shows the event's message text when one is
            // present.
            if (notifyBean.getType() == 2) { //移除车辆
                instoreCar.setRemoveStatus();
                if (notifyBean.getMessage() != null) {
                    instoreCar.setRemoveStr(notifyBean.getMessage().getText());
                }
                adapter.notifyDataSetChanged();
                break;
            } else if (notifyBean.getType() == 3) { //进店状态变化
                // Type 3: enter status 0 puts the row into the loading state that advanceProgress
                // animates, and 1 marks it complete; any other status only refreshes the list.
                if (notifyBean.getEnterStatus() == 0) { //开始
                    instoreCar.setLoadingStatus();
                } else if (notifyBean.getEnterStatus() == 1) { //完成
                    instoreCar.setCompleteStatus();
                }
                adapter.notifyDataSetChanged();
                break;
            }

        }
    }

    /**
     * 推进进度
     */
    private void tickProgress() {
        advanceProgress();
    }

    private void advanceProgress() {
        // Each tick raises progress by 1 for loading rows at 0 to 15, so a row starting at 0
        // reaches 16 after 16 ticks and then stays there.
        List<InstoreCarListBean> instoreCarList = adapter.getData();
        for (InstoreCarListBean instoreCar : instoreCarList) {
            if (instoreCar.isLoading()) {
                int progress = instoreCar.getProgress();
                if (progress >= 0 && progress <= 15) {
                    progress += 1;
                    instoreCar.setProgress(progress);
                }
            }
            // This runs once per row, refreshing the whole list each time.
            adapter.notifyDataSetChanged();
        }

        // Re-posting at the end keeps the one-second loop going; it stops only when cancelTick
        // removes the pending runnable.
        scheduleTick();
    }

    private void scheduleTick() {
        // The handler is created lazily on the first call, which comes from initView on the main
        // thread, so the runnable also runs on the main thread.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks in cancelTick can find the
     * pending post.
     */
    private Runnable runnable = () -> tickProgress();

    private void cancelTick() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
