/*
 * Shows the user's customer cards in a paged, pull-to-refresh list. The list can be narrowed by
 * deal status, follow status, customer status and a combined "all" filter that also carries a car
 * choice. Each filter choice is kept in a field; selecting one resets the page and calls getData,
 * which packs every field into CustomerListPresenter.getCustomerList, and onGetCustomerListSuccess
 * then replaces or appends adapter data depending on pageIndex. Row buttons open card details or
 * follow-up, or start a phone call, an SMS or an assistant call through CallOrMsgPresenterImpl and
 * CallAssistantPresenter, whose results return through the View callbacks. EventBus events mark a
 * card read, reload the list, or refresh one card after a one-second Timer delay. After a call or
 * SMS, needsFollowUp, pendingPosition and pendingCardInfoId carry state across leaving the screen,
 * so onResume can open the follow-up screen 500 ms later.
 */
package com.mivanix.partner.customer.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.assistantxiaoyi.presenter.CallAssistantPresenter;
import com.mivanix.partner.assistantxiaoyi.contract.CallBusinessContract;
import com.mivanix.partner.assistantxiaoyi.dialog.CallResultDialog;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.bean.assistantxiaoyi.QueryPhoneRetBean;
import com.mivanix.partner.bean.assistantxiaoyi.SendCallRetBean;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.utils.qrpopup.PopupMenuHelper;
import com.mivanix.partner.common.tools.widget.FilterCustomerAllPopupwindow;
import com.mivanix.partner.common.tools.widget.FilterPopupwindowV4;
import com.mivanix.partner.common.tools.widget.SendSMSDialog2;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity;
import com.mivanix.partner.customer.activity.CustomerFollowActivityV4;
import com.mivanix.partner.customer.activity.LootOrderActivity;
import com.mivanix.partner.customer.activity.SearchCustomerListActivityV4;
import com.mivanix.partner.customer.adapter.CustomerListAdapterV4;
import com.mivanix.partner.customer.presenter.CustomerListPresenter;
import com.mivanix.partner.customer.contract.CustomerListContractV4;
import com.mivanix.partner.customer.dialog.SetXiaoYiPhoneNumDialog;
import com.mivanix.partner.customer.dialog.XiaoYiCallPhoneDialog;
import com.mivanix.partner.homepage.homepage.view.MainTitleView;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the view for CustomerListPresenter, CallOrMsgPresenterImpl and CallAssistantPresenter,
 * and as the refresh layout's listener, so results from all three presenters and the refresh and
 * load-more gestures all arrive through the overridden methods below.
 */
public class CustomerListFragmentV4 extends BaseUIFragment implements CallBusinessContract.View, CallOrMsgContract.CallOrMsgView, RefreshRecycleLayout.RefreshLayoutListener, CustomerListContractV4.View {

    @BindView(R.id.layout_title)
    MainTitleView layoutTitle;
    @BindView(R.id.customer_recycle_layout)
    RefreshRecycleLayout customerRecycleLayout;
    @BindView(R.id.image_loot_order)
    ImageView imageLootOrder;

    /**
     * Anchor row for every filter popup: all four show methods call showAsDropDown(llFilter), so
     * the popups open just below the filter bar.
     */
    @BindView(R.id.ll_filter)
    View llFilter;
    @BindView(R.id.ll_filter_all)
    View llFilterAll;
    @BindView(R.id.tv_deal_status)
    TextView tvDealStatus;
    @BindView(R.id.tv_follow_status)
    TextView tvFollowStatus;
    @BindView(R.id.tv_customer_status)
    TextView tvCustomerStatus;
    @BindView(R.id.tv_filter_all)
    TextView tvFilterAll;

    /**
     * The up arrow is shown on a filter label while its popup is open and the down arrow
     * otherwise; both are loaded in initView, so no show method may run before initView.
     */
    private Drawable arrowDownDrawable, arrowUpDrawable;

    /**
     * Current choice of each filter; null means never chosen and becomes "" in getData and
     * refreshCardInfo. dealStatusItem is seeded by findDefaultDealStatus, and filterAllItem and
     * filterAllSubItem are always set together by the all-filter popup's onSelect.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean dealStatusItem, followStatusItem, customerStatusItem, filterAllItem, filterAllSubItem;
    private FilterCarSelect selectedCar;
    /**
     * Handed back into FilterCustomerAllPopupwindow each time it opens, so the popup receives the
     * index it reported on its last selection.
     */
    private int filterAllIndex = 0;

    /**
     * Request guards: onRefreshing sets loading and onLoadMore sets loadingMore after sending a
     * request, and both are cleared in onGetCustomerListSuccess; while either is true, the next
     * refresh or load-more returns at once.
     */
    private boolean loading, loadingMore;
    /**
     * pageIndex starts at initialPage (1); onGetCustomerListSuccess compares the two to decide
     * between replacing and appending rows.
     */
    private int initialPage = 1, pageIndex = initialPage;
    /**
     * Passed through to the presenter; true for the first load, filter changes and the to-do
     * reload event, false for pull-to-refresh and load-more.
     */
    private boolean isFirstLoad = true;

    /**
     * Timer and last task used for the delayed single-card refresh after the reload event; both
     * are cancelled in onDestroy.
     */
    private Timer mTimer;
    private TimerTask reloadTask;
    private CustomerListAdapterV4 listAdapter;
    /**
     * Built in initView but attached to the adapter only after the first successful load, so the
     * no-data placeholder does not appear before any result has arrived.
     */
    private View mEmptyView;
    private CustomerListPresenter customerPresenter;
    private CallOrMsgContract.CallOrMsgPresenter callOrMsgPresenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Without the "mycustomer_look_self" authority the fragment's view is filled with a
        // no-permission placeholder, and super.onViewCreated is not called, so the base class's
        // work in that method is skipped.
        if (!AuthorityManager.getInstance().hasAuthority("mycustomer_look_self")) {
            PlaceholderViews.showNoPermissionPage(getActivity(), (ViewGroup) view, getString(R.string.home_tab_customer),R.drawable.ic_auth_null,getString(R.string.non_authority_title),getString(R.string.non_authority_subtitle));
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons suit the light title bar; the 0.2f is the status bar alpha
        // ImmersionBar applies where dark font is not supported.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView(View view) {
        layoutTitle.setTitle(R.string.home_tab_customer);
        initTitleButtons();
        arrowDownDrawable = CommonUtils.getDrawable(getActivity(), R.drawable.icon_customer_arrow_down);
        arrowUpDrawable = CommonUtils.getDrawable(getActivity(), R.drawable.icon_customer_arrow_up);
        // The fragment itself receives the pull-to-refresh and load-more gestures, handled by
        // onRefreshing and onLoadMore.
        customerRecycleLayout.setRefreshListener(this);

        listAdapter = new CustomerListAdapterV4();
        mEmptyView = PlaceholderViews.createEmptyView(getActivity(),
                getString(R.string.non_filter_no_data),
                getString(R.string.non_filter_tips),
                R.drawable.icon_customer_card_no_data);
        customerRecycleLayout.setAdapter(listAdapter);
        // One listener serves every clickable child of a row: the row's card is fetched by adapter
        // position once, and the clicked view's id picks the action.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final CustomerBean.CardInfo item = listAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.root_layout:
                        //客户卡片
                        UmengEventUtils.logUmengEvent(getActivity(), "Customer_ClickCellToCardDetails");
                        Bundle bundle = new Bundle();
                        bundle.putString("CUSTOMER_CARD_ID", item.getCardInfoID());
                        startPageWithBundle(CustomerCardDetailActivity.class, bundle);
                        break;
                    case R.id.image_edit_car_follow:
                        //跟进
                        UmengEventUtils.logUmengEvent(getActivity(), "Customer_ClickFollowUp");
                        UmengEventUtils.logAppEvent("Customer_ClickFollowUp");
                        openFollowUp(item.getCardInfoID(), item.getCustomerStatus());
                        break;
                    case R.id.tv_call_phone:
                        //拨打电话
                        UmengEventUtils.logUmengEvent(getActivity(), "Customer_ClickIPhoneCall");
                        UmengEventUtils.logAppEvent("Customer_ClickIPhoneCall");
                        // The number request goes to CallOrMsgPresenter, which answers through
                        // toCall. The position and card id saved here let onResume check, after
                        // the call, that the same card still sits at that position before opening
                        // follow-up.
                        callOrMsgPresenter.getCardCallNum(item.getCustomerPhone(), item.getCardInfoID(), "2");
                        pendingPosition = position;
                        pendingCardInfoId = item.getCardInfoID();
                        break;
                    case R.id.tv_send_msg:
                        //发短信
                        UmengEventUtils.logUmengEvent(getActivity(), "Customer_ClickSMS");
                        UmengEventUtils.logAppEvent("Customer_ClickSMS");
                        SendSMSDialog2.SmsSelectListener smsSelectListener;
                        // From API level 30 (Build.VERSION_CODES.R) on, no listener is passed, so
                        // sending an SMS sets no follow-up state. Below it, picking a template
                        // marks a pending follow-up for onResume, and cancelling schedules the
                        // follow-up at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            smsSelectListener = null;
                        } else {
                            smsSelectListener = new SendSMSDialog2.SmsSelectListener() {
                                @Override
                                public void onSmsSelected(SmsItemBean itemBean) {
                                    needsFollowUp = true;
                                    pendingPosition = position;
                                    pendingCardInfoId = item.getCardInfoID();
                                }

                                @Override
                                public void onCancel() {
                                    // Re-reads the card by position when the dialog is cancelled,
                                    // and schedules follow-up only when the card is still there
                                    // and getIsValid() returns 1.
                                    CustomerBean.CardInfo cardInfo = listAdapter.getItem(position);
                                    if (cardInfo != null && cardInfo.getIsValid() == 1) {
                                        scheduleFollowUp(cardInfo);
                                    }
                                }
                            };
                        }
                        callOrMsgPresenter.getSmsTempList(item.getCustomerPhone(), "", item.getCardInfoID(), "", "2", "TYPE_CARD", smsSelectListener);
                        break;
                    case R.id.tv_assistant_xiaoyi:
                        //小依电话
                        UmengEventUtils.logUmengEvent(getActivity(), "YiCheSmartXiaoYiEnterFromList");
                        // The position travels with the query and comes back in
                        // onQueryCallerPhoneSuccess, so later dialogs can find the same row again.
                        callAssistantPresenter.queryCallerPhone(position, item.getCustomerPhone(), item.getSerialID(), item.getCarId());
                        break;
                    default:
                        break;
                }
            }
        });
        // Registers only if not yet registered, so onEventMainThread is hooked once; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initTitleButtons() {
        layoutTitle.setButton1(R.drawable.title_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logUmengEvent(getActivity(), "Tab_ClientClickMore");
                // The more button opens a feature popup anchored to the tapped button.
                new PopupMenuHelper(getActivity()).showFeaturePopup().showPopup(v);
            }
        });
        layoutTitle.setButton2(R.drawable.title_icon_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logUmengEvent(getActivity(), "Customer_Search");
                UmengEventUtils.logAppEvent("Customer_Search");
                Intent searchIntent = new Intent(getActivity(), SearchCustomerListActivityV4.class);
                startActivity(searchIntent);
            }
        });
    }

    @Override
    protected void initPresenter() {
        // customerPresenter is also stored in the base class's presenter field; the fragment keeps
        // its own typed reference for its calls.
        customerPresenter = new CustomerListPresenter(getActivity());
        customerPresenter.attachView(this);
        presenter = customerPresenter;

        //电话短信的presenter
        callOrMsgPresenter = new CallOrMsgPresenterImpl(getActivity());
        callOrMsgPresenter.bindView(this);
        //初始化callAssistantPresenter
        callAssistantPresenter = new CallAssistantPresenter();
        callAssistantPresenter.attachView(this);
        // The default deal status must be found before the first getData, so the first request
        // already carries it.
        findDefaultDealStatus();
        getData();
    }

    /**
     * Scans the deal-status items for the first one whose isDefaultValue is "1" and stops there.
     * If none matches, dealStatusItem keeps its current value, which before any choice is null, so
     * getData sends "".
     */
    public void findDefaultDealStatus() {
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> items = customerPresenter.getDasAccountItems();
        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : items) {
            if (TextUtils.equals(item.getIsDefaultValue(), "1")) {
                dealStatusItem = item;
                break;
            }
        }
    }

    /**
     * Builds the list request from the filter fields: each unset filter becomes "", the third
     * argument is always "", and dasAccount is taken from filterAllSubItem.getId() while every
     * other filter uses getValue(). For example, with only a car chosen, only serialId and carId
     * are non-empty apart from any default deal status, and pageIndex and isFirstLoad decide which
     * page is fetched.
     */
    private void getData() {
        String serialId = "", carId = "";
        String followStatus = "", customerStatus = "", allFilter = "";
        String dasAccountIds = dealStatusItem != null ? dealStatusItem.getValue() : "";
        String dasAccount = filterAllSubItem != null ? filterAllSubItem.getId() : "";
        if (selectedCar != null) {
            serialId = selectedCar.getSerialID();
            carId = selectedCar.getCarID();
        }
        if (followStatusItem != null) {
            followStatus = followStatusItem.getValue();
        }
        if (customerStatusItem != null) {
            customerStatus = customerStatusItem.getValue();
        }
        if (filterAllItem != null) {
            allFilter = filterAllItem.getValue();
        }
        // Stops before the request when the fragment is detached or its activity is finishing, so
        // no result comes back to a dead screen.
        if (getActivity() == null || getActivity().isFinishing()) return;
        customerPresenter.getCustomerList(
                dasAccountIds,
                followStatus,
                "",
                dasAccount,
                serialId,
                carId,
                customerStatus,
                allFilter,
                pageIndex,
                isFirstLoad);
    }

    @OnClick({R.id.image_loot_order, R.id.ll_deal_status, R.id.ll_follow_status, R.id.ll_customer_status, R.id.ll_filter_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_deal_status:
                //全部等级
                UmengEventUtils.logUmengEvent(getActivity(), "Customer_ClickAllGrade");
                UmengEventUtils.logAppEvent("Customer_ClickAllGrade");
                showDealStatusFilter(customerPresenter.getDasAccountItems());
                break;
            case R.id.ll_follow_status:
                //跟进状态
                UmengEventUtils.logUmengEvent(getActivity(), "YiCheCustomer_FollowupStatus");
                showFollowStatusFilter(customerPresenter.getType10Items());
                break;
            case R.id.ll_customer_status:
                //客户状态
                UmengEventUtils.logUmengEvent(getActivity(), "YiChe_CustomerListClickCustomerStatus");
                showCustomerStatusFilter(customerPresenter.getType16Items());
                break;
            case R.id.ll_filter_all:
                //全部筛选
                UmengEventUtils.logUmengEvent(getActivity(), "YiChe_CustomerListClickAllButtons");
                //判断跳转方式
                if (AuthorityManager.getInstance().hasAuthority("mycustomer_look_all")) {
                    customerPresenter.getDasAccountList();
                } else {
                    onShowDasAccountFilter(null);
                }
                break;
            case R.id.image_loot_order:
                UmengEventUtils.logUmengEvent(MyApplication.instance, "clue_click_graporder");
                Intent intent = new Intent(getActivity(), LootOrderActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the label and flips its arrow up while the popup is open; both onSelect and
     * onDismiss put back the grey color and down arrow. A selection stores the item, relabels, and
     * reloads from the first page.
     */
    public void showDealStatusFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> items) {
        tvDealStatus.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(tvDealStatus, arrowUpDrawable);
        FilterPopupwindowV4 filterPopupwindow = new FilterPopupwindowV4(getActivity(), items, dealStatusItem);
        filterPopupwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {

            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean result) {
                dealStatusItem = result;
                // A value of "-1" puts back the plain title label instead of the item's
                // description; getAll's filter count treats the same value as nothing chosen.
                if (result.getValue().equals("-1")) {
                    tvDealStatus.setText(getString(R.string.title_customer_deal_status));

                } else {
                    tvDealStatus.setText(dealStatusItem.getDescription());
                }
                tvDealStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvDealStatus, arrowDownDrawable);
                // Resetting the page before getData makes onGetCustomerListSuccess replace the
                // rows and scroll to the top instead of appending.
                pageIndex = initialPage;
                isFirstLoad = true;
                getData();
            }

            @Override
            public void onDismiss() {
                tvDealStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvDealStatus, arrowDownDrawable);
            }
        });
        filterPopupwindow.showAsDropDown(llFilter);
    }

    /**
     * Same flow as showDealStatusFilter, for the follow status field and label.
     */
    public void showFollowStatusFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> items) {
        tvFollowStatus.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(tvFollowStatus, arrowUpDrawable);
        FilterPopupwindowV4 filterPopupwindow = new FilterPopupwindowV4(getActivity(), items, followStatusItem);
        filterPopupwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean result) {
                followStatusItem = result;
                if (result.getValue().equals("-1")) {
                    tvFollowStatus.setText(getString(R.string.title_customer_follow_status));
                } else {
                    tvFollowStatus.setText(followStatusItem.getDescription());
                }
                tvFollowStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvFollowStatus, arrowDownDrawable);
                pageIndex = initialPage;
                isFirstLoad = true;
                getData();
            }

            @Override
            public void onDismiss() {
                tvFollowStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvFollowStatus, arrowDownDrawable);
            }
        });
        filterPopupwindow.showAsDropDown(llFilter);
    }

    /**
     * Same flow as showDealStatusFilter, for the customer status field and label.
     */
    public void showCustomerStatusFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> items) {
        tvCustomerStatus.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(tvCustomerStatus, arrowUpDrawable);
        FilterPopupwindowV4 filterPopupwindow = new FilterPopupwindowV4(getActivity(), items, customerStatusItem);
        filterPopupwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean result) {
                customerStatusItem = result;
                if (result.getValue().equals("-1")) {
                    tvCustomerStatus.setText(getString(R.string.title_customer_status));
                } else {
                    tvCustomerStatus.setText(customerStatusItem.getDescription());
                }
                tvCustomerStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvCustomerStatus, arrowDownDrawable);
                pageIndex = initialPage;
                isFirstLoad = true;
                getData();
            }

            @Override
            public void onDismiss() {
                tvCustomerStatus.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvCustomerStatus, arrowDownDrawable);
            }
        });
        filterPopupwindow.showAsDropDown(llFilter);
    }

    /**
     * 获取客户列表成功
     */
    @Override
    public void onGetCustomerListSuccess(List<CustomerBean.CardInfo> list) {
        customerRecycleLayout.startRefresh();
        customerRecycleLayout.finishRefresh();
        // For example, with pageIndex 1 the rows are replaced and the list jumps to its first
        // item, and with pageIndex 3 the new rows are appended below the current ones.
        if (pageIndex == initialPage) {
            listAdapter.replaceData(list);
            customerRecycleLayout.getRecyclerView().scrollToPosition(0);
        } else {
            listAdapter.addData(list);
        }
        loadingMore = false;
        loading = false;
        // The empty view is attached only once, on the first result, and stays for later loads.
        if (listAdapter.getEmptyView() == null) {
            listAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void onShowDasAccountFilter(ScreenCondition.ScreenConditionInfo result) {
        // Starts with an empty child list so the popup never gets null, even when result is null
        // or has no items.
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> childList = new ArrayList<>();
        if (result != null && !CommonUtils.isListEmpty(result.getItemList())) {
            childList = result.getItemList();
        }
        tvFilterAll.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(tvFilterAll, arrowUpDrawable);
        // The popup gets the type-17 items as its first level, the account list as its second, and
        // the current choices, index and car, so it opens showing the present selection.
        FilterCustomerAllPopupwindow filterPopupwindow = new FilterCustomerAllPopupwindow(
                getActivity(),
                customerPresenter.getType17Items(),
                childList,
                filterAllItem,
                filterAllSubItem,
                filterAllIndex,
                selectedCar);
        filterPopupwindow.setListener(new FilterCustomerAllPopupwindow.AllFilterPopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean result, ScreenCondition.ScreenConditionInfo.ItemListBean result2,
                                 int index, FilterCarSelect car) {
                filterAllItem = result;
                filterAllSubItem = result2;
                filterAllIndex = index;
                selectedCar = car;

                // Counts the active parts for the label: a first-level item not "-1", a sub item
                // not "-1", and a car with a non-empty serial id. For example, a first-level value
                // "2", a sub item "-1" and a chosen car give count 2, so the counted title is
                // shown; with count 0 the plain title is used.
                int count = filterAllItem != null && !filterAllItem.getValue().equals("-1") ? 1 : 0;
                if (filterAllSubItem != null && !filterAllSubItem.getValue().equals("-1")) {
                    count += 1;
                }
                if (selectedCar != null && !CommonUtils.isEmpty(selectedCar.getSerialID())) {
                    count += 1;
                }
                if (count > 0) {
                    tvFilterAll.setText(getString(R.string.title_customer_filter_all_with_count, String.valueOf(count)));
                } else {
                    tvFilterAll.setText(getString(R.string.title_customer_filter_all));
                }

                pageIndex = initialPage;
                isFirstLoad = true;
                getData();
            }

            @Override
            public void onDismiss() {
                tvFilterAll.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(tvFilterAll, arrowDownDrawable);
            }
        });
        filterPopupwindow.showAsDropDown(llFilter);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Ignored while any request is in flight, so two pages are never requested at once.
        if (loading || loadingMore) {
            return;
        }
        isFirstLoad = false;
        // Asks for the next page, for example pageIndex 2 becomes 3, and the success callback
        // appends it.
        pageIndex += 1;
        getData();
        // The guard above ensures loadingMore is false here, so the toggle sets it to true until
        // onGetCustomerListSuccess clears it.
        loadingMore = !loadingMore;
    }

    /**
     * 刷新
     */
    @Override
    public void onRefreshing() {
        if (loading || loadingMore) {
            return;
        }
        isFirstLoad = false;
        // A refresh always starts over from the first page, so the result replaces the list.
        pageIndex = initialPage;
        getData();
        // As in onLoadMore, the guard ensures the flag is false here, so this sets it true until
        // the success callback.
        loading = !loading;
    }

    @Override
    public void toCall(String agentPhone) {
        CallUtil callUtil = new CallUtil(agentPhone, getActivity());
        callUtil.setIntentionListener(new CallUtil.ShowIntentionLevelListener() {
            @Override
            public void show() {
                needsFollowUp = true;
            }
        });
        callUtil.start();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_list_v4;
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and cancels both timers and their tasks. Timer.cancel also
        // drops every task still queued on that timer, including earlier reload tasks that the
        // field no longer points to.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (reloadTask != null) {
            reloadTask.cancel();
            reloadTask = null;
        }
        if (followUpTimer != null) {
            followUpTimer.cancel();
            followUpTimer = null;
        }
        if (followUpTask != null) {
            followUpTask.cancel();
            followUpTask = null;
        }
    }

    /**
     * Delivered by EventBus by method name; the switch on the event code decides what part of the
     * list is updated.
     */
    public void onEventMainThread(final EventCenter eventCenter) {
        final String eventCode = eventCenter.getEventCode();
        switch (eventCode) {
            case "EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO_GET":
                String cardId = (String) eventCenter.getData();
                // Marks the first card with the matching id as read and redraws the list; an empty
                // list or no match changes nothing.
                List<CustomerBean.CardInfo> list = listAdapter.getData();
                if (CommonUtils.isListEmpty(list)) return;
                for (CustomerBean.CardInfo cardInfo : list) {
                    if (cardInfo.getCardInfoID().equals(cardId)) {
                        cardInfo.setIsRead("1");
                        listAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
            case "EVENT_FOR_RELOAD_CARD_LIST_FOR_MY_TODO":
                // Reloads from the first page as a fresh load, so the rows are replaced.
                isFirstLoad = true;
                pageIndex = initialPage;
                getData();
                break;
            case "EVENT_FOR_RELOAD_CARD_LIST":
                // Each event schedules its own one-time reload on the one shared mTimer.
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                // reloadTask always points to the newest task; earlier tasks stay queued on mTimer
                // and still run.
                reloadTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the Timer's own thread, so the work is posted to
                        // the UI thread before it touches the adapter. Events without data
                        // schedule the task but refresh nothing.
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (eventCenter.getData() != null) {
                                    // 更新卡片信息
                                    String cardInfoID = String.valueOf(eventCenter.getData());
                                    refreshCardInfo(cardInfoID);
                                }
                            }
                        });
                    }
                };
                mTimer.schedule(reloadTask, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the same filter values as getData plus one card id and no page, so the server can
     * report that single card under the current filters; the answer arrives in
     * onGetRefreshCardInfoSuccess.
     */
    private void refreshCardInfo(String cardId) {
        String serialId = "", carId = "";
        String followStatus = "", customerStatus = "", allFilter = "";
        String dasAccountIds = dealStatusItem != null ? dealStatusItem.getValue() : "";
        String dasAccount = filterAllSubItem != null ? filterAllSubItem.getId() : "";
        if (selectedCar != null) {
            serialId = selectedCar.getSerialID();
            carId = selectedCar.getCarID();
        }
        if (followStatusItem != null) {
            followStatus = followStatusItem.getValue();
        }
        if (customerStatusItem != null) {
            customerStatus = customerStatusItem.getValue();
        }
        if (filterAllItem != null) {
            allFilter = filterAllItem.getValue();
        }
        customerPresenter.getRefreshCardInfo(dasAccountIds,
                followStatus,
                "",
                dasAccount,
                serialId,
                carId,
                cardId,
                customerStatus,
                allFilter);
    }

    @Override
    public void onGetRefreshCardInfoSuccess(CustomerBean.CardInfo cardInfo) {
        // Finds the row with the same card id. If getIsShow() is 0 the row is removed; otherwise
        // the new card replaces it in place and only that row is redrawn. A card not in the list,
        // or an empty list, is ignored.
        List<CustomerBean.CardInfo> list = listAdapter.getData();
        if (CommonUtils.isListEmpty(list)) return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCardInfoID().equals(cardInfo.getCardInfoID())) {
                if (cardInfo.getIsShow() == 0) {
                    listAdapter.remove(i);
                } else {
                    list.set(i, cardInfo);
                    listAdapter.notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /**
     * Waits 500 ms before opening the follow-up screen, on the one shared followUpTimer.
     */
    private void scheduleFollowUp(final CustomerBean.CardInfo cardInfo) {
        // The timer is created once and reused; followUpTask is replaced on each call and is
        // cancelled, with the timer, in onDestroy.
        if (followUpTimer == null) {
            followUpTimer = new Timer();
        }
        followUpTask = new TimerTask() {
            @Override
            public void run() {
                // Posted to the UI thread because openFollowUp starts an activity from the Timer's
                // thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        openFollowUp(cardInfo.getCardInfoID(), cardInfo.getCustomerStatus());
                    }
                });
            }
        };
        followUpTimer.schedule(followUpTask, 500);
    }

    private void openFollowUp(String cardId, String customerStatus) {
        CustomerFollowActivityV4.start(getActivity(), cardId, customerStatus);
    }

    /**
     * Follow-up handoff state: needsFollowUp is set by the call intention listener or an SMS
     * selection, pendingPosition of -1 means nothing is pending, and pendingCardInfoId is checked
     * against the card found at that position.
     */
    private boolean needsFollowUp = false;
    private int pendingPosition = -1;
    private String pendingCardInfoId;
    private Timer followUpTimer;
    private TimerTask followUpTask;

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when a follow-up is pending, and only when MainActivity's current tab is this
        // fragment. Any exception in the check is caught and printed.
        if (needsFollowUp && pendingPosition != -1) {
            try {
                if (((MainActivity) getActivity()).tabManager.getCurrentFragment() instanceof CustomerListFragmentV4) {

                    // pendingPosition is an adapter index stored before leaving the screen; if the
                    // list was refreshed meanwhile it may now point to a different card, or to
                    // none, in which case nothing opens.
                    CustomerBean.CardInfo cardInfo = listAdapter.getItem(pendingPosition);
                    if (cardInfo != null && TextUtils.equals(cardInfo.getCardInfoID(), pendingCardInfoId) && cardInfo.getIsValid() == 1) {
                        scheduleFollowUp(cardInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared whether or not follow-up opened, so a pending follow-up is tried on one
            // resume only.
            needsFollowUp = false;
            pendingPosition = -1;
        }
    }

    private XiaoYiCallPhoneDialog callPhoneDialog;
    private SetXiaoYiPhoneNumDialog setPhoneNumDialog;
    /**
     * Kept so that cancelling the set-number dialog can reopen the call dialog with the last
     * query's title, number and clid.
     */
    private QueryPhoneRetBean lastQueryPhoneBean;
    private CallAssistantPresenter callAssistantPresenter;

    @Override
    public void onQueryCallerPhoneSuccess(int position, QueryPhoneRetBean queryPhoneBean) {
        // A null result is ignored; getThirdAppId() of 1 takes the confirm-and-send path, and any
        // other value shows the caller-number result.
        if (queryPhoneBean != null) {
            if (queryPhoneBean.getThirdAppId() == 1) {
                showThirdAppCallConfirm(queryPhoneBean, position);
            } else {
                showCallerPhoneResult(queryPhoneBean, position);
            }
        }
    }

    private void showCallerPhoneResult(QueryPhoneRetBean queryPhoneBean, int position) {
        if (queryPhoneBean == null) {
            return;
        }
        lastQueryPhoneBean = queryPhoneBean;
        // On success the call dialog shows the title and displayed number and will dial the clid;
        // on failure a tips dialog shows the server's description.
        if (queryPhoneBean.isSuccess()) {
            showCallPhoneDialog(position, queryPhoneBean.getTitle(), queryPhoneBean.getCallerPhoneShow(), queryPhoneBean.getyPhoneClid());
        } else {
            CommonTipsShowDialog dialog = new CommonTipsShowDialog(getActivity(), "呼叫失败", queryPhoneBean.getDescription());
            dialog.setButtonText("确认");
            dialog.show();
        }
    }

    private void showThirdAppCallConfirm(QueryPhoneRetBean queryPhoneBean, final int position) {
        if (queryPhoneBean != null) {
            // With no caller phone only the description is shown. Otherwise confirming sends the
            // call for the card at position, which is read again from the adapter when the button
            // is pressed.
            if (CommonUtils.isEmpty(queryPhoneBean.getCallerPhone())) {
                new CommonTipsShowDialog(getActivity(), "", queryPhoneBean.getDescription()).show();
            } else {
                CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                builder.setMessage(queryPhoneBean.getDescription(), 15);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CustomerBean.CardInfo item = listAdapter.getItem(position);
                        callAssistantPresenter.sendCall(item.getCustomerPhone(), item.getSerialID(), item.getCarId());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }

    @Override
    public void onSendCallSuccess(SendCallRetBean sendCallRetBean) {
        // Shows a call result dialog on success and a failure tips dialog otherwise, both with the
        // server's description; a null result shows nothing.
        if (sendCallRetBean != null) {
            if (sendCallRetBean.isSuccess()) {
                new CallResultDialog(getActivity(), sendCallRetBean.getDescription()).show();
            } else {
                new CommonTipsShowDialog(getActivity(), "呼叫失败", sendCallRetBean.getDescription()).show();
            }
        }
    }

    private void showSetPhoneNumDialog(final int position) {
        setPhoneNumDialog = new SetXiaoYiPhoneNumDialog(getActivity(), null);
        setPhoneNumDialog.show();
        // Confirming sends the new number to the presenter with the row position, and the reply
        // arrives in onUpdateMianPhoneNumSuccess. Cancelling goes back to the call dialog built
        // from lastQueryPhoneBean.
        setPhoneNumDialog.setOnSureListener(new SetXiaoYiPhoneNumDialog.OnSureListener() {
            @Override
            public void onSure(Dialog dialog, String newPhoneNum) {
                callAssistantPresenter.updateMianPhoneNum(newPhoneNum, position);
            }

            @Override
            public void onCancel(Dialog dialog) {
                if (lastQueryPhoneBean != null) {
                    showCallPhoneDialog(position, lastQueryPhoneBean.getTitle(), lastQueryPhoneBean.getCallerPhoneShow(), lastQueryPhoneBean.getyPhoneClid());
                }
            }
        });
    }

    /**
     * The dialog displays title and phoneNum, but onToCall dials clid, not the displayed number.
     * The update action swaps this dialog for the set-number dialog with the same position.
     */
    private void showCallPhoneDialog(final int position, String title, String phoneNum, final String clid) {
        callPhoneDialog = new XiaoYiCallPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("phoneNum", phoneNum);
        callPhoneDialog.setArguments(bundle);
        callPhoneDialog.setOnDialogCallBack(new XiaoYiCallPhoneDialog.OnDialogCallBack() {
            @Override
            public void onToCall() {
                callPhoneDialog.dismiss();
                new CallUtil(clid, getActivity()).start();
            }

            @Override
            public void upDateMainPhoneNum() {
                callPhoneDialog.dismiss();
                showSetPhoneNumDialog(position);
            }
        });
        callPhoneDialog.show(getFragmentManager(), "");
    }

    @Override
    public void onUpdateMianPhoneNumSuccess(String mianPhoneNum, int position) {
        // setPhoneNumDialog is the dialog opened by showSetPhoneNumDialog. After it closes, the
        // caller number is queried again for the same row, so the call dialog reopens with the new
        // number.
        setPhoneNumDialog.dismiss();
        CustomerBean.CardInfo item = listAdapter.getItem(position);
        callAssistantPresenter.queryCallerPhone(position, item.getCustomerPhone(), item.getSerialID(), item.getCarId());
    }
}
