/*
 * Lists log entries stored in the local database, with pull-to-refresh paging. Pulling down
 * reloads the first page from EPLogDBUtil, and pulling up loads the page keyed by minTime. Both
 * paths pass their list to onGetDataSuccess. After a short delay it ends the refresh, replaces or
 * appends the adapter rows, moves minTime to the last entry's creation time and shows or hides the
 * empty view.
 */
package com.mivanix.partner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.LogAdapter;
import com.mivanix.partner.db.DBModel.EPLog;
import com.mivanix.partner.db.DBUtils.EPLogDBUtil;
import com.mivanix.partner.utils.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LogActivity extends BaseNetActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private List<EPLog> logDatas;   //日志返回数据

    private LogAdapter logAdapter;          //数据适配器
    private PullToRefreshListView refresh_list;
    /**
     * Paging cursor. It stays empty until the first non-empty page arrives; after that it always
     * holds the createTime of the last row loaded.
     */
    private String minTime = ""; //最小时间（下一页传入参数使用）

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("日志");
        addContentView(R.layout.activity_log_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        refresh_list = (PullToRefreshListView) findViewById(R.id.refresh_list);
        refresh_list.setOnRefreshListener(this);
        logAdapter = new LogAdapter(this);      //初始化数据适配器
        refresh_list.setAdapter(logAdapter);    //下拉刷新控件设置适配器
    }

    @Override
    protected void initData() {
        logDatas = new ArrayList<>();
        getHomePageDatas();
    }

    /**
     * 获取首页日志
     */
    private void getHomePageDatas() {
        logDatas.clear();
        // The clear empties only the previous list object; the field is then replaced by the list
        // the database returns.
        logDatas = EPLogDBUtil.getInstance().getHomePageList();
        onGetDataSuccess(logDatas, true);
    }

    /**
     * 获取下一页日志
     */
    private void getNextPageDatas() {
        logDatas.clear();
        logDatas = EPLogDBUtil.getInstance().getLogListByCreateTime(minTime);
        onGetDataSuccess(logDatas, false);
        // A null or empty next page shows the "no more data" toast, while the rows already loaded
        // stay in the adapter.
        if (AppUtils.checkListIsNull(logDatas))
            AppUtils.showToast(getString(R.string.tip_no_more_data));
    }

    /**
     * 日志列表获取成功
     */
    private void onGetDataSuccess(final List<EPLog> dataList, final boolean home_page_tag) {
        // The body runs 500 ms later through the list view's message queue, so the refresh
        // indicator stays visible until then.
        refresh_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_list.onRefreshComplete();
                if (dataList != null) {
                    // The first page replaces all rows and a next page appends to them. A null
                    // list leaves both the adapter and minTime untouched, but the refresh still
                    // completes.
                    if (home_page_tag) {
                        logAdapter.clear();
                    }
                    logAdapter.addAll(dataList);
                }

                if (!AppUtils.checkListIsNull(dataList)) {
                    minTime = dataList.get(dataList.size() - 1).getCreateTime();
                }

                // The empty view depends on the total adapter count, not on this page, so an empty
                // next page keeps the existing rows visible.
                if (logAdapter.getCount() > 0) {
                    showEmptyUI(false);
                } else {
                    showEmptyUI(true);
                }

            }
        }, 500);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getHomePageDatas();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getNextPageDatas();
    }
}
