/*
 * Shows a grid of posters for one type, loads them page by page from PosterPresenter, and opens a
 * tapped poster's redirect page in a web page activity. The field num carries the paging cursor:
 * -1 asks for the first page and makes onGetPosterList clear the grid, while any other value is
 * the num of the last loaded poster. Pages come from pull-down, pull-up and a scroll prefetch, and
 * lastPrefetchPos keeps the prefetch from repeating. Only the tab at position 0 loads by itself
 * when its view is created; other tabs depend on loadPosterList being called.
 */
package com.mivanix.partner.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.PosterBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.market.adapter.PosterAdapter;
import com.mivanix.partner.market.presenter.PosterPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

public class PosterFragment extends BaseUIFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PosterPresenter.PosterListView, PullToRefreshBase.OnRefreshListener2 <GridView> {

    @BindView(R.id.pull_refresh_view)
    PullToRefreshGridView pullToRefreshGridView;

    private PosterAdapter adapter;

    private String typeName;

    private PosterPresenter presenter;

    private int num = -1;

    private int typeId = -1;

    /**
     * Set from outside through setSelected. When true, the position-0 fragment skips its own first
     * load in onViewCreated.
     */
    private boolean isSelected = false;

    private int lastPrefetchPos = 0;

    /**
     * Resets the cursor so the response replaces whatever the grid shows.
     */
    public void loadPosterList(int typeId) {
        num = -1;
        presenter.loadPosters(typeId, num, false);
    }

    @Override
    protected void initView(View rootView) {
        adapter = new PosterAdapter(getActivity());
        pullToRefreshGridView.setAdapter(adapter);
        pullToRefreshGridView.setOnItemClickListener(this);
        pullToRefreshGridView.setOnRefreshListener(this);
        pullToRefreshGridView.getRefreshableView().setOnScrollListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_poster;
    }


    @Override
    protected void initPresenter() {
        presenter= new PosterPresenter(getActivity());
        super.presenter=presenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = getArguments();
        // Requires arguments holding position, typeId and typeName; a missing int key reads as 0.
        int position = data.getInt("position");
        typeId = data.getInt("typeId");
        typeName = data.getString("typeName");
        if (position == 0 && !isSelected) {
            loadPosterList(typeId);
        }
    }


    @Override
    public void onGetPosterList(List <PosterBean> posterList) {
        pullToRefreshGridView.onRefreshComplete();
        // Clearing is tied to num being -1, so a reply to a pull-down or loadPosterList replaces
        // the grid. lastPrefetchPos is reset so prefetching can fire again at the same item
        // counts.
        if (num == -1 && !adapter.getItems().isEmpty()) {
            lastPrefetchPos = 0;
            adapter.getItems().clear();
        }
        adapter.addAll(posterList);
        // The empty state shows only when the grid is still empty after the page has been added.
        if (adapter.getItems().isEmpty()) {
            showEmptyUI(true);
        }
    }

    /**
     * Returns the num of the last poster as the cursor for the next page, or -1 when nothing is
     * loaded, which makes a pull-up on an empty grid load the first page.
     */
    private int getLastPosterNum() {
        List <PosterBean> posterBeen = adapter.getItems();
        int num;
        if (posterBeen == null || posterBeen.isEmpty()) {
            num = -1;
        } else {
            num = posterBeen.get(posterBeen.size() - 1).getNum();
        }
        return num;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase <GridView> pullToRefreshBase) {
        num = -1;
        presenter.loadPosters(typeId, num, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase <GridView> pullToRefreshBase) {
        num = getLastPosterNum();
        presenter.loadPosters(typeId, num, false);
    }


    @Override
    public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
        PosterBean posterBean = (PosterBean) parent.getItemAtPosition(position);
        UmengEventUtils.logAppEvent("BigData-Marketing-PersonalityPoster-" + posterBean.getId());
        // Only posters with a non-empty redirect URL open a page, but the tap is logged either
        // way.
        if (posterBean != null && !CommonUtils.isEmpty(posterBean.getRedirectH5Url())) {
            Intent intent = new Intent(getActivity(), JSBridgeActivity.class);
            intent.putExtra("url", posterBean.getRedirectH5Url());
            startActivity(intent);
        }
    }


    // Requests the next page early when a full page of 20 is loaded and the user is 6 items from the end.
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount % 20 == 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 6 && lastPrefetchPos != totalItemCount) {
            Logger.d("提前请求数据");
            // Storing the total count stops repeated scroll callbacks from asking for the same
            // page again. For example, with 40 items loaded, it fires once until the count
            // changes.
            lastPrefetchPos = totalItemCount;
            num = getLastPosterNum();
            // This is the only loadPosters call in this class that passes true.
            presenter.loadPosters(typeId, num, true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting on view teardown lets a recreated view prefetch again and, at position 0, load
        // by itself again.
        lastPrefetchPos = 0;
        isSelected = false;
    }

    public void setSelected(boolean b) {
        isSelected = b;
    }
}
