/*
 * Shows a pull-to-refresh, paged list of news items for one category id passed in the arguments,
 * and opens a tapped item in a web page activity. The category id is read in initData, the first
 * page is requested in initPresenter, and later pages are requested through the
 * RefreshRecycleLayout callbacks. The presenter answers through onNewSDataSuccess. The fields
 * isRefreshing and isLoadingMore allow one request at a time, and lastNewsId decides whether a
 * response replaces or extends the list, with "-1" meaning the first page.
 */
package com.mivanix.partner.market.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.yicheinformation.CatrgoryBean;
import com.mivanix.partner.bean.yicheinformation.YiCheInformationBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.market.adapter.YiCheInformationAdapter;
import com.mivanix.partner.market.contract.YiCheInformationContract;
import com.mivanix.partner.market.presenter.YiCheInformationPresenter;

import java.util.List;

public class NewsFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener, YiCheInformationContract.View{

    /**
     * This is used as the Bundle key for the category id, not as a default value.
     */
    public static String ARG_CATEGORY_ID = "-1";

    private YiCheInformationPresenter presenter;

    private YiCheInformationAdapter adapter;

    private RefreshRecycleLayout refreshLayout;

    protected String lastNewsId = "-1";

    private boolean isRefreshing;

    private boolean isLoadingMore;

    private String categoryId;

    private List<YiCheInformationBean> newsList;

    public static NewsFragment newInstance(String categoryId) {

        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new;
    }

    @Override
    protected void initView(View rootView) {
        refreshLayout = (RefreshRecycleLayout) rootView.findViewById(R.id.recycle_news);
        bindRefreshListener();
        adapter = new YiCheInformationAdapter();
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseAdapter, view, position) ->
                onNewsItemChildClick(baseAdapter, view, position));
    }

    private void onNewsItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if (view.getId() == R.id.item_parent) {
            YiCheInformationBean informationBean= (YiCheInformationBean) baseAdapter.getData().get(position);
            UmengEventUtils.logAppEvent(UmengEventKeys.carChangeConsultationListEvent(informationBean.getNewsId()));
            JSBridgeActivity.callActivity(getActivity(), informationBean.getNewsUrl());
        }
    }

    @Override
    protected void initData() {
       super.initData();
        readArguments();
    }

    @Override
    protected void initPresenter() {
        presenter = new YiCheInformationPresenter();
        presenter.attachView(this);
        presenter.initialize();

        // If readArguments found no category id, no request is made and the empty view is not
        // installed, so the list stays blank.
        if(CommonUtils.isEmpty(categoryId)){
            return;
        }

        presenter.getNewsData("-1",categoryId);

        View emptyView = PlaceholderViews.createEmptyView(getActivity(), getString(R.string.non_nomal_no_data), null, R.drawable.icon_customer_card_no_data);
        adapter.setEmptyView(emptyView);
    }

    private void bindRefreshListener() {
        refreshLayout.setRefreshListener(this);
    }

    @Override
    public void onLoadMore() {
        if (isRefreshing || isLoadingMore || CommonUtils.isEmpty(categoryId)) {
            return;
        }
        // getLastNewsId also stores the last shown id into lastNewsId, so when the response
        // arrives lastNewsId is no longer "-1" and onNewSDataSuccess appends. If the adapter is
        // empty, the stored value stays as it was.
        presenter.getNewsData(getLastNewsId(),categoryId);
        // The guard above ensures the flag was false, so this sets it to true until a response
        // clears it.
        isLoadingMore = !isLoadingMore;
    }

    @Override
    public void onRefreshing() {
        if (isRefreshing || isLoadingMore || CommonUtils.isEmpty(categoryId)) {
            return;
        }
        // Resetting to "-1" makes the next response replace the list rather than extend it.
        lastNewsId = "-1";
        presenter.getNewsData("-1",categoryId);
        isRefreshing = !isRefreshing;
    }

    @Override
    public void onNewSDataSuccess(List<YiCheInformationBean> newsBeans) {
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        }
        if (isLoadingMore) {
            refreshLayout.finishRefresh();
        }

        // An empty page counts as the end only while loading more past the first page. An empty
        // first page falls through and is shown as an empty list.
        if (CommonUtils.isListEmpty(newsBeans) && !lastNewsId.equals("-1") && isLoadingMore) {
            CommonUtils.showToast(getResources().getString(R.string.tip_no_more_data));
            refreshLayout.finishRefresh();
            isLoadingMore = isRefreshing = false;
            return;
        }

        // For example, after a refresh lastNewsId is "-1" and the list is replaced. After loading
        // more it holds the last item's id and the new page is added to the end.
        if (lastNewsId.equals("-1")) {
            newsList = newsBeans;
        }else {
            newsList.addAll(newsBeans);
        }

        adapter.setNewData(newsList);
        isLoadingMore = isRefreshing = false;
    }

    @Override
    public void onCatrgoryDataSuccess(List<CatrgoryBean> catrgoryBeans) {

    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(ARG_CATEGORY_ID)) {
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
        }
    }

    /**
     * Returns the id of the last item in the adapter and remembers it in lastNewsId. Before the
     * adapter exists, or while it is empty, it returns the remembered value.
     */
    private String getLastNewsId() {
        if (adapter == null) {
            return lastNewsId;
        }
        if (adapter.getData().size() > 0) {
            lastNewsId = adapter.getData().get(adapter.getData().size() - 1).getId();
        }
        return lastNewsId;
    }
}
