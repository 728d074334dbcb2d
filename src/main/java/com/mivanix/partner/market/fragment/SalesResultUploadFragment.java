/*
 * Shows the user's uploaded sales results in a pull-to-refresh list and lets them open one or
 * start a new upload. Arguments from newInstance are copied into fields in initView. initPresenter
 * then creates the presenter and issues the first getData request. Refresh and load-more go
 * through the same getData, and onSaleList merges each response into the adapter. The isRefreshing
 * and isLoadingMore flags are shared by the listener methods and onSaleList, so a new request is
 * blocked until a result arrives. When the detail or editor screen returns RESULT_OK, the list is
 * reloaded from the first page.
 */
package com.mivanix.partner.market.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.SalesResult;
import com.mivanix.partner.bean.SalesResultListBean;
import com.mivanix.partner.bean.mine.SalesResultActiveOrders;
import com.mivanix.partner.bean.mine.SalesResultApproveOrders;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.market.activity.EditSaleAchievementActivity;
import com.mivanix.partner.market.activity.SaleAchievementDetailActivity;
import com.mivanix.partner.market.adapter.SalesResultUploadAdapter;
import com.mivanix.partner.mine.presenter.SalesResultPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已上传的销售战果
 *
 */
public class SalesResultUploadFragment extends BaseUIFragment
        implements RefreshRecycleLayout.RefreshLayoutListener, SalesResultPresenter.View {
    /**
     * Request codes let onActivityResult tell which screen returned; both codes lead to the same
     * reload.
     */
    private static final int REQUEST_CODE_DETAIL = 1;
    private static final int REQUEST_CODE_EDIT = 2;
    private static final String ARG_PHONE = "Argument_phone";
    private static final String ARG_IS_FILTER = "Argument_is_filter";
    private static final String ARG_CAN_EDIT_PHONE = "Argument_can_edit_phone";
    private static final String ARG_PHONE_CODE = "Argument_phone_code";
    private static final String ARG_CARDINFO_ID = "Argument_cardinfo_id";
    /**
     * Filled by the generated binding class and set back to null by its unbind, so it is only
     * usable while the fragment's view exists.
     */
    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;
    private SalesResultUploadAdapter adapter;
    /**
     * Passed to the presenter with every request. It is true for the very first load and for the
     * reload after an activity result, and false for a user refresh or load-more.
     */
    private boolean isInitialLoad = true;
    /**
     * Only decides whether a request starts from the top or continues after the last loaded item,
     * because the server call is keyed by item ID rather than by page number.
     */
    private int mPageIndex = AppConstants.START_PAGE;
    private View mEmptyView;
    private SalesResultPresenter presenter;

    /**
     * Values copied from the arguments by initArguments; phone is sent as the filter with every
     * list request.
     */
    private String phone = "";
    private boolean isFilter = true;
    private boolean canEditPhone = false;
    private String phoneCode;
    private String cardInfoId;
    /**
     * Each flag is set once a refresh or load-more request is issued and cleared in onSaleList;
     * while either is true, both listener callbacks return without requesting.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;

    /**
     * Puts every value in the argument Bundle rather than in fields, so Android can restore them
     * when it recreates the fragment; initArguments reads them back.
     */
    public static SalesResultUploadFragment newInstance(String phone, boolean isFilter, boolean canEditPhone,
                                                        String phoneCode, String cardInfoId) {
        SalesResultUploadFragment fragment = new SalesResultUploadFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PHONE, phone);
        bundle.putBoolean(ARG_IS_FILTER, isFilter);
        bundle.putBoolean(ARG_CAN_EDIT_PHONE, canEditPhone);
        bundle.putString(ARG_PHONE_CODE, phoneCode);
        bundle.putString(ARG_CARDINFO_ID, cardInfoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_result_upload;
    }

    @Override
    protected void initView(View view) {
        initArguments();
        adapter = new SalesResultUploadAdapter(getActivity());
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(adapter);
        // Kept aside and attached to the adapter only after the first response, so the placeholder
        // does not appear while the first page is still loading.
        mEmptyView = PlaceholderViews.createEmptyView(getActivity(), "暂无已上传发票", "",
                R.mipmap.ic_no_data_4_7_5);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the fragment's typed adapter field rather than the
                // untyped callback parameter.
                SalesResult item = SalesResultUploadFragment.this.adapter.getItem(position);
                // Only clicks on the row root open the detail screen. An orderNumberType of 1 logs
                // the first analytics event; any other value logs the second.
                if (view.getId() == R.id.root_layout) {
                    if (item.getOrderNumberType() == 1) {
                        UmengEventUtils.logUmengEvent(getActivity(), "YiChe_MyPerformanceManagement_MyUploads_ClickCellActivity");
                    } else {
                        UmengEventUtils.logUmengEvent(getActivity(), "YiChe_MyPerformanceManagement_MyUploads_ClickCellNoActivity");
                    }
                    Intent intent = new Intent(getActivity(), SaleAchievementDetailActivity.class);
                    intent.putExtra("isFilter", isFilter);
                    intent.putExtra("achievementId", item.getID());
                    // Started for a result, so a change saved on the detail screen reloads the
                    // list through onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            }
        });
    }

    @OnClick(R.id.tv_add_sale)
    public void onViewClicked() { // 去上传
        UmengEventUtils.logUmengEvent(getActivity(), "YiChe-Sales-ClickTheUploadButton");
        UmengEventUtils.logAppEvent("BigData-YiChe-Sales-ClickTheUploadButton");

        Intent intent = new Intent(getActivity(), EditSaleAchievementActivity.class);
        intent.putExtra("isFilter", isFilter);
        intent.putExtra("phone", phone);
        intent.putExtra("canEditPhone", canEditPhone);
        intent.putExtra("customerPhoneCode", phoneCode);
        intent.putExtra("CardInfoID", cardInfoId);
        // sourcePage 4 is added only in unfiltered mode; in filtered mode the editor receives no
        // such extra.
        if (!isFilter) {
            intent.putExtra("sourcePage", 4);
        }
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    /**
     * Must run before the first getData, because the request branch and the phone filter come from
     * these fields; a missing boolean argument reads as false.
     */
    private void initArguments() {
        phone = getArguments().getString(ARG_PHONE);
        isFilter = getArguments().getBoolean(ARG_IS_FILTER, false);
        canEditPhone = getArguments().getBoolean(ARG_CAN_EDIT_PHONE, false);
        phoneCode = getArguments().getString(ARG_PHONE_CODE);
        cardInfoId = getArguments().getString(ARG_CARDINFO_ID);
    }

    @Override
    protected void initPresenter() {
        presenter = new SalesResultPresenter(getActivity());
        presenter.attachView(this);
        super.presenter = presenter;
        getData();
    }

    /**
     * With ten items loaded and mPageIndex past the start page, lastId becomes the tenth item's
     * ID. On the start page the adapter is not read at all. isFilter chooses between the sale-list
     * request and the active-order request.
     */
    private void getData() {
        // paging is keyed by the ID of the last loaded item, "-1" for the first page
        String lastId = "-1";
        if (mPageIndex > AppConstants.START_PAGE) {
            List<SalesResult> list = adapter.getData();
            lastId = getLastItemId(list);
        }
        if (isFilter) {
            presenter.loadSaleList(lastId,
                    phone, isInitialLoad);
        } else {
            presenter.loadActiveOrders(lastId,
                    phone, false, isInitialLoad);
        }
    }

    @Override
    public void onRefreshing() {
        // Ignored while any request is outstanding, so a refresh cannot replace data that a
        // pending load-more is about to append.
        if (isRefreshing || isLoadingMore) {
            return;
        }
        mPageIndex = AppConstants.START_PAGE;
        isInitialLoad = false;
        getData();
        isRefreshing = true;
    }

    @Override
    public void onLoadMore() {
        if (isRefreshing || isLoadingMore) {
            return;
        }
        // Moving past the start page makes getData send the last item's ID as the cursor.
        mPageIndex++;
        isInitialLoad = false;
        getData();
        isLoadingMore = true;
    }

    /**
     * Returns the ID of the final item as the cursor for the next page; an empty list yields "-1",
     * the same cursor as a fresh load.
     */
    private String getLastItemId(List<SalesResult> list) {
        if (list.isEmpty()) {
            return "-1";
        }
        SalesResult item = list.get(list.size() - 1);
        return item.getID();
    }

    @Override
    public void onSaleList(List<SalesResultListBean> list) {
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        List<SalesResult> salesResults = flattenSalesResults(list);
        if (mPageIndex == 1) {
            adapter.replaceData(salesResults);
            refreshLayout.getRecyclerView().scrollToPosition(0);
        } else {
            adapter.addData(salesResults);
        }
        isLoadingMore = false;
        isRefreshing = false;
        // The empty view is attached once; from then on the adapter shows it whenever its data is
        // empty.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(mEmptyView);
        }
    }

    /**
     * A cancelled return does nothing, and any other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DETAIL:
                case REQUEST_CODE_EDIT:
                    // Resetting to the first page makes the reload replace the whole list instead
                    // of appending to it.
                    mPageIndex = AppConstants.START_PAGE;
                    isInitialLoad = true;
                    getData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Concatenates the inner lists in order, so groups of 2 and 3 results give a flat list of 5.
     * Input that CommonUtils.isListEmpty reports as empty gives an empty list rather than null, so
     * the adapter calls in onSaleList always receive a list.
     */
    private List<SalesResult> flattenSalesResults(List<SalesResultListBean> list) {
        List<SalesResult> salesResults = new ArrayList<>();
        if (CommonUtils.isListEmpty(list))
            return salesResults;
        for (SalesResultListBean bean : list) {
            salesResults.addAll(bean.getSalesResultList());
        }
        return salesResults;
    }

    @Override
    public void onGetActiveOrderSuccess(SalesResultActiveOrders orders) {

    }

    @Override
    public void onGetApproveOrderSuccess(SalesResultApproveOrders orders) {

    }
}
