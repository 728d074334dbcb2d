/*
 * Shows the live time slots for one date in a four-column grid and returns the slot the user
 * picks. The date comes in through the intent, and the presenter loads the slots for it in
 * onCreate. The success callback puts the list into the adapter. Tapping a slot with status 1
 * posts its id and title as an "EVENT_FOR_LIVE_TIME" event on the io.rong EventBus and closes the
 * page; taps on any other status are ignored.
 */
package com.mivanix.partner.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.ApplyLiveDataBean;
import com.mivanix.partner.bean.live.LiveTimeListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.live.adapter.LiveTimeListAdapter;
import com.mivanix.partner.live.contract.LiveTimeListContract;
import com.mivanix.partner.live.presenter.LiveTimeListPresenter;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 直播时间列表选择 <- 创建直播
 */

public class LiveTimeListActivity extends BaseUIActivity implements LiveTimeListContract.View {

    /**
     * Intent extra key for the date, shared by callActivity and handleExtras.
     */
    private static String KEY_LIVE_DATE = "liveDate";
    private RecyclerView timeListView;
    private LiveTimeListAdapter timeListAdapter;
    private String liveDate;
    private LiveTimeListPresenter timeListPresenter;


    public static void callActivity(Context context, String liveDate) {
        Intent intent = new Intent(context, LiveTimeListActivity.class);
        intent.putExtra(KEY_LIVE_DATE, liveDate);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // No default is given, so a missing extra leaves liveDate null, and it is passed to the
        // presenter as it is.
        liveDate = extras.getString(KEY_LIVE_DATE);
    }

    @Override
    protected void initView() {
        setTitleName("直播时间");
        timeListView = (RecyclerView) findViewById(R.id.recy_live_time_list);
        timeListAdapter = new LiveTimeListAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,4);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        timeListView.setLayoutManager(gridLayoutManager);
        timeListView.setAdapter(timeListAdapter);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // The listener is attached here because timeListAdapter is only created in initView.
        timeListAdapter.setOnItemClickListener(this::onTimeItemClick);
    }

    private void  onTimeItemClick(BaseQuickAdapter adapter,View view,int position){
        LiveTimeListBean data = (LiveTimeListBean)adapter.getData().get(position);
        // Only slots with status 1 can be chosen; other slots leave the page open and post
        // nothing.
        if(data.getTimeStatus() == 1){
            ApplyLiveDataBean  liveDataBean = new ApplyLiveDataBean();
            liveDataBean.setLiveTimeId(data.getTimeID());
            liveDataBean.setLiveTime(data.getTimeTitle());

            // The receiver must be registered on the io.rong EventBus default instance to get this
            // event.
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_LIVE_TIME",liveDataBean));

            finish();

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // timeListPresenter is assigned in initEvents, which must already have run.
        timeListPresenter.getLiveTimeList(liveDate);
    }

    @Override
    protected void initEvents() {
        timeListPresenter = new LiveTimeListPresenter();
        // initialize is called before the view is attached.
        timeListPresenter.initialize();
        timeListPresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_time_list;
    }


    @Override
    public void onLiveTimeListSuccess(List<LiveTimeListBean> liveTimeListBeen) {
        // setNewData replaces any slots already shown.
        timeListAdapter.setNewData(liveTimeListBeen);
    }
}
