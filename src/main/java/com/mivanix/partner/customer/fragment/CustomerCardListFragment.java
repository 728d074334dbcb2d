/*
 * Shows the signed-in user's customer cards in a pull-to-refresh list, with a horizontal row of
 * intention-level chips, a summary row of the active filter conditions and a side filter drawer.
 * Pull-down, pull-up, chip taps and drawer confirmation all go through
 * CustomerCardListModel.getCustomerList or initialize. Results come back through showCustomerList,
 * which uses the request type to choose between replacing the list, appending to it or also
 * rebuilding the condition summary. pageIndex, isFiltering and the per-type filter values are
 * shared between these paths, so a refresh repeats whichever query was applied last. The fragment
 * also shows the count of cards that can be woken, offers call and chat actions on each card, and
 * has a permission-gated popup menu for QR code and quote actions.
 */
package com.mivanix.partner.customer.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.ClickUtil;
import com.mivanix.partner.common.tools.utils.ChatLauncher;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.common.tools.widget.DragPointView;
import com.mivanix.partner.common.tools.widget.QrCodeDialog;
import com.mivanix.partner.common.tools.widget.ScrollLinearLayoutManager;
import com.mivanix.partner.common.tools.widget.popup.PopupStyle;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.adapter.FilterDataAdapter;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.common.view.contract.QrCodeContract;
import com.mivanix.partner.common.view.fragment.DrawerLayoutFragment;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.view.presenter.QrCodePresenterImpl;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;
import com.mivanix.partner.common.widget.adapter.PopupAdapter;
import com.mivanix.partner.cues_conversation.activity.ChatActivity;
import com.mivanix.partner.customer.activity.AwakeCustomerCardActivity;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.customer.activity.QuoteActivity;
import com.mivanix.partner.customer.activity.SearchCustomerCardListActivity;
import com.mivanix.partner.customer.adapter.CustomerCardAdapter;
import com.mivanix.partner.customer.adapter.IntentionLevelAdapter;
import com.mivanix.partner.customer.presenter.CustomerCardListModel;
import com.mivanix.partner.customer.contract.CustomerCardListContract;
import com.mivanix.partner.zxing.QrCodeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomerCardListFragment extends DrawerLayoutFragment implements AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemClickListener, CallOrMsgContract.CallOrMsgView, QrCodeContract.QrCodeView, CustomerCardAdapter.OnClickContactTypeListener, CustomerCardListContract.View, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Request types passed to the presenter and read back in showCustomerList: NORMAL replaces the
     * list and scrolls to the top, LOAD_MORE appends, and FILTER also rebuilds the condition
     * summary row from the confirmed conditions.
     */
    public static final String NORMAL_TYPE = "TYPE_NORMAL";
    public static final String LOAD_MORE_TYPE = "TYPE_LOAD_MORE";
    public static final String FILTER_TYPE = "TYPE_FILTER";

    @BindView(R.id.refreshList)
    PullToRefreshListView refreshList;
    @BindView(R.id.recall)
    ImageView recall;
    @BindView(R.id.awakeCount)
    DragPointView awakeCount;
    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;

    /**
     * Next page to request. It is reset to 1 before each fresh query and incremented only after a
     * non-empty page arrives. For example, page 1 returns cards, so the value becomes 2, and the
     * next pull-up asks for page 2.
     */
    private int pageIndex = 1;
    private CustomerCardAdapter customerCardAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_intention_level)
    RecyclerView rvIntentionLevel;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.tv_search_tips)
    TextView tvSearchTips;

    private FilterDataAdapter filterAdapter;
    /**
     * Last confirmed drawer values for condition types "1", "2" and "8". They are sent with every
     * filtered request, including refreshes.
     */
    private String typeOneValue;
    private String typeTwoValue;
    private String typeEightValue;
    /**
     * Selected intention level. It starts as the item flagged as default and changes when a chip
     * is tapped.
     */
    private String intentionLevelValue;
    private CustomerCardListModel customerCardPresenter;

    private QrCodeContract.QrCodePresenter qrCodePresenter;
    private CallOrMsgContract.CallOrMsgPresenter callPresenter;
    /**
     * Set by an EventBus event and consumed in onResume, so the active count reloads once when the
     * fragment returns to the foreground.
     */
    private boolean needRefreshActiveCount;
    /**
     * Conditions confirmed in the drawer, handed back to showFilterDrawer next time so it can
     * reflect the previous choice.
     */
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> screenConditions;
    private ScrollLinearLayoutManager intentionLayoutManager;
    private Handler mHandler;
    /**
     * Once true, pull-down and pull-up repeat the filtered query through reloadFilteredList
     * instead of the plain presenter load.
     */
    private boolean isFiltering;
    private View emptyView;
    PopupMenu pop;
    @BindView(R.id.LinearTitle)
    LinearLayout LinearTitle;
    @BindView(R.id.iv_title_more)
    ImageView ivTitleMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_customer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Without the self-view permission a no-permission page replaces the content, and
        // super.onViewCreated is not called. The null checks in loadActiveCount and onDestroy
        // cover presenters that were never created.
        if (!AuthorityManager.getInstance().hasAuthority("mycustomer_look_self")) {
            PlaceholderViews.showNoPermissionPage(getActivity(), (ViewGroup) view,
                    getString(R.string.home_tab_customer),
                    R.drawable.ic_auth_null,
                    getString(R.string.non_authority_title),
                    getString(R.string.non_authority_subtitle));
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvSearchTips.setText(R.string.card_list_search_title_hint);
        initPopupMenu();
        emptyView = PlaceholderViews.createEmptyView(getActivity(),
                getString(R.string.non_filter_no_data),
                getString(R.string.non_filter_tips),
                R.drawable.icon_customer_card_no_data);
        refreshList.setOnRefreshListener(this);
        customerCardAdapter = new CustomerCardAdapter(getActivity(), "SOURCE_FROM_CUSTOMER_CARD");
        refreshList.setAdapter(customerCardAdapter);
        customerCardAdapter.setOnClickContactTypeListener(this);
        refreshList.setOnItemClickListener(this);
        // The wake-up button stays disabled until showCardActiveCount reports a count that should
        // be shown.
        recall.setEnabled(false);
        initIntentionLevel();
        // The more icon appears only if at least one of the two popup items that need authority
        // will exist.
        if (AuthorityManager.getInstance().hasAuthority("app_shop") || AuthorityManager.getInstance().hasAuthority("cancel_verification"))
            ivTitleMore.setVisibility(View.VISIBLE);
        else
            ivTitleMore.setVisibility(View.GONE);
        // The empty view's second description line opens the filter in the same way as the filter
        // icon, with a one-second window against repeated taps. Users who can view all customers
        // first fetch the account list, and everyone else gets the drawer directly from
        // applyFilter(null).
        ClickUtil.of(ButterKnife.findById(emptyView, R.id.tv_description_2)).setDisableSeconds(1).setDisableListener(new ClickUtil.OnDisableContinuousClickListener() {
            @Override
            public void onClick() {
                if (AuthorityManager.getInstance().hasAuthority("mycustomer_look_all")) {
                    customerCardPresenter.getDasAccountList();
                } else {
                    applyFilter(null);
                }
            }
        });

        ClickUtil.of(ivFilter).setDisableSeconds(1).setDisableListener(new ClickUtil.OnDisableContinuousClickListener() {
            @Override
            public void onClick() {
                UmengEventUtils.logUmengEvent(getActivity(), "Card-Filter");
                if (AuthorityManager.getInstance().hasAuthority("mycustomer_look_all")) {
                    customerCardPresenter.getDasAccountList();
                } else {
                    applyFilter(null);
                }
            }
        });
        //注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sets up the horizontal condition summary row and the intention-level chip row, then picks
     * the default intention level before any list request uses it.
     */
    private void initIntentionLevel() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        filterAdapter = new FilterDataAdapter();
        recyclerView.setAdapter(filterAdapter);

        intentionLayoutManager = new ScrollLinearLayoutManager(getActivity());
        intentionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIntentionLevel.setLayoutManager(intentionLayoutManager);
        IntentionLevelAdapter adapter = new IntentionLevelAdapter();
        rvIntentionLevel.setAdapter(adapter);

        final List<ScreenCondition.ScreenConditionInfo.ItemListBean> intentionItems = new ArrayList();
        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos = new ScreenConditionLoader(getContext()).getScreenConditionInfos();
        for (ScreenCondition.ScreenConditionInfo condition : screenConditionInfos) {
            // Only conditions of type "7" feed the chip row. Items from several such conditions
            // are concatenated in order.
            if (TextUtils.equals(condition.getType(), "7")) {
                intentionItems.addAll(condition.getItemList());
            }
        }

        // If more than one item is flagged as default, the last one wins. If none is flagged,
        // intentionLevelValue stays null.
        for (int i = 0; i < intentionItems.size(); i++) {
            ScreenCondition.ScreenConditionInfo.ItemListBean bean = intentionItems.get(i);
            if (TextUtils.equals(bean.getIsDefaultValue(), "1")) {
                intentionLevelValue = bean.getValue();
            }
        }
        adapter.setNewData(intentionItems);
        adapter.setOnItemClickListener(this);
        mHandler = new Handler();
        // When the list is empty, the offset becomes -1. The scrolling below is skipped in that
        // case.
        intentionLayoutManager.setScrollOffset(intentionItems.size() - 1);
        //先滚动到最后一项，再滚回第一项
        if (!CommonUtils.isListEmpty(intentionItems)) {
            // After 500 ms the row scrolls to the last chip, then 1000 ms later back to the first.
            // Both runnables use mHandler, so onDestroy can cancel any that are still pending.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvIntentionLevel.smoothScrollToPosition(intentionItems.size() - 1);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rvIntentionLevel.smoothScrollToPosition(0);
                        }
                    }, 1000);
                }
            }, 500);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the wake-up count each time the fragment becomes visible again.
        if (!hidden)
            loadActiveCount();
    }

    @Override
    public void onEventMainThread(EventCenter event) {
        super.onEventMainThread(event);
        switch (event.getEventCode()) {
            // A reload request from elsewhere behaves like a pull-down: it starts again from page
            // 1 and keeps any filter that is already applied.
            case "EVENT_FOR_RELOAD_CARD_LIST":
                onPullDownToRefresh(refreshList);
                break;
            case "EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT":
                needRefreshActiveCount = (Boolean) event.getData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after loading, so a later resume does not reload unless the event
        // arrives again.
        if (needRefreshActiveCount) {
            loadActiveCount();
            needRefreshActiveCount = false;
        }
    }

    //	获取唤醒客户卡片数
    private void loadActiveCount() {
        // customerCardPresenter is null until initPresenters runs, which happens when the view was
        // blocked by the permission check or when this is called before setup.
        if (customerCardPresenter == null) return;
        customerCardPresenter.getCardActivateCount("1", "0");
    }

    @Override
    protected void initPresenters() {
        // The model is also assigned to the base class's presenter field, so the base class drives
        // it as the fragment's main presenter.
        customerCardPresenter = new CustomerCardListModel(getActivity(), true);
        customerCardPresenter.setStatus("0");
        presenter = customerCardPresenter;
        qrCodePresenter = new QrCodePresenterImpl(getActivity());
        qrCodePresenter.bindView(this);
        callPresenter = new CallOrMsgPresenterImpl(getActivity());
        callPresenter.bindView(this);

        // Requests the wake-up count as soon as the presenters exist. The result arrives in
        // showCardActiveCount.
        loadActiveCount();
    }

    @Override
    public void showFilterView(ScreenCondition.ScreenConditionInfo conditionInfo) {
        applyFilter(conditionInfo);
    }

    /**
     * Builds the drawer's conditions from the given info, or with null when no account list was
     * fetched, and opens the drawer with the last confirmed selection.
     */
    private void applyFilter(ScreenCondition.ScreenConditionInfo conditionInfo) {
        List<ScreenCondition.ScreenConditionInfo> conditionInfos = customerCardPresenter.buildFilterConditions(conditionInfo);
        showFilterDrawer(conditionInfos, screenConditions);
    }

    @Override
    protected void onConfirmData(List<ScreenCondition.ScreenConditionInfo.ItemListBean> conditionList) {
        UmengEventUtils.logUmengEvent(getContext(), "Card-Finish");
        // hasFilterSelected is checked before the new values are stored, and the filter icon
        // switches to its highlighted drawable when it returns true.
        int drawableId = hasFilterSelected()?R.drawable.icon_customer_card_filter_filtered:R.drawable.icon_customer_card_filter_normal;
        ivFilter.setImageResource(drawableId);
        screenConditions = conditionList;
        // Only items of type "1", "2" or "8" update the stored values. A type missing from
        // conditionList keeps its previous value.
        for (int i = 0; i < conditionList.size(); i++) {
            ScreenCondition.ScreenConditionInfo.ItemListBean bean = conditionList.get(i);
            if (!TextUtils.isEmpty(bean.getType())) {
                switch (bean.getType()) {
                    case "1":
                        typeOneValue = bean.getValue();
                        break;
                    case "2":
                        typeTwoValue = bean.getValue();
                        break;
                    case "8":
                        typeEightValue = bean.getValue();
                        break;
                }
            }
        }
        // Marks the list as filtered so later refreshes repeat this query, and restarts paging at
        // page 1.
        isFiltering = true;
        pageIndex = 1;
        // The FILTER type makes showCustomerList rebuild the summary row from this conditionList,
        // which is not null here.
        customerCardPresenter.getCustomerList(typeOneValue, intentionLevelValue, typeTwoValue, "", typeEightValue, pageIndex, FILTER_TYPE, conditionList);
    }

    @Override
    protected void onFilterReset() {
        UmengEventUtils.logUmengEvent(getContext(), "Card-Reset");
    }

    @Override
    public void showCustomerList(List<CustomerBean.CardInfo> cardInfos, String type, List<ScreenCondition.ScreenConditionInfo.ItemListBean> conditionList) {
        // Each branch decides how the new page is merged. Paging and the refresh-complete call
        // below run for every type.
        switch (type) {
            case NORMAL_TYPE:
                customerCardAdapter.setData(cardInfos);
                refreshList.getRefreshableView().smoothScrollToPosition(0);
                break;
            // An empty extra page leaves the current rows as they are.
            case LOAD_MORE_TYPE:
                if (!CommonUtils.isListEmpty(cardInfos))
                    customerCardAdapter.appendData(cardInfos);
                break;
            case FILTER_TYPE:
                // Items whose value is "-1" are left out of the summary. If nothing remains, a
                // single "all" chip with value "-1" is shown instead. For example, values ["-1",
                // "3"] give one chip for "3", and ["-1", "-1"] give the single "all" chip.
                List<ScreenCondition.ScreenConditionInfo.ItemListBean> conditions = new ArrayList();
                for (int i = 0; i < conditionList.size(); i++) {
                    ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = conditionList.get(i);
                    if (!TextUtils.equals(itemListBean.getValue(), "-1")) {
                        conditions.add(itemListBean);
                    }
                }
                if (conditions.size() == 0) {
                    ScreenCondition.ScreenConditionInfo.ItemListBean allBean = new ScreenCondition.ScreenConditionInfo.ItemListBean();
                    allBean.setDescription(getString(R.string.filter_condition_all));
                    allBean.setValue("-1");
                    conditions.add(allBean);
                }
                filterAdapter.setNewData(conditions);
                customerCardAdapter.setData(cardInfos);
                refreshList.getRefreshableView().smoothScrollToPosition(0);
                break;
        }

        // A non-empty page advances pageIndex for the next pull-up. An empty one sets the
        // placeholder, which the list only displays while its adapter has no rows.
        if (!CommonUtils.isListEmpty(cardInfos)) {
            pageIndex++;
        } else {
            refreshList.setEmptyView(emptyView);
        }
        // Ends the pull animation whichever type was handled. showListFailed does the same on
        // failure, so the spinner never stays open.
        refreshList.onRefreshComplete();
    }

    @Override
    public void showListFailed(String message) {
        refreshList.onRefreshComplete();
    }

    @Override
    public void showDefaultFilterRv(List<ScreenCondition.ScreenConditionInfo.ItemListBean> rvIntentionLevelData) {
        filterAdapter.setNewData(rvIntentionLevelData);
    }

    @Override
    public void showCardActiveCount(boolean hideCount, String cardsAmount) {
        // INVISIBLE keeps the badge's layout space. The wake-up button is enabled exactly when the
        // badge is shown.
        awakeCount.setVisibility(hideCount ? View.INVISIBLE : View.VISIBLE);
        awakeCount.setText(cardsAmount);
        awakeCount.setBackgroundColor(Color.parseColor("#f33b3b"));
        recall.setEnabled(!hideCount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The list's click position counts one leading row ahead of the adapter's items, so
        // position 1 maps to adapter item 0.
        bundle.putString("CUSTOMER_CARD_ID", customerCardAdapter.getItem(position - 1).getCardInfoID());
        // Every card opens CustomerCardDetailActivity_48 with its id.
        Class<?> activity = CustomerCardDetailActivity_48.class;
        openActivityWithExtras(activity, bundle);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1. It uses the plain load or repeats the applied
        // filter, depending on isFiltering.
        pageIndex = 1;
        if (!isFiltering) {
            loadCustomerList(pageIndex, NORMAL_TYPE);
        } else {
            reloadFilteredList(NORMAL_TYPE);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the page after the last one that returned data. pageIndex is not
        // changed here because showCustomerList advances it.
        if (!isFiltering) {
            loadCustomerList(pageIndex, LOAD_MORE_TYPE);
        } else {
            reloadFilteredList(LOAD_MORE_TYPE);
        }
    }

    /**
     * Passes page and type to the presenter before initialize, which performs the unfiltered load
     * with those settings.
     */
    private void loadCustomerList(int pageIndex, String normalType) {
        customerCardPresenter.setPageIndex(pageIndex);
        customerCardPresenter.setType(normalType);
        customerCardPresenter.initialize();
    }

    /**
     * Repeats the last applied filter with the current pageIndex. It passes null conditions and is
     * only called with NORMAL or LOAD_MORE, so the summary row is not rebuilt.
     */
    private void reloadFilteredList(String type) {
        customerCardPresenter.getCustomerList(typeOneValue, intentionLevelValue, typeTwoValue, "", typeEightValue, pageIndex, type, null);
    }

    @Override
    public void onClickCall(String customerCardInfoId, String csCardId) {
        UmengEventUtils.logUmengEvent(getActivity(), "Card-CallPhone");
        callPresenter.getCardCallNum(customerCardInfoId, csCardId, "2");
    }

    @Override
    public void onClickIM(String csUserId, String customerName) {
        UmengEventUtils.logUmengEvent(getActivity(), "Card-IM");
        Bundle b = new Bundle();
        b.putInt(ChatActivity.IsCreateCard, 1);
        ChatLauncher.startConversation(getActivity(), csUserId + "", customerName == null ? "" : customerName, b);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (!(object instanceof ScreenCondition.ScreenConditionInfo.ItemListBean)) return;
        ScreenCondition.ScreenConditionInfo.ItemListBean currentData = (ScreenCondition.ScreenConditionInfo.ItemListBean) object;
        // Tapping the chip that is already checked does nothing, so it does not trigger a
        // duplicate request.
        if (TextUtils.equals(currentData.getIsChecked(), "1")) return;
        intentionLevelValue = currentData.getValue();
        // Exactly one chip ends up checked: the tapped one gets "1" and all others "0".
        for (int i = 0; i < adapter.getData().size(); i++) {
            ScreenCondition.ScreenConditionInfo.ItemListBean bean = (ScreenCondition.ScreenConditionInfo.ItemListBean) adapter.getData().get(i);
            bean.setIsChecked(i == position ? "1" : "0");
        }
        adapter.notifyDataSetChanged();
        // The scroll offset is derived from the number of visible chip views minus the tapped
        // position before the row scrolls to that chip.
        intentionLayoutManager.setScrollOffset(rvIntentionLevel.getChildCount() - position);
        rvIntentionLevel.smoothScrollToPosition(position);

        isFiltering = true;
        pageIndex = 1;
        // The chip query uses the stored drawer values and the NORMAL type, so the list is
        // replaced and scrolled to the top while the summary row stays as it is.
        customerCardPresenter.getCustomerList(typeOneValue, intentionLevelValue, typeTwoValue, "", typeEightValue, pageIndex, NORMAL_TYPE, null);
    }

    @OnClick({R.id.iv_title_more, R.id.recall, R.id.relative_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recall:
                UmengEventUtils.logAppEvent("Click-MyCard-wake-up");
                openActivity(AwakeCustomerCardActivity.class);
                break;
            case R.id.iv_title_more:
                // The popup is anchored to the parent of the tapped icon, not to the icon itself.
                pop.show((View) view.getParent());
                UmengEventUtils.logUmengEvent(getActivity(), "Card-Click-More");
                break;
            case R.id.relative_search:
                UmengEventUtils.logUmengEvent(getActivity(), "Card-Search");
                openActivity(SearchCustomerCardListActivity.class);
                break;
        }
    }

    @Override
    public void showQrCode(String url, String size) {
        // size must be a decimal integer string; otherwise Integer.valueOf throws.
        QrCodeDialog qrCode = new QrCodeDialog(getActivity(), url, Integer.valueOf(size));
        qrCode.setOnImageClickListener(new QrCodeDialog.OnImageClickListener() {
            @Override
            public void onQrImageReload() {
                // The dialog's reload action fetches the QR code again for the current user, and
                // the new result arrives back in showQrCode.
                qrCodePresenter.getQrCode(UserManager.getUserid());
            }
        });
        qrCode.show();
    }

    @Override
    public void toCall(String num) {
        new CallUtil(num, getActivity()).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending chip-scroll runnables and releases both helper presenters. The null
        // checks cover views that never passed the permission check.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (qrCodePresenter != null) qrCodePresenter.destroy();
        if (callPresenter != null) callPresenter.destroy();
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private void initPopupMenu() {
        //初始化
        if (pop == null) {
            PopupStyle popupStyle = new PopupStyle(PopupMenu.PopupPosition.ShowOnRight
                    , R.color.white, R.color.grayLight);
            ListDividerDecoration decoration = new ListDividerDecoration(getContext()
                    , LinearLayoutManager.VERTICAL, R.drawable.recycle_white_divider)
                    .setLeftOffset(CommonUtils.dip2px(15))
                    .setRightOffset(CommonUtils.dip2px(15));
            pop = new PopupMenu(getContext(), "116dp", PopupMenu.PopupPosition.ShowOnRight
                    , R.color.white, R.color.white, 255, popupStyle, decoration);
            pop.setMargins(0, 0, 20, 0);
            pop.setBackgroundDrawable(new BitmapDrawable());
            Drawable drawable = getResources().getDrawable(R.drawable.icon_pop_bg);
            pop.setPopupBackground(drawable);
            ArrayList<PopupMenu.PopupMenuItem> itemList = new ArrayList<>();

            // These two items use the same authority checks that make the more icon visible in
            // initView.
            if (AuthorityManager.getInstance().hasAuthority("app_shop")) {
                PopupMenu.PopupMenuItem menuItem1 = new PopupMenu.PopupMenuItem();
                menuItem1.setContent("到店码");
                menuItem1.setIconRes(R.drawable.im_qrcode_show);
                itemList.add(menuItem1);
            }
            if (AuthorityManager.getInstance().hasAuthority("cancel_verification")) {
                PopupMenu.PopupMenuItem menuItem2 = new PopupMenu.PopupMenuItem();
                menuItem2.setContent("扫一扫");
                menuItem2.setIconRes(R.drawable.im_qrcode_scan);
                itemList.add(menuItem2);
            }

            // The quote item is added for every user, so the menu always has at least one entry.
            PopupMenu.PopupMenuItem menuItem3 = new PopupMenu.PopupMenuItem();
            menuItem3.setContent("发报价");
            menuItem3.setIconRes(R.drawable.im_send_card);
            itemList.add(menuItem3);

            pop.setItems(itemList);
            pop.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
                @Override
                public void itemClick(View v, String content) {
                    // Clicks are matched on the label text, so each case string must stay
                    // identical to its setContent label above. Every branch dismisses the popup
                    // after starting its action.
                    switch (content) {
                        case "到店码":
                            UmengEventUtils.logUmengEvent(getActivity(), "Card-SmallProgram-QRCode");
                            UmengEventUtils.logAppEvent("BigData-Card-SmallProgram-QRCode");
                            // With this authority a QrCodeDialog is shown without a fetched URL.
                            // Otherwise the code is requested and shown later through showQrCode.
                            if (AuthorityManager.getInstance().hasAuthority("app_shop_prompt")) {
                                new QrCodeDialog(getActivity()).show();
                            } else {
                                qrCodePresenter.getQrCode(UserManager.getUserid());
                            }
                            pop.dismiss();
                            break;
                        case "扫一扫":
                            UmengEventUtils.logUmengEvent(getContext(), "Card-CodeCancellation");
                            UmengEventUtils.logAppEvent("BigData-Card-CodeCancellation");
                            QrCodeActivity.start(getActivity(), 2);
                            pop.dismiss();
                            break;
                        case "发报价":
                            UmengEventUtils.logAppEvent("BigData-Card-Click-SendPriceCard");
                            UmengEventUtils.logUmengEvent(getContext(), "Card-Click-SendPriceCard");
                            //点击发报价
                            QuoteActivity.start(getActivity(), null, null, null, null, 4, null);
                            pop.dismiss();
                            break;
                    }
                }
            });
        }
    }
}
