/*
 * Shows a pageable list of leads that the user can grab, one at a time. onCreate starts the first
 * page load and subscribes to region messages on the RxBus; each message stores the new region ID
 * and reloads from page 1. Pull-down resets mPageIndex to 1, pull-up increments it, and loadOrders
 * sends mPageIndex together with cityId. A page-1 reply replaces the rows in orders, and any later
 * page is appended. A grab request either drops the grabbed row locally or reloads page 1,
 * depending on the number in the reply, and onDestroy unregisters the region subscription.
 */
package com.mivanix.partner.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.bean.LootOrder;
import com.mivanix.partner.bean.ProvinceBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.base.fragment.oldf.BaseNetFragment;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.customer.request.OrderRegionRequests;
import com.mivanix.partner.customer.adapter.LootOrderAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 线索抢单页面
 * 提供订单列表界面，包括列表的刷新和加载处理，还有抢单操作，抢单操作后对界面数据的整理
 */
public class LootOrderFragment extends BaseNetFragment implements LootOrderAdapter.OnLootOrderListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView orderListView;
    /**
     * Backing list shared with orderAdapter. It is only changed in place (clear, addAll, remove)
     * and then notifyDataSetChanged is called, so the adapter keeps working on the same instance.
     */
    private List<LootOrder> orders;
    private LootOrderAdapter orderAdapter;
    /**
     * One-based page to request next. Page 1 means the reply replaces the list instead of
     * extending it.
     */
    private int mPageIndex = 1;

    /**
     * 通过RxBus接收切换区域的消息，更新列表数据
     */
    private Observable<CityBean> cityObservable;
    /**
     * "-1" is the region sent by every load until the first region message arrives.
     */
    private String cityId = "-1";//当前所切换的区域的ID

    private boolean autoLoad = true;

    private Observable<ProvinceBean> provinceObservable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadOrders();
        cityObservable = RxBus.getDefault().toObservable("RXBUS_CMD_PLATE_PLACE_SETTING", CityBean.class);
        // Region-change messages are delivered through the scheduler from
        // AndroidSchedulers.mainThread() before the handler runs, because the handler triggers
        // loads that update the UI.
        cityObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CityBean>() {
                    @Override
                    public void call(CityBean cityBean) {
                        onCityChanged(cityBean);
                    }

                    public void onCityChanged(CityBean cityBean) {
                        cityId = cityBean.getCityID();
                        // Resetting paging here makes the reply clear the old region's rows before
                        // adding the new region's ones.
                        mPageIndex = 1;
                        loadOrders();
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_loot_order, null);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        orderListView = (PullToRefreshListView) view.findViewById(R.id.refresh_listview);
        initViews();
    }

    private void initViews() {
        // An existing list is kept when the view is re-created, so rows that loadOrders filled in
        // from onCreate are handed to the new adapter.
        if (orders == null) orders = new ArrayList<>();
        orderAdapter = new LootOrderAdapter(getActivity(), orders);
        orderAdapter.setOnLootOrderListener(this);
        orderListView.setOnRefreshListener(this);
        orderListView.setAdapter(orderAdapter);
    }

    private void loadOrders() {
        // Captured so onFailure can tell whether mPageIndex was changed while this request was in
        // flight.
        final int requestedPage = mPageIndex;
        OrderRegionRequests.getLootOrders((BaseNetActivity)getActivity(), mPageIndex, cityId, new BllCallBack<List<LootOrder>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<LootOrder> data) {
                handleOrders(baseBean, data);
            }

            private void handleOrders(BaseBean baseBean, List<LootOrder> data) {
                // When isCurrentPageFinish() is true, the reply is dropped and neither the list
                // nor the views are touched.
                if (isCurrentPageFinish()) {
                    return;
                }

                orderListView.onRefreshComplete();
                // The reply reads mPageIndex as it is now, not requestedPage. Page 1 clears the
                // old rows so that a refresh or a region change replaces them instead of
                // duplicating them.
                if (mPageIndex == 1) {
                    orders.clear();
                }

                if (!CommonUtils.isListEmpty(data)) {
                    orders.addAll(data);
                } else {
                    // An empty reply on any page other than AppConstants.START_PAGE shows the
                    // no-more-data tip and keeps the rows already loaded.
                    if (mPageIndex != AppConstants.START_PAGE) {
                        CommonUtils.showToast(getString(R.string.tip_no_more_data));
                    }
                }
                orderAdapter.notifyDataSetChanged();

                // The empty state depends on the whole list, not on this page. An empty page 4
                // therefore leaves earlier rows visible.
                showEmptyUI((orders.size() == 0));
            }

            @Override
            public void onFailure(String message) {
                CommonUtils.showToast(message);
                // On failure the refresh indicator is stopped but the rows are kept. mPageIndex
                // steps back so the failed page is requested again on the next pull-up.
                if (requestedPage > 1 && mPageIndex == requestedPage) {
                    mPageIndex = requestedPage - 1;
                }
                orderListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageIndex = 1;
        loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is incremented before the request is sent, and onFailure undoes the increment.
        mPageIndex++;
        loadOrders();
    }

    @Override
    public void doLootOrder(int position) {
        // An empty list or a position past the end is ignored without any message.
        if (CommonUtils.isListEmpty(orders)) {
            return;
        }

        if (position >= orders.size()) {
            return;
        }

        // The row is held as an object, not an index, because remove(Object) later drops the first
        // element equal to it even if rows shifted during the request. If a reload has already
        // replaced the list, nothing is removed.
        final LootOrder order = orders.get(position);
        if (order == null || TextUtils.isEmpty(order.getOrderID())) {
            CommonUtils.showToast("线索错误");
            return;
        }

        OrderRegionRequests.fetchPublicOrder((BaseNetActivity)getActivity(), order.getOrderID(), new BllCallBack<String>() {
            @Override
            public void onSuccess(BaseBean baseBean, String num) {
                if (isCurrentPageFinish()) {
                    return;
                }

                // The reply body is read as an int. A positive value removes only the grabbed row
                // locally; zero or an unparseable value reloads the list from the first page.
                int leftPullOrderNum = CommonUtils.parseInt(num);

                CommonUtils.showToast(baseBean.getDescription());

                // 抢单成功后，自动将该订单从列表中删除
                if (leftPullOrderNum > 0) {
                    orders.remove(order);
                    orderAdapter.notifyDataSetChanged();
                } else {
                    mPageIndex = 1;
                    loadOrders();
                }
            }

            @Override
            public void onFailure(String message) {
                CommonUtils.showToast(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters with the same tag and Observable used in onCreate, so region messages stop
        // starting loads once the fragment is destroyed.
        RxBus.getDefault().unregister("RXBUS_CMD_PLATE_PLACE_SETTING", cityObservable);
        super.onDestroy();
    }
}
