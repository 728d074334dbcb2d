/*
 * Combines a TwinklingRefreshLayout and a PerfectRecycleView, inflated from one layout, into a
 * list with pull-to-refresh and pull-to-load. init inflates the layout, then sets up the refresh
 * control's header, footer and listener, and gives the list a LinearLayoutManager and a
 * SimpleExAdapter as defaults. Pull gestures reach the host through RefreshLayoutListener. The
 * host ends the animation with finishRefresh or finishRefreshDelayed, and can swap the adapter,
 * layout manager, header, footer or enabled pull modes.
 */
package com.mivanix.partner.common.widget.refreshRecycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.community.common.widget.PerfectRecycleView;
import com.mivanix.partner.community.common.adapter.SimpleExAdapter;
import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 上拉加载下拉刷新列表
 */
public class RefreshRecycleLayout extends FrameLayout {
    private Context mContext;
    /**
     * Both views are public, so callers can reach them directly; changes made that way bypass the
     * layoutManager and adapter fields kept here.
     */
    public PerfectRecycleView recyclerView;
    public TwinklingRefreshLayout refreshLayout;
    private RefreshLayoutListener refreshListener;
    private RefreshIHeaderView headerView;
    private RefreshBottomView bottomView;
    /**
     * Kept so getLayoutManager can return the LinearLayoutManager type without a cast.
     */
    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    protected boolean noMoreData = false;


    public RefreshRecycleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshRecycleLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Host callbacks: onRefreshing for pull-down and onLoadMore for pull-up.
     */
    public interface RefreshLayoutListener {
        void onLoadMore();

        void onRefreshing();
    }

    /***
     * 初始化视图
     */
    private void init(Context context) {
        this.mContext = context;
        // Passing this as root attaches the inflated children to this FrameLayout, and the
        // returned rootView is this layout itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_recycle_view, this);
        recyclerView = rootView.findViewById(R.id.rc_recycle_view);
        refreshLayout = rootView.findViewById(R.id.trl_refresh_layout);
        // The refresh control is set up before the list; both views must already have been found
        // above.
        setupRefreshLayout();
        setupRecycleView();

    }

    /**
     * 初始化列表控件 默认设置为简单的 adapter
     */
    private void setupRecycleView() {
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when only item contents change.
        recyclerView.setHasFixedSize(true);
        //初始化Adapter
        adapter = new SimpleExAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 外部可调用修改视图 默认使用LinearLayoutManager
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /*
     * 外部调用设置RecycleView Adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * 外部调用设置RecycleView addItemDecoration
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);

    }


    /**
     * 初始化刷新控件
     */
    private void setupRefreshLayout() {
        headerView = new RefreshIHeaderView(mContext);
        bottomView = new RefreshBottomView(mContext);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(bottomView);
        // The listener reads refreshListener at the moment of each pull, so setRefreshListener can
        // be called any time after construction; before then a pull only logs an error.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (refreshListener != null) {
                    refreshListener.onRefreshing();
                } else {
                    Logger.e("RefreshLayoutListener should not null");
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (refreshListener != null) {
                    refreshListener.onLoadMore();
                } else {
                    Logger.e("RefreshLayoutListener should not null");
                }
            }
        });
    }

    public void setRefreshListener(RefreshLayoutListener listener) {
        this.refreshListener = listener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * startRefresh ends only the pull-down refresh, as its callers use it; finishRefresh and
     * finishRefreshNow end both the refresh and the load-more animation.
     */
    public void startRefresh() {
        refreshLayout.finishRefreshing();
    }

    private void finishRefreshNow() {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    /**
     * 外部可以调用 用来延时停止刷新动画
     *
     * @param delayMillis 延时时间
     */
    public void finishRefreshDelayed(long delayMillis) {
        // Posted to refreshLayout's message queue, so finishRefreshNow runs on the UI thread after
        // at least delayMillis.
        refreshLayout.postDelayed(() -> finishRefreshNow(), delayMillis);
    }

    /**
     * 外部调用 停止刷新动画
     */
    public void finishRefresh() {
        // Same call as finishRefreshNow, made at once.
        finishRefreshNow();
    }

    /**
     * 设置头部刷新控件
     */
    public void setRefreshHeaderView(IHeaderView headerView) {
        // Replaces the default RefreshIHeaderView created in setupRefreshLayout.
        refreshLayout.setHeaderView(headerView);
    }

    /**
     * 设置底部刷新控件
     */
    public void setLoadMoreView(IBottomView bottomView) {
        // Replaces the default RefreshBottomView created in setupRefreshLayout.
        refreshLayout.setBottomView(bottomView);
    }

    public void setTwinklingRefreshListener(RefreshListenerAdapter refreshListener) {
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * 只支持下拉刷新模式
     */
    public void setPullDownLoadMoreModel() {
        // The four mode methods cover every combination of the refresh and load-more switches;
        // this one keeps refresh only.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
    }

    /**
     * 只支持上拉加载模式
     */
    public void setPullUpLoadMoreModel() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
    }

    /**
     * 不支持上拉加载和下拉刷新
     */
    public void setNoneModel() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }


    /**
     * 恢复 默认支持上拉加载 和 下拉刷新
     */
    public void setDefalutModel() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
    }

    /**
     * 获取内部Recycle View
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
