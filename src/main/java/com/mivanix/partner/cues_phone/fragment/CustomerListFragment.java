/*
 * Shows a paged, pull-to-refresh list of phone customer leads, with a strip of active filter chips
 * above it, entry buttons for search, QR code, code verification and grab-order screens, and
 * per-row actions (expand, call, message, build card, play audio, transfer, follow up). Requests
 * go through CustomerListPresenter, and pages come back through showPhoneCustomerList tagged
 * NORMAL_TYPE, LOAD_MORE_TYPE or FILTER_TYPE, which decides whether the list is replaced, appended
 * to or replaced with new chips. The shared pageIndex is reset to 1 by refresh and filter
 * confirmation and advanced after each non-empty page. Once a filtered page has been shown,
 * filterApplied makes every later refresh rebuild its query from the chip adapter instead of
 * calling the presenter's initialize path. The fragment registers on EventBus in initView and
 * unregisters in onDestroy, and EventBus events patch rows in place.
 */
package com.mivanix.partner.cues_phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldelix.engine.db.browsing.BrowsingStateCache;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.PhoneBuildCardResponseBean;
import com.mivanix.partner.bean.PhoneCustomerBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.ClickUtil;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.common.tools.widget.AudioPlayerDialog;
import com.mivanix.partner.common.tools.widget.BuildCardFailedDialog;
import com.mivanix.partner.common.tools.widget.BuildCustomerCardDialog;
import com.mivanix.partner.common.tools.widget.ExpandableLayoutItem;
import com.mivanix.partner.common.tools.widget.FilterPopupwindowNew;
import com.mivanix.partner.common.tools.widget.QrCodeDialog;
import com.mivanix.partner.common.tools.widget.SwipeMenuView;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.adapter.FilterDataAdapter;
import com.mivanix.partner.common.view.contract.BuildCardContract;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.common.view.contract.PlayAudioContract;
import com.mivanix.partner.common.view.contract.QrCodeContract;
import com.mivanix.partner.common.view.presenter.BuildCardPresenterImpl;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.view.presenter.PlayAudioPresenterImpl;
import com.mivanix.partner.common.view.presenter.QrCodePresenterImpl;
import com.mivanix.partner.cues_phone.presenter.CustomerListPresenter;
import com.mivanix.partner.cues_phone.activity.PhoneCluesActivity;
import com.mivanix.partner.cues_phone.activity.SearchCustomerListActivity;
import com.mivanix.partner.cues_phone.activity.TransferInfoActivity;
import com.mivanix.partner.cues_phone.adapter.CustomerAdapter;
import com.mivanix.partner.cues_phone.contract.CustomerListContract;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.customer.activity.LootOrderActivity;
import com.mivanix.partner.zxing.QrCodeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 电话线索
 */
@Deprecated
public class CustomerListFragment extends BaseUIFragment implements BuildCardContract.PhoneBuildCardView, CallOrMsgContract.CallOrMsgView, PlayAudioContract.View, QrCodeContract.QrCodeView, CustomerAdapter.OnItemClickListener, CustomerListContract.View, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Also sent as the INTENT_TYPE extra when opening TransferInfoActivity in clickSwipeButton.
     */
    public static final String FRAGMENT_TAG = "CLUES_PHONE_FRAGMENT";
    /**
     * Pull-to-refresh list that holds customerAdapter; this fragment is registered as its refresh
     * listener in initAdapters.
     */
    @BindView(2131298506)
    PullToRefreshListView refreshList;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.ivQrCode_verification)
    ImageView ivQrCode_verification;
    @BindView(R.id.big_data_notify_time)
    TextView bigDataNotifyTime;
    @BindView(R.id.tv_search_tips)
    TextView tvSearchTips;
    @BindView(R.id.ivLootOrder)
    ImageView ivLootOrder;
    @BindView(R.id.filter)
    TextView filter;
    /**
     * Horizontal strip of filter chips backed by filterAdapter; loadFilteredCustomerList reads its
     * items back to rebuild the query.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Anchor view below which the filter popup drops down.
     */
    @BindView(R.id.LinearTitle)
    LinearLayout LinearTitle;
    private QrCodeContract.QrCodePresenter qrCodePresenter;
    /**
     * Also stored in the base class's presenter field in initPresenter.
     */
    private CustomerListPresenter customerListPresenter;
    private CallOrMsgContract.CallOrMsgPresenter callOrMsgPresenter;
    private BuildCardContract.BuildCardPresenter buildCardPresenter;
    private PlayAudioContract.Presenter audioPresenter;
    private CustomerAdapter customerAdapter;
    private FilterDataAdapter filterAdapter;
    /**
     * Placeholder built in initView; it is attached to refreshList as its empty view only when a
     * page comes back empty, and it is also handed to the presenter.
     */
    private View emptyView;
    /**
     * Last selection confirmed in the filter popup; null until the first confirmation, and passed
     * back into each new popup so it can reflect that selection.
     */
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> selectedFilterItems;
    /**
     * Next page number to request; 1 means the first page.
     */
    private int pageIndex = 1;
    /**
     * Tags that travel with a request and come back into showPhoneCustomerList to choose how the
     * result is merged into the list.
     */
    public static final String FILTER_TYPE = "TYPE_FILTER";
    public static final String NORMAL_TYPE = "TYPE_NORMAL";
    public static final String LOAD_MORE_TYPE = "TYPE_LOAD_MORE";
    /**
     * Set to true the first time a FILTER_TYPE page is shown and never cleared in this class, so
     * all later pull-down and pull-up loads take the filtered path.
     */
    private boolean filterApplied;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Without the phoneclue_look_self authority, a no-permission placeholder is put into the
        // root view, and super.onViewCreated is only reached when the authority is present.
        if (!AuthorityManager.getInstance().hasAuthority("phoneclue_look_self")) {
            PlaceholderViews.showNoPermissionView(getActivity(), (ViewGroup) view, R.drawable.ic_auth_null, getString(R.string.non_authority_title), getString(R.string.non_authority_subtitle), getString(R.string.home_tab_cues));
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clue_phone;
    }

    @Override
    protected void initView(View view) {
        // Built here but not attached; showPhoneCustomerList sets it as the list's empty view only
        // after an empty page.
        emptyView = PlaceholderViews.createNoPermissionView(getActivity(), R.drawable.ic_cues_null, getString(R.string.non_phone_data_title), getString(R.string.non_change_filter), getString(R.string.non_phone_data_notice));
        tvSearchTips.setText(R.string.phone);
        ivLootOrder.setVisibility(View.VISIBLE);
        // The mini-program QR button needs the app_shop authority, and the verification button
        // needs cancel_verification.
        if (AuthorityManager.getInstance().hasAuthority("app_shop"))
            ivQrCode.setVisibility(View.VISIBLE);
        else ivQrCode.setVisibility(View.GONE);
        if (AuthorityManager.getInstance().hasAuthority("cancel_verification"))
            ivQrCode_verification.setVisibility(View.VISIBLE);
        else ivQrCode_verification.setVisibility(View.GONE);
        // ClickUtil ignores repeat taps within one second. Users with phoneclue_look_all first
        // fetch the account list, which comes back through showFilterView and adds an account
        // condition to the popup. Other users get the popup at once with only the loader's
        // conditions.
        ClickUtil.of(filter).setDisableSeconds(1).setDisableListener(new ClickUtil.OnDisableContinuousClickListener() {
            @Override
            public void onClick() {
                UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "Inquiry-Filter");
                if (AuthorityManager.getInstance().hasAuthority("phoneclue_look_all"))
                    customerListPresenter.getDasAccountList();
                else showFilterPopup(null);
            }
        });
        initAdapters();
        // The registration check prevents a second registration if initView runs again; onDestroy
        // removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initAdapters() {
        customerAdapter = new CustomerAdapter(getActivity());
        refreshList.setAdapter(customerAdapter);
        refreshList.setOnRefreshListener(this);
        customerAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the filter chips out in a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        filterAdapter = new FilterDataAdapter();
        recyclerView.setAdapter(filterAdapter);
    }

    /**
     * EventBus delivers this on the main thread because of the method's naming convention; only
     * three event codes are handled, and any other code is ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_NEW_CLUES_COMMING":
                String id = (String) eventCenter.getData();
                // A browsing state is removed only when the cached value for this id is 1, and the
                // list is redrawn only in that case.
                if (BrowsingStateCache.getInstance().queryBrowsedState(id) == 1) {
                    BrowsingStateCache.getInstance().removeState(id);
                    customerAdapter.notifyDataSetChanged();
                }
                break;
            case "EVENT_FOR_CLUES_CALL_STATE":
                // The payload is the customer id. Only the first row whose id matches gets
                // constant last-call and last-missed-call time strings, and the loop stops at that
                // row.
                String id1 = ((String) eventCenter.getData());
                for (PhoneCustomerBean.CustomerInfoListBean item : customerAdapter.getItems()) {
                    if (TextUtils.equals(id1, item.getCustomerInfoId())) {
                        item.setLastCallTime("2018-01-02 01:01:01.000");
                        item.setLastMissCallTime("2018-01-01 01:01:01.000");
                        customerAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case "EVENT_FOR_REFRESH_PHONE_CLUE_CELL":
                // Posted by showPhoneCreateCardSuccess, so the payload must be a
                // PhoneBuildCardResponseBean. The first matching row is marked as carded and no
                // longer allocatable or cardable, and the card name, time and account name are
                // copied from the response.
                PhoneBuildCardResponseBean responseBean = (PhoneBuildCardResponseBean) eventCenter.getData();
                for (PhoneCustomerBean.CustomerInfoListBean item : customerAdapter.getItems()) {
                    if (TextUtils.equals(responseBean.getCustomerInfoId(), item.getCustomerInfoId())) {
                        item.setIsAllocation("0");
                        item.setAllowCreateCard("0");
                        item.setIsCreateCard("1");
                        item.setCreateTime(responseBean.getCreateTime());
                        item.setCustomerCardName(responseBean.getCustomerCardName());
                        item.setCreateCardAccountName(responseBean.getCustomerCardDasAccountName());
                        customerAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * 初始化 Presenter
     */
    @Override
    protected void initPresenter() {
        // presenter is also assigned so the base fragment can drive customerListPresenter. The
        // empty view must already exist here because it is passed in below; initView runs before
        // initPresenter.
        customerListPresenter = new CustomerListPresenter(getActivity(), true);
        presenter = customerListPresenter;
        qrCodePresenter = new QrCodePresenterImpl(getActivity());
        qrCodePresenter.bindView(this);
        callOrMsgPresenter = new CallOrMsgPresenterImpl(getActivity());
        callOrMsgPresenter.bindView(this);
        buildCardPresenter = new BuildCardPresenterImpl(getActivity());
        buildCardPresenter.bindView(this);
        audioPresenter = new PlayAudioPresenterImpl(getActivity());
        audioPresenter.bindView(this);
        customerListPresenter.toMarketPictureMixUI(emptyView);
    }

    @Override
    public void showFilterView(ScreenCondition.ScreenConditionInfo dasAccountInfo) {
        showFilterPopup(dasAccountInfo);

    }

    /**
     * Opens the filter popup after closing any open swipe menus. From the locally loaded
     * conditions it keeps only those of type "4", which onConfirmData reads as the region code,
     * and it adds the optional extra condition last.
     */
    private void showFilterPopup(ScreenCondition.ScreenConditionInfo screenConditionInfo) {
        closeSwipeMenus();
        ScreenConditionLoader conditionLoader = new ScreenConditionLoader(getActivity());
        List<ScreenCondition.ScreenConditionInfo> infos = conditionLoader.getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo> newInfos = new ArrayList<>();
        ScreenCondition.ScreenConditionInfo currentInfo;
        for (int i = 0; i < infos.size(); i++) {
            currentInfo = infos.get(i);
            if (TextUtils.equals("4", currentInfo.getType())) {
                newInfos.add(currentInfo);
            }
        }
        if (screenConditionInfo != null) {
            newInfos.add(screenConditionInfo);
        }
        FilterPopupwindowNew popupwindow = new FilterPopupwindowNew(getActivity(), newInfos, selectedFilterItems);
        popupwindow.setListener(new FilterPopupwindowNew.PopwindowListener() {
            @Override
            public void onResetData() {
                UmengEventUtils.logUmengEvent(getContext(), "Inquiry-Reset");
            }

            @Override
            public void onConfirmData(List<ScreenCondition.ScreenConditionInfo.ItemListBean> current) {
                UmengEventUtils.logUmengEvent(getContext(), "Inquiry-Finish");
                selectedFilterItems = current;
                pageIndex = 1;
                ScreenCondition.ScreenConditionInfo.ItemListBean currentItem;
                String regionCode = "";
                String saleStatus = "";
                for (int i = 0; i < current.size(); i++) {
                    currentItem = current.get(i);
                    if (TextUtils.equals(currentItem.getType(), "4")) {
                        regionCode = currentItem.getValue();
                    }
                    if (TextUtils.equals(currentItem.getType(), "8")) {
                        saleStatus = currentItem.getValue();
                    }
                }
                // The selection is passed along so that showPhoneCustomerList can turn it into
                // chips when the FILTER_TYPE result arrives.
                customerListPresenter.getPhoneCustomerList("", saleStatus, pageIndex, regionCode, FILTER_TYPE, current);
            }
        });
        popupwindow.showAsDropDown(LinearTitle, 0, 0);
    }

    /**
     * 关闭所有列表项的侧滑菜单
     */
    private void closeSwipeMenus() {
        // The adapter is null until initAdapters runs, and filter or refresh paths can call this
        // method before then.
        if (customerAdapter == null) {
            return;
        }
        // Closes every swipe menu the adapter tracks, not only the open ones.
        for (int i = 0; i < customerAdapter.getSwipeMenuViews().size(); i++) {
            customerAdapter.getSwipeMenuViews().get(i).closeMenu();
        }
    }

    /**
     * Public entry that runs the same path as a manual pull-down. Any exception, for instance from
     * being called before the presenter exists, is printed and swallowed.
     */
    public void triggerRefresh() {
        try {
            onPullDownToRefresh(refreshList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showQrCode(String mSmallRoutineUrl, String tips) {
        // tips is parsed with Integer.valueOf, so a non-numeric value throws NumberFormatException
        // here. The reload tap requests the current user's code again.
        new QrCodeDialog(getActivity(), mSmallRoutineUrl, Integer.valueOf(tips)).setOnImageClickListener(new QrCodeDialog.OnImageClickListener() {
            @Override
            public void onQrImageReload() {
                qrCodePresenter.getQrCode(UserManager.getUserid());
            }
        }).show();
    }

    /**
     * 显示线索
     */
    @Override
    public void showPhoneCustomerList(PhoneCustomerBean phoneCustomerBean, String type, List<ScreenCondition.ScreenConditionInfo.ItemListBean> filters) {
        // NORMAL_TYPE replaces the rows and scrolls to the top. LOAD_MORE_TYPE appends only when
        // the page has rows. FILTER_TYPE rebuilds the chips and then replaces the rows. An
        // unrecognised type skips the switch and only reaches the paging step below.
        switch (type) {
            case NORMAL_TYPE:
                customerAdapter.setData(phoneCustomerBean.getCustomerInfoList());
                refreshList.getRefreshableView().smoothScrollToPosition(0);
                break;
            case LOAD_MORE_TYPE:
                if (!CommonUtils.isListEmpty(phoneCustomerBean.getCustomerInfoList())) {
                    customerAdapter.addAll(phoneCustomerBean.getCustomerInfoList());
                }
                break;
            case FILTER_TYPE:
                // Chips leave out items whose value is "-1". If nothing is left, a single "all"
                // chip with value "-1" and no type is shown. Example: [{4, "-1"}, {8, "3"}] gives
                // one chip {8, "3"}. With the untyped "all" chip, loadFilteredCustomerList later
                // sends an empty region and an empty status.
                List<ScreenCondition.ScreenConditionInfo.ItemListBean> copyList = new ArrayList<>();
                ScreenCondition.ScreenConditionInfo.ItemListBean item;
                for (int i = 0; i < filters.size(); i++) {
                    item = filters.get(i);
                    if (!TextUtils.equals(item.getValue(), "-1")) {
                        copyList.add(item);
                    }
                }
                if (copyList.size() == 0) {
                    ScreenCondition.ScreenConditionInfo.ItemListBean allItem = new ScreenCondition.ScreenConditionInfo.ItemListBean();
                    allItem.setDescription(getString(R.string.filter_condition_all));
                    allItem.setValue("-1");
                    copyList.add(allItem);
                }
                // From here on, refreshes read their conditions from these chips.
                filterApplied = true;
                filterAdapter.setNewData(copyList);
                customerAdapter.setData(phoneCustomerBean.getCustomerInfoList());
                refreshList.getRefreshableView().smoothScrollToPosition(0);
                break;
        }
        // The page counter advances only on a non-empty page. For example, a refresh sets it to 1,
        // a non-empty first page moves it to 2, and the next pull-up requests page 2. An empty
        // page leaves the counter as it is and attaches the empty view.
        if (!CommonUtils.isListEmpty(phoneCustomerBean.getCustomerInfoList())) {
            pageIndex++;
        } else {
            refreshList.setEmptyView(emptyView);
        }
        // Ends the refresh indicator for every type, including the empty case.
        refreshList.onRefreshComplete();
    }

    @Override
    public void showListFailed(String message) {
        // A failure only stops the indicator. pageIndex is unchanged, so the next pull-up asks for
        // the same page again.
        refreshList.onRefreshComplete();
    }

    @Override
    public void showBigDataNotifyTime(String notifyTime) {
        // Label text from resources followed by a space and the time string from the presenter.
        this.bigDataNotifyTime.setText(getText(R.string.phone_clues_bigdata_notify_time) + " " + notifyTime);
    }

    @Override
    public void showDefaultFilterRv(List<ScreenCondition.ScreenConditionInfo.ItemListBean> filters) {
        // Sets the initial chips from the presenter without setting filterApplied, so refreshes
        // still use the unfiltered path.
        filterAdapter.setNewData(filters);
    }

    @Override
    public void toCall(String phone) {
        new CallUtil(phone, getActivity()).start();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both branches are tagged NORMAL_TYPE so the result replaces the list from page 1. The
        // unfiltered branch goes through the presenter's stored type and page, and the filtered
        // branch rebuilds its query from the chips.
        closeSwipeMenus();
        pageIndex = 1;
        if (!filterApplied) {
            loadCustomerList(NORMAL_TYPE, pageIndex);
        } else {
            loadFilteredCustomerList(NORMAL_TYPE);
        }
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the current pageIndex tagged LOAD_MORE_TYPE, so the result is appended.
        closeSwipeMenus();
        if (!filterApplied) {
            loadCustomerList(LOAD_MORE_TYPE, pageIndex);
        } else {
            loadFilteredCustomerList(LOAD_MORE_TYPE);
        }
    }

    /**
     * The parameter hides the field. Type and page are stored on the presenter before initialize,
     * which presumably loads with them.
     */
    private void loadCustomerList(String loadType,int pageIndex) {
        customerListPresenter.setType(loadType);
        customerListPresenter.setPageIndex(pageIndex);
        customerListPresenter.initialize();
    }

    /**
     * Reads region (type "4") and sale status (type "8") from the displayed chips, not from
     * selectedFilterItems; the last chip of each type wins and "" is used when none is present.
     * The filters argument is null, and showPhoneCustomerList reads filters only for FILTER_TYPE,
     * while this method receives only NORMAL_TYPE or LOAD_MORE_TYPE.
     */
    private void loadFilteredCustomerList(String loadType) {
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> currentItemBeans = filterAdapter.getData();
        ScreenCondition.ScreenConditionInfo.ItemListBean currentItem;
        String regionStr = "";
        String typeStr = "";
        for (int i = 0; i < currentItemBeans.size(); i++) {
            currentItem = currentItemBeans.get(i);
            if (TextUtils.equals(currentItem.getType(), "4")) {
                regionStr = currentItem.getValue();
            }
            if (TextUtils.equals(currentItem.getType(), "8")) {
                typeStr = currentItem.getValue();
            }

        }
        customerListPresenter.getPhoneCustomerList("", typeStr, pageIndex, regionStr, loadType, null);
    }

    /**
     * 点击item
     */
    @Override
    public void clickState(final CustomerAdapter adapter, final PhoneCustomerBean.CustomerInfoListBean dataBean, final ExpandableLayoutItem itemOpen, int position) {
        // Every row that is open, the tapped one included, gets its expanded data cleared and its
        // open flag reset 500 ms later. The tapped row is then closed at once if it was open;
        // otherwise the presenter loads its expansion data, which returns through showExpanlView.
        List<PhoneCustomerBean.CustomerInfoListBean> listBeens = adapter.getItems();
        for (int i = 0; i < listBeens.size(); i++) {
            if (listBeens.get(i).isOpen()) {
                final PhoneCustomerBean.CustomerInfoListBean dataBean1 = listBeens.get(i);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataBean1.getListForExspan().clear();
                        dataBean1.setOpen(false);
                        adapter.notifyDataSetChanged();
                    }
                }, 500);
            }
        }
        if (dataBean.isOpen()) {
            dataBean.setOpen(false);
            adapter.notifyDataSetChanged();
            itemOpen.hide();
        } else {
            customerListPresenter.getExpanlData(dataBean, adapter, itemOpen, position);
        }
    }

    /**
     * 下方扩展数据
     */
    @Override
    public void showExpanlView(CustomerLead customerLead, final PhoneCustomerBean.CustomerInfoListBean bean, final CustomerAdapter adapter, final ExpandableLayoutItem exp_blv, final int position) {
        // Only the last relation receives the lead's isMoreType; an empty relation list skips this
        // step.
        for (int j = 0; j < customerLead.getCustomerLeadRelationList().size(); j++) {
            if (j == customerLead.getCustomerLeadRelationList().size() - 1) {
                customerLead.getCustomerLeadRelationList().get(j).setIsMoreType(customerLead.getIsMoreType());
            }
        }
        // Appends to the row's existing expansion list, which clickState's delayed clearing
        // empties when the row is collapsed.
        bean.getListForExspan().addAll(customerLead.getCustomerLeadRelationList());
        bean.setOpen(true);
        exp_blv.show();
        adapter.notifyDataSetChanged();
        // After 600 ms the list scrolls so that the entry at position + 1 sits 1 pixel from the
        // top, over 300 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshList.getRefreshableView().smoothScrollToPositionFromTop(position + 1, 1, 300);
            }
        }, 600);
        // Marks the expanded row as browsed through the presenter, which also receives the
        // adapter.
        customerListPresenter.resetBrowsingState(bean.getCustomerInfoId(), adapter);
    }


    /**
     * 点击滑动按钮
     */
    @Override
    public void clickSwipeButton(String customerInfoId, String dasAccountId) {
        // Opens the transfer screen with the customer and account ids and this fragment's tag,
        // then closes all swipe menus.
        Bundle bundle = new Bundle();
        bundle.putString("CUSTOMER_INFO_ID", customerInfoId);
        bundle.putString("DASACCOUNT_ID", dasAccountId);
        bundle.putString("INTENT_TYPE", CustomerListFragment.FRAGMENT_TAG);
        startPageWithBundle(TransferInfoActivity.class, bundle);
        closeSwipeMenus();
    }

    /**
     * 点击播放试听
     */
    @Override
    public void clickAudio(String customerLeadRelationId, String isUseDash) {
        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "Inquiry-SoundRecording");
        // The resolved URL comes back through showAudioView, which opens the player dialog.
        audioPresenter.getAudioUrl(customerLeadRelationId, isUseDash);
    }

    /**
     * 点击活动
     */
    @Override
    public void clickAcitivity(String activityId) {
        JSBridgeActivity.callActivity(getActivity(), activityId);
    }

    /**
     * 点击建卡
     *
     * @param info         建卡信息
     * @param customerInfo 客户信息
     */
    @Override
    public void clickToBuildCard(BuildCardBean info, PhoneCustomerBean.CustomerInfoListBean customerInfo) {
        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "Inquiry-CreateCard");
        // Contact taps in the dialog go to callOrMsgPresenter. Confirm passes the dialog to
        // buildCardPresenter so that the success or failure callback can dismiss it.
        final BuildCustomerCardDialog buildCardDialog = new BuildCustomerCardDialog(getActivity(), info);
        buildCardDialog.show();
        buildCardDialog.setContactStateListener(new BuildCustomerCardDialog.OnClickContactStateListener() {
            @Override
            public void onClickSms(String phone, String relationId, String customerInfoId, String customerLeadId, String activityRecordId, String type) {
                callOrMsgPresenter.getSmsTempList(phone, relationId, customerInfoId, customerLeadId, activityRecordId, type, null);
            }

            @Override
            public void onClickCall(String contactPhone, String customerLeadRelationId, String customerInfoId, String customerLeadId, String activityRecordId) {
                // Only the phone, relation id and activity record id are forwarded; customerInfoId
                // and customerLeadId are not used.
                callOrMsgPresenter.getPhoneNum(contactPhone, customerLeadRelationId, activityRecordId);
            }
        });
        buildCardDialog.setConfirmListener(new BuildCustomerCardDialog.OnClickConfirmListener() {
            @Override
            public void onConfirmClick(BuildCardInfo info) {
                buildCardPresenter.getBuildCardState(info, buildCardDialog);
            }
        });
    }


    /**
     * 点击卡片详情
     */
    @Override
    public void clickToDetail(String id, String telephone) {
        // Only the id is passed to the detail screen; telephone is unused.
        Bundle bundle = new Bundle();
        bundle.putString("CUSTOMER_PHONE_ID", id);
        startPageWithBundle(CustomerCardDetailActivity_48.class, bundle);
    }


    /**
     * 点击拨打电话
     */
    @Override
    public void clickToCall(String phone, String customerInfoId) {
        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "Inquiry-CallPhone");
        // Same call as the build-card dialog's, with the customer id in the relation slot and "1"
        // in the activity record slot.
        callOrMsgPresenter.getPhoneNum(phone, customerInfoId, "1");
    }

    /**
     * 点击短信标签
     */
    @Override
    public void clickToMsg(String phone, String customerInfoId) {
        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "Inquiry-Message");
        // Row-level SMS request: customer id in the relation slot, no info or lead id, "1" as the
        // activity record and "TYPE_PHONE" as the type.
        callOrMsgPresenter.getSmsTempList(phone, customerInfoId, null, null, "1", "TYPE_PHONE", null);
    }

    /**
     * 点击去跟进
     */
    @Override
    public void clickToClues(CustomerAdapter adapter, String customerInfoId, String id, String remark) {
        // The row's browsing state is reset before the follow-up screen opens.
        customerListPresenter.resetBrowsingState(customerInfoId, adapter);
        Bundle bundle = new Bundle();
        bundle.putString("CUSTOMER_INFO_ID", customerInfoId);
        bundle.putString("LAST_CUSTOMER_LEAD_RELATION_ID", id);
        bundle.putString("REMARK", remark);
        startPageWithBundle(PhoneCluesActivity.class, bundle);
    }

    @Override
    public void showAudioView(String url) {
        new AudioPlayerDialog(getActivity(), url).show();
    }

    @OnClick({R.id.relative_search, R.id.ivQrCode, R.id.ivLootOrder, R.id.ivQrCode_verification})
    public void onViewClicked(View view) {
        // Search, QR and grab-order close swipe menus first, but verification does not. With
        // app_shop_prompt, the QR button shows the prompt dialog instead of fetching the code.
        switch (view.getId()) {
            case R.id.ivQrCode:
                closeSwipeMenus();
                UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "Inquiry-SmallProgram-QRCode");
                UmengEventUtils.logAppEvent("BigData-Inquiry-SmallProgram-QRCode");
                if (AuthorityManager.getInstance().hasAuthority("app_shop_prompt")) {
                    new QrCodeDialog(getActivity()).show();
                } else {
                    qrCodePresenter.getQrCode(UserManager.getUserid());
                }
                break;
            case R.id.ivQrCode_verification:
                UmengEventUtils.logUmengEvent(getContext(), "Inquiry-CodeCancellation");
                UmengEventUtils.logAppEvent("BigData-Inquiry-CodeCancellation");
                QrCodeActivity.start(getActivity(), 2);
                break;
            case R.id.relative_search:
                closeSwipeMenus();
                UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "Inquiry-Search");
                startPage(SearchCustomerListActivity.class);
                break;
            case R.id.ivLootOrder:
                closeSwipeMenus();
                UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "clue_click_graporder");
                startActivity(new Intent(getActivity(), LootOrderActivity.class));
                break;
        }
    }

    @Override
    public void showPhoneCreateCardSuccess(PhoneBuildCardResponseBean responseBean, BuildCustomerCardDialog buildCardDialog) {
        // The posted event reaches this fragment's own onEventMainThread, which updates the carded
        // row in place.
        buildCardDialog.dismiss();
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_PHONE_CLUE_CELL", responseBean));
    }

    /**
     * 建卡失败
     */
    @Override
    public void showCreadCardFailedView(String title, String message, BuildCustomerCardDialog buildCardDialog) {
        // The build-card dialog is dismissed before the failure dialog opens with the server's
        // title and message.
        buildCardDialog.dismiss();
        BuildCardFailedDialog buildCardFailedDialog = new BuildCardFailedDialog(getActivity(), title, message);
        buildCardFailedDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is null-checked before destroy; the EventBus check mirrors the
        // registration in initView.
        if (qrCodePresenter != null) {
            qrCodePresenter.destroy();
        }
        if (callOrMsgPresenter != null) {
            callOrMsgPresenter.destroy();
        }
        if (buildCardPresenter != null) {
            buildCardPresenter.destroy();
        }
        if (audioPresenter != null) {
            audioPresenter.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
