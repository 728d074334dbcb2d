/*
 * Lists sales results waiting for approval, with pull-down refresh only, and opens the audit
 * detail screen for a tapped row. initPresenter attaches SalesResultPresenter and requests the
 * list at once, and onGetApproveOrderSuccess replaces the whole list each time, so there is no
 * paging. The list also reloads when an EventCenter event with the refresh code arrives over
 * EventBus. The fragment registers for these events in initView and leaves in onDestroy.
 */
package com.mivanix.partner.market.fragment;

import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.SalesResultListBean;
import com.mivanix.partner.bean.mine.SalesResultActiveOrders;
import com.mivanix.partner.bean.mine.SalesResultApproveOrders;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.market.activity.AuditSaleAchievementDetailActivity;
import com.mivanix.partner.market.adapter.SalesResultApproveAdapter;
import com.mivanix.partner.mine.presenter.SalesResultPresenter;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SalesResultApproveFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener,
        SalesResultPresenter.View {

    private SalesResultPresenter presenter;

    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;

    private SalesResultApproveAdapter adapter;

    /**
     * Passed to loadApproveOrders. It starts true for the first request, and the first pull-down
     * sets it to false for good.
     */
    private boolean isFirstPage = true;

    private boolean isRefreshing;

    private boolean isLoadingMore;

    private View mEmptyView;

    public static SalesResultApproveFragment newInstance() {

        return new SalesResultApproveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_result_approve;
    }

    @Override
    protected void initView(View rootView) {
        refreshLayout.setPullDownLoadMoreModel();//当前界面只有下拉刷新
        refreshLayout.setRefreshListener(this);
        adapter = new SalesResultApproveAdapter(getActivity());
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.root_layout) {
                    UmengEventUtils.logUmengEvent(getActivity(), "YiChe_MyPerformanceManagement_MyExamine_ClickExamineButton");
                    AuditSaleAchievementDetailActivity.callActivity(getActivity(),  SalesResultApproveFragment.this.adapter.getItem(position).getOrderNumber());
                }
            }
        });

        mEmptyView = PlaceholderViews.createEmptyView(getActivity(), "暂无待审核发票", "", R.mipmap.ic_no_data_4_7_5);
        adapter.setEmptyView(mEmptyView);

        // The check keeps the same fragment from being registered twice if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new SalesResultPresenter(getActivity());
        presenter.attachView(this);
        super.presenter=presenter;
        getData();
    }

    private void getData() {
        presenter.loadApproveOrders(isFirstPage);
    }

    @Override
    public void onGetApproveOrderSuccess(SalesResultApproveOrders orders) {
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        // Both flags are cleared here, which lets the next pull-down through the guard in
        // onRefreshing.
        isLoadingMore = isRefreshing = false;
        List<SalesResultApproveOrders.ApproveOrderInfo> datas = new ArrayList<>();
        // A null response or an empty order list yields an empty list, so replaceData shows the
        // empty view set in initView.
        if (orders != null && CommonUtils.isListEmpty(orders.getOrderInfoList())==false) {
            datas.addAll(orders.getOrderInfoList());
        }
        adapter.replaceData(datas);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any other event code is ignored. The matching code reloads with the current isFirstPage
     * value without touching the refresh flags.
     */
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            case "EVENT_FOR_REFRESH_SALES_RESULT_APPROVE_LIST":
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        //没有加载更多
    }

    @Override
    public void onRefreshing() {
        // Ignored while a request sent from here is still unanswered. isRefreshing is set only
        // after the request is sent and stays true until onGetApproveOrderSuccess.
        if (isRefreshing || isLoadingMore) {
            return;
        }

        isFirstPage = false;
        getData();

        isRefreshing = !isRefreshing;
    }

    @Override
    public void onGetActiveOrderSuccess(SalesResultActiveOrders orders) {
            //没有处理
    }

    @Override
    public void onSaleList(List<SalesResultListBean> mList) {
        //没有处理
    }
}
