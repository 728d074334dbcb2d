/*
 * Lists orders that can be grabbed, loading them page by page through LootOrderBll. The first page
 * is requested in onCreate. Pull-down resets to page 1 and pull-up moves to the next page; page 1
 * replaces mDatas and later pages append to it. The adapter reports a grab by position through
 * doLootOrder, which sends the order id and on success either removes that order or reloads from
 * page 1.
 */
package com.mivanix.partner.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.activity.BaseNetActivity;
import com.mivanix.partner.adapter.LootOrderAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.LootOrder;
import com.mivanix.partner.bll.LootOrderBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单Fragment
 */
public class LootOrderFragment extends BaseNetFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, LootOrderAdapter.OnLootOrderListener {

    private PullToRefreshListView refresh_listview;
    private List<LootOrder> mDatas;
    private LootOrderAdapter mAdapter;
    /**
     * One-based page number; stepped back on failure so a later pull-up asks for the same page
     * again.
     */
    private int mPageIndex = 1;
    private boolean showLoading = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the view exists; its callbacks use refresh_listview and
        // mAdapter, which are assigned only in onViewCreated.
        getDatas();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loot_order, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        refresh_listview = (PullToRefreshListView) view.findViewById(R.id.refresh_listview);
        initViews();
    }

    private void initViews() {
        // The list is created once, passed to the adapter, and changed in place by getDatas, so
        // notifyDataSetChanged shows the changes.
        if (mDatas == null) mDatas = new ArrayList<>();
        mAdapter = new LootOrderAdapter(getActivity(), mDatas);
        mAdapter.setListener(this);
        refresh_listview.setOnRefreshListener(this);
        refresh_listview.setAdapter(mAdapter);
    }

    private void getDatas() {
        LootOrderBll.getLootOrderData((BaseNetActivity) getActivity(), mPageIndex, new BllCallBack<List<LootOrder>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<LootOrder> lootOrders) {
                refresh_listview.onRefreshComplete();
                // Page 1 clears old rows first. An empty reply only shows the no-more-data toast;
                // the page number is not stepped back, so the next pull-up asks for the page after
                // it.
                if (mPageIndex == 1) mDatas.clear();
                if (!AppUtils.checkListIsNull(lootOrders)) {
                    mDatas.addAll(lootOrders);
                } else {
                    AppUtils.showToast(getString(R.string.tip_no_more_data));
                }
                mAdapter.notifyDataSetChanged();
                showEmptyUI(mDatas.size() == 0);
            }

            @Override
            public void onFailure(String error) {
                AppUtils.showToast(error);
                // For example, a pull-up from page 2 to 3 that fails sets the page back to 2; page
                // 1 never drops below 1.
                if (mPageIndex > 1) mPageIndex--;
                refresh_listview.onRefreshComplete();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageIndex = 1;
        getDatas();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageIndex++;
        getDatas();
    }

    @Override
    public void doLootOrder(int position) {
        // position indexes mDatas; nothing happens while the list is empty.
        if (!AppUtils.checkListIsNull(mDatas)) {
            final LootOrder lootOrder = mDatas.get(position);
            // A missing order or order id shows an error toast and sends no request.
            if (lootOrder == null || TextUtils.isEmpty(lootOrder.getOrderID())) {
                AppUtils.showToast("线索错误");
                return;
            }
            LootOrderBll.doLootOrder((BaseNetActivity) getActivity(), lootOrder.getOrderID(), new BllCallBack<String>() {
                @Override
                public void onSuccess(BaseBean baseBean, String s) {
                    int result = AppUtils.parseInt(s);
                    AppUtils.showToast(baseBean.getDescription());
                    // A parsed result above zero is treated as a successful grab, and only that
                    // order is removed locally. Any other result reloads the list from the first
                    // page.
                    if (result > 0) {
                        // Removes the order object captured before the request, not the position,
                        // since the list may change while the request runs.
                        mDatas.remove(lootOrder);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mPageIndex = 1;
                        getDatas();
                    }
                }

                @Override
                public void onFailure(String error) {
                    AppUtils.showToast(error);
                }
            });
        }
    }
}
