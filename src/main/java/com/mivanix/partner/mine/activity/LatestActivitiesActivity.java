/*
 * Lists recent activities fetched from the server in a pull-to-refresh list and opens an
 * activity's page when its row is tapped. onCreate sets the content, binds views, attaches the
 * adapter and then makes the first request; pulling down repeats the same request. Each response
 * replaces the adapter data and toggles the empty view, and both success and failure end the
 * refresh indicator. A row opens a page in JSBridgeActivity only if its jump flag is set and it is
 * not expired, and a click event is logged first.
 */
package com.mivanix.partner.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.LatestActivitiesBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.mine.adapter.LatestActivitiesAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * 最新活动页面
 */

public class LatestActivitiesActivity extends BaseNetActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    @BindView(R.id.refresh_list)
    PullToRefreshListView refreshList;

    private Unbinder unbinder;

    private LatestActivitiesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initAdapter();
        loadData();
    }

    private void initViews() {
        addContentView(R.layout.activity_latest_activities);
        // Binding must come after addContentView, because the bound list lives in that layout. The
        // returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        setTitleName(getString(R.string.latest_activities));
    }

    private void initAdapter() {
        adapter = new LatestActivitiesAdapter(this);
        refreshList.setAdapter(adapter);
        refreshList.setOnRefreshListener(this);
        // Only a pull from the top triggers onRefresh; there is no load-more path.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshList.setOnItemClickListener(this);
    }

    private void loadData() {
        requestActivities();
    }

    /**
     * 请求活动列表数据
     */
    private void requestActivities() {
        // The parameter map is empty, so every request, first load or refresh, is identical.
        doRequest(HttpRequest.HttpMethod.POST, ApiUrls.faceAdListUrl, new HashMap<String, String>(), new NetCallBack() {
            @Override
            public void onSuccess(BaseBean data, String result) {
                Logger.i(result);
                // The whole response string is parsed as an array and replaces the adapter's data,
                // so a refresh never appends to earlier rows.
                List<LatestActivitiesBean> activitiesBeen = JSON.parseArray(result, LatestActivitiesBean.class);
                adapter.setData(activitiesBeen);
                if (activitiesBeen.size() == 0) {
                    showEmptyUI(true);
                } else {
                    showEmptyUI(false);
                }
                // Called on both paths; otherwise the pull indicator would stay visible after the
                // request ended.
                refreshList.onRefreshComplete();
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonUtils.showToast(errorMsg);
                refreshList.onRefreshComplete();
            }
        }, true);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        requestActivities();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's positions run one ahead of the adapter, so position 1 reads adapter item 0.
        // Both flags must equal their constants, so an expired or non-jumping row ignores the
        // click.
        if (TextUtils.equals(adapter.getItem(position - 1).getIsClickJumpToWeburl(), LatestActivitiesBean.CLICK_JUMPTO_WEB_YES) &&
                TextUtils.equals(adapter.getItem(position - 1).getIsExpired(), LatestActivitiesBean.EXPIRED_NO)) {
            //点击事件:活动点击
            UmengEventUtils.logAppEvent(UmengEventKeys.activityClickEvent(adapter.getItem(position - 1).getID()));
            JSBridgeActivity.callActivity(this, adapter.getItem(position - 1).getAdvertisementUrlPath());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in initViews; calling it a second time would throw.
        unbinder.unbind();
    }
}
