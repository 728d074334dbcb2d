/*
 * Lists the user's videos in a two-column staggered grid with pull-to-refresh and load-more, and
 * lets the user pick one and confirm it with the right title button. Paging uses the last loaded
 * video id as a cursor, with "-1" for the first page, and the loading and loadingMore flags keep
 * one request in flight at a time. Confirming asks the presenter to upload the chosen video id.
 * Success, reported either through the view contract or an event-bus message, shows a toast, posts
 * ReloadUrl and closes the screen.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.bean.video.ShortVideoLabelBean;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.event.ReloadUrl;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.grid.GridSpacingDecoration;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.tencentvideo.ui.presenter.MarketVideoPresenter;
import com.mivanix.partner.tencentvideo.ui.adapter.ShortVideoAdapter;
import com.mivanix.partner.tencentvideo.ui.contract.MarketVideoContract;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频界面
 */
@Route(path = "/home/ShortVideoChoose")
public class ShortVideoChooseActivity extends BaseUIActivity implements RefreshRecycleLayout.RefreshLayoutListener, MarketVideoContract.View {

    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;

    /**
     * loading marks a refresh and loadingMore a next-page request; both are cleared on success or
     * failure, and while either is set, new refresh or load-more calls are ignored.
     */
    private boolean loading;
    /**
     * At 1 the next result replaces the list; higher values append to it.
     */
    private int pageIndex=1;
    private boolean loadingMore;

    private MarketVideoPresenter videoPresenter;
    private ShortVideoAdapter videoAdapter;
    private ArrayList<MarkerVideoBean> videoList=new ArrayList<>();

    private View emptyView;


    public static void launch(Context context) {
        Intent intent = new Intent(context, ShortVideoChooseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_choose;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitleName("选择视频");
        setRightButtonText(getString(R.string.title_sure));
        setRightButtonTextColor(getResources().getColor(R.color.c3477FF));
        emptyView = PlaceholderViews.createEmptyView(this, "您还没有可使用的视频素材", "", R.drawable.icon_customer_card_no_data);
        videoAdapter = new ShortVideoAdapter(3, videoList);
        videoAdapter.setOnItemClickListener(new ShortVideoAdapter.OnItemClickListener() {
            @Override
            public void onSelectVideo(int position) {
                UmengEventUtils.logUmengEvent(ShortVideoChooseActivity.this,"YiCheShortVideo_MineVideoClickVideoSelectButton");
            }

            @Override
            public void onClickToPlay(MarkerVideoBean result, int position) {
                // A video without a URL only shows a toast; otherwise the player opens at the
                // clicked position with videoList.
                if(CommonUtils.isEmpty(result.getVideoUrl())){
                    CommonUtils.showToast(getString(R.string.tip_short_video_url_empty));
                }else {
                    UmengEventUtils.logUmengEvent(ShortVideoChooseActivity.this,"YiCheShortVideo_MineVideoClickVideoPlaying");
                    UmengEventUtils.logAppEvent(UmengEventKeys.mineVideoPlayingEvent(result.getVideoId()));
                    VideoPlayerActivity.launchWithSearch(ShortVideoChooseActivity.this,2001,position,"","",videoList);
                }
            }

            @Override
            public void onClickToJump(MarkerVideoBean result) {
                JumpPageUtils.nativeJump(ShortVideoChooseActivity.this,result.getBlockUrl());
            }
        });
        //apply layoutManager
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        refreshLayout.getRecyclerView().setLayoutManager(staggeredGridLayoutManager);
        //设置item间距信息
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(CommonUtils.dip2px(12), CommonUtils.dip2px(0), CommonUtils.dip2px(0), CommonUtils.dip2px(0));
        refreshLayout.getRecyclerView().addItemDecoration(spacingDecoration);
        refreshLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setAdapter(videoAdapter);
    }

    @Override
    protected void initEvents() {
        videoPresenter= new MarketVideoPresenter(this,true);
        videoPresenter.attachView(this);
        // The presenter is also stored in the inherited presenter field, and the first page is
        // requested as soon as it is attached.
        presenter=videoPresenter;
        getData();
    }


    /**
     * Example: with pageIndex 1 the cursor is "-1"; after a load-more raises it to 2, the cursor
     * is the id of the adapter's last item, or "-1" if the adapter is empty.
     */
    private void getData(){
        String videoId="-1";
        if(pageIndex>1){
            videoId=getLastVideoId();
        }
        else videoId="-1";
        videoPresenter.getVideoList(null,null,videoId,"");
    }

    public String getLastVideoId() {
        List<MarkerVideoBean> datas = videoAdapter.getData();
        String lastId = "-1";//默认值
        if (!CommonUtils.isListEmpty(datas)) {
            //获取数据中最后一条视频id
            lastId = datas.get(datas.size() - 1).getVideoId();
        }
        return lastId;
    }

    @Override
    public void onRefreshing() {
        // pageIndex is reset before getData so the cursor is "-1"; loading=!loading always sets
        // true here because the guard requires it to be false.
        if(!loading&&!loadingMore){
            pageIndex=1;
            getData();
            loading=!loading;
        }
    }

    @Override
    public void onLoadMore() {
        if(!loading&&!loadingMore){
            // The increment comes first so that getData takes the cursor from the last loaded
            // item.
            pageIndex++;
            getData();
            loadingMore=!loadingMore;
        }
    }

    @Override
    public void showLoadVideoListFailed() {
        // Clearing both flags lets the next refresh or load-more go through.
        loading = false;
        loadingMore = false;
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getTemplateListSuccess(List<VideoTemplateBean> data) {

    }

    @Override
    public void getCarListSuccess(List<MarkerVideoCarBean> data) {

    }

    @Override
    public void getVideoListSuccess(List<MarkerVideoBean> videos, String total) {
        // Page 1 replaces the adapter's data and later pages append to it. The empty view is
        // attached on the first success only, and the confirm button shows only while the adapter
        // holds at least one video.
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        if (pageIndex == 1) {
            videoAdapter.replaceData(videos);
        } else {
            videoAdapter.addData(videos);
        }
        loadingMore = false;
        loading = false;
        if (videoAdapter.getEmptyView() == null) {
            videoAdapter.setEmptyView(emptyView);
        }
        if(CommonUtils.isListEmpty(videoAdapter.getData())){
            setRightButtonVisible(false);
        }else {
            setRightButtonVisible(true);
        }
    }

    @Override
    public void getLabelListSuccess(List<ShortVideoLabelBean> labels) {
    }


    @Override
    protected void onClickRight(View v) {
        UmengEventUtils.logUmengEvent(this,"YiCheShortVideo_MineVideoComfromSelectVideoButton");
        int selectedItemPosition = videoAdapter.getSelectedPosition();
        // -1 means nothing is selected; in that case no upload starts and a toast asks for a
        // selection.
        if (selectedItemPosition != -1) {
            MarkerVideoBean videoBean = videoAdapter.getItem(selectedItemPosition);
            videoPresenter.upLoadVideo(videoBean.getVideoId());
        } else {
            CommonUtils.showToast("请先选择视频");
        }
    }

    @Override
    public void updateCardVideoSuccess() {
        CommonUtils.showSingleToast("设置成功");
        EventBusCommon.getDefault().post(new ReloadUrl());
        finish();
    }

    @Override
    public void refreshUnVerifiedNum(int showLargePile) {
    }

    @Override
    public void getRecommendVideoListSuccess(List<MarkerVideoBean> recommendVideo) {

    }

    /**
     * Only one event code is handled; any other code is ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        String eventCode = eventCenter.getEventCode();
        switch(eventCode){
            case "EVENT_FOR_RELOAD_PERSONAL_CARD":
                updateCardVideoSuccess();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the guarded registration in initView.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
