/*
 * Base class for list fragments that show pages of items in a RefreshRecycleLayout. Subclasses
 * supply the adapter, report whether the current request is for the first page, and append rows.
 * onGetListData decides whether a reply replaces the list, extends it, or only shows a
 * no-more-data tip. The class also registers itself as the layout's refresh listener and installs
 * an empty view once an adapter is set.
 */
package com.mivanix.partner.community.message.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

import java.util.List;

public abstract class RefreshListFragment<T> extends BaseUIFragment implements BaseQuickAdapter.OnItemChildClickListener, RefreshRecycleLayout.RefreshLayoutListener {
    @BindView(R.id.refreshRecycleLayout)
    RefreshRecycleLayout refreshRecycleLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes pull-to-refresh and load-more from the layout to the subclass's onRefreshing and
        // onLoadMore.
        this.refreshRecycleLayout.setRefreshListener(this);

    }

    protected void setAdapter(RecyclerView.Adapter adapter) {
        refreshRecycleLayout.setAdapter(adapter);
        // Must come after the adapter is set, because setEmptyView reads the adapter back and does
        // nothing without one.
        setEmptyView();
    }

    protected void setLayoutManager(LinearLayoutManager layoutManager) {
        refreshRecycleLayout.setLayoutManager(layoutManager);
    }

    protected void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        refreshRecycleLayout.addItemDecoration(decoration);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        //刷新完成
        if (refreshRecycleLayout != null) {
            refreshRecycleLayout.startRefresh();
            refreshRecycleLayout.finishRefresh();
        }
    }

    /**
     * 首页
     */
    protected abstract boolean isFirstPage();

    /**
     * 获取到网络数据，刷新页面
     */
    protected void onGetListData(List<T> data) {
        if (data == null || data.isEmpty()) {
            // An empty first page clears the old rows and lets the empty view show; an empty later
            // page only shows the no-more-data tip.
            if (!isFirstPage()) {
                showMessage(0, getString(R.string.tip_no_more_data));
            } else {
                clearListData();
            }
            return;
        }
        RecyclerView.Adapter adapter = refreshRecycleLayout.getRecyclerView().getAdapter();
        if (adapter != null && adapter instanceof BaseQuickAdapter) {
            // On the first page the old rows are cleared before appending, so a refresh replaces
            // the list. For example, a first page of 10 items arriving over 30 existing rows
            // leaves exactly those 10.
            if (isFirstPage()) {
                clearListData();
            }
            appendData(data);
        }
    }

    private void clearListData() {
        RecyclerView.Adapter adapter = refreshRecycleLayout.getRecyclerView().getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives only non-empty lists, since empty ones return earlier in onGetListData.
     */
    protected abstract void appendData(List<T> data);

    protected void setEmptyView(String tips, boolean showLeft, boolean showRight) {
        RecyclerView.Adapter adapter = refreshRecycleLayout.getRecyclerView().getAdapter();
        if (adapter != null && adapter instanceof BaseQuickAdapter) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_post, null, false);
            ((TextView) emptyView.findViewById(R.id.empty_post_tv_hint)).setText(tips);
            TextView viewRecommand = (TextView) emptyView.findViewById(R.id.empty_post_tv_pulish);
            View viewPublish = emptyView.findViewById(R.id.empty_post_ll_pulish);
            // INVISIBLE rather than GONE keeps the space of the hidden parts in the layout.
            viewRecommand.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
            viewPublish.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
            ((BaseQuickAdapter) adapter).setEmptyView(emptyView);
        }
    }

    protected void setEmptyView(String msg){
        setEmptyView(msg,false,false);
    }

    protected void setEmptyView(){
        setEmptyView("还没有相关消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }
}
