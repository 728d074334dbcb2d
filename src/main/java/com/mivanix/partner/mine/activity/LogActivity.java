/*
 * Shows log entries stored in the local database in a pull-to-refresh list, one page at a time.
 * Pulling down reloads the first page and replaces the adapter contents. Pulling up asks for
 * entries before lastCreateTime and appends them. Every page goes through showLogs, which after a
 * delay ends the refresh, updates the adapter, moves lastCreateTime to the last entry's create
 * time and toggles the empty view.
 */
package com.mivanix.partner.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.meldelix.engine.db.DBModel.EPLog;
import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.mine.adapter.LogAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LogActivity extends BaseNetActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView refresh_list;
    private LogAdapter adapter;
    /**
     * Paging cursor: the create time of the last entry shown, passed to queryLogsBefore for the
     * next page. It starts empty and keeps its value when a page comes back empty.
     */
    private String lastCreateTime = "";

    private List<EPLog> logs;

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
        adapter = new LogAdapter(this);
        refresh_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        logs = new ArrayList<>();
        loadFirstPage();
    }

    private void loadFirstPage() {
        logs.clear();
        logs = EPLogDBUtil.getInstance().queryLogs();
        showLogs(logs, true);
    }

    private void loadNextPage() {
        logs.clear();
        logs = EPLogDBUtil.getInstance().queryLogsBefore(lastCreateTime);
        showLogs(logs, false);
        // An empty or null page means nothing was found before the cursor, so the user is told
        // there is no more data.
        if (CommonUtils.isListEmpty(logs)) {
            CommonUtils.showToast(getString(R.string.tip_no_more_data));
        }
    }

    private void showLogs(final List<EPLog> logs, final boolean clear) {
        // The work runs 500 ms later on the list's handler, so the refresh indicator stays up
        // until then.
        refresh_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_list.onRefreshComplete();
                if (logs != null) {
                    // clear is true only for the first page, so a pull-down replaces the rows and
                    // a pull-up appends to them.
                    if (clear) {
                        adapter.clear();
                    }
                    adapter.addAll(logs);
                }
                if (!CommonUtils.isListEmpty(logs)) {
                    lastCreateTime = logs.get(logs.size() - 1).getCreateTime();
                }
                // Decided by the adapter's total rather than the new page, so an empty next page
                // keeps earlier rows and the empty view stays hidden.
                if (adapter.getCount() > 0) {
                    showEmptyUI(false);
                } else {
                    showEmptyUI(true);
                }
            }
        }, 500);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadNextPage();
    }
}
