/*
 * Shows the smart apps returned by SmartAppListPresenter as a vertical list. Tapping a clickable
 * child of a row logs an analytics event keyed by the app's type, then opens the app's url through
 * JumpPageUtils. initEvents attaches the presenter and starts the request. The result goes into
 * the adapter built in initView, so initView has to run before the callback arrives.
 */
package com.mivanix.partner.homepage.homepage.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.adapter.SmartAppListAdapter;
import com.mivanix.partner.homepage.homepage.contract.SmartAppListContract;
import com.mivanix.partner.homepage.homepage.presenter.SmartAppListPresenter;

import java.util.List;

/**
 * 全部智能应用：每个应用一行（图标、名称、简介），点击按应用的链接跳转
 */
public class SmartAppListActivity extends BaseUIActivity implements SmartAppListContract.View {

    private RecyclerView recyclerView;
    private SmartAppListAdapter appAdapter;
    private SmartAppListPresenter appPresenter;

    /**
     * Starts the screen with no extras; everything shown comes from the request made in
     * initEvents.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SmartAppListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_app_list;
    }

    @Override
    protected void initView() {
        setTitleName("智能应用");
        recyclerView = findViewById(R.id.recycler_view_smart_app);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        appAdapter = new SmartAppListAdapter();
        recyclerView.setAdapter(appAdapter);
        // Child-click listener, so it fires only for views the adapter registers as clickable, not
        // for taps anywhere on a row.
        appAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last passed to
                // setNewData.
                MarketTreasureChest app = appAdapter.getData().get(position);
                // Logged before the jump, so the event is recorded even if the url leads off this
                // screen.
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(app.getType()));
                JumpPageUtils.nativeJump(SmartAppListActivity.this, app.getUrl());
            }
        });
    }

    @Override
    protected void initEvents() {
        appPresenter = new SmartAppListPresenter();
        appPresenter.attachView(this);
        // Kept typed here for the call below and also handed to the base class through its
        // presenter field.
        presenter = appPresenter;
        appPresenter.getSmartAppList();
    }

    @Override
    public void onGetSmartAppListSuccess(List<MarketTreasureChest> list) {
        // An empty result shows the empty state and returns, leaving any rows already in the
        // adapter in place.
        if (CommonUtils.isListEmpty(list)) {
            showEmptyUI(true);
            return;
        }
        showEmptyUI(false);
        appAdapter.setNewData(list);
    }
}
