/*
 * Wraps a swipe-to-reveal recycler view inside a pull-to-refresh layout, inflated from one layout
 * resource. Construction sets up header and footer views and a linear list with a string adapter
 * until setAdapter swaps in the real one. Pull and load-more gestures reach the listener given
 * through setRefreshListener, and the mode methods choose which gestures are on. The inner views
 * are public, so callers can also drive them directly.
 */
package com.mivanix.partner.community.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.recyclerView.SlideRecyclerView;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshBottomView;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshIHeaderView;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.common.adapter.SimpleExAdapter;
import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * @Description:
 * 带下拉刷新和加载更多的可侧滑recyclerview
 */

public class RefreshSlideRecycleLayout extends FrameLayout {

    /**
     * Stays null until setRefreshListener is called; until then refresh and load-more gestures
     * only log an error.
     */
    private RefreshRecycleLayout.RefreshLayoutListener refreshListener;
    public TwinklingRefreshLayout refreshLayout;
    public SlideRecyclerView recyclerView;
    private Context mContext;
    private RefreshBottomView bottomView;
    private RefreshIHeaderView headerView;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;

    public RefreshSlideRecycleLayout(Context context) {
        super(context);
        init(context);
    }

    public RefreshSlideRecycleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Views are looked up before the refresh and list setup that use them; running those steps
     * first would dereference null views.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_refresh_slide_recycle_view, this);
        recyclerView = (SlideRecyclerView) view.findViewById(R.id.rc_slid_recycle_view);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.trl_refresh_layout);

        initRefreshViews();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        adapter = new SimpleExAdapter();
        recyclerView.setLayoutManager(layoutManager);
        // Tells the list that item changes do not change its own size, so it skips a full layout
        // pass on each change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Replaces the string adapter set in setupRecyclerView; the layout manager is kept.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshViews() {
        headerView = new RefreshIHeaderView(mContext);
        bottomView = new RefreshBottomView(mContext);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(bottomView);
        // The gesture callbacks read the listener field when they fire, so setRefreshListener
        // works whether it is called before or after this point.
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

    /**
     * Only stores the listener; the gesture callbacks from initRefreshViews read it on each
     * refresh or load-more.
     */
    public void setRefreshListener(RefreshRecycleLayout.RefreshLayoutListener refreshLayout) {
        this.refreshListener = refreshLayout;
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        refreshLayout.startRefresh();
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        refreshLayout.finishRefreshing();
    }

    /**
     * 设置刷新header 样式
     */
    public void setRefreshHeaderView(IHeaderView iHeaderView){
        refreshLayout.setHeaderView(iHeaderView);
    }
    /**
     *  设置加载更多view
     */
    public void setLoadMoreView(IBottomView iBottomView){
        refreshLayout.setBottomView(iBottomView);
    }

    /**
     * 设置刷新事件监听
     */
    public void setOnRefreshListener(RefreshListenerAdapter listener){
        // Replaces the listener set in initRefreshViews, so after this call the listener from
        // setRefreshListener is no longer called.
        refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 下拉加载模式
     */
    public void setPullDownLoadMoreModel(){
        // Pull-down refresh on, load-more off.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
    }
    /**
     * 上拉加载模式
     */
    public void setPullUpLoadMoreModel(){
        // Refresh off, pull-up load-more on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
    }
    /**
     * 没有刷新模式
     */
    public void setNoneModel(){
        // Both gestures off; refresh can still be started in code through startRefresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }
    /**
     * 设置可以刷新可以加载更多
     */
    public void setDefalutModel(){
        // Both refresh and load-more are on.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
    }

    /**
     * 增加分隔线
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decorator) {
        recyclerView.addItemDecoration(decorator);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 关闭所有侧滑
     */
    public void closeAllSlides(){
        // Closes any rows the user has swiped open.
        recyclerView.closeSlides();
    }

    public interface RefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }

}
