/*
 * Plays back a finished live stream and shows its view count, like count, share button and a paged
 * list of comments. onCreate requests the live details and the first comment page; the details
 * callback fills the counters and starts the player when a replay URL exists, and comment
 * callbacks fill or extend the list. Two presenters report back through the contract callbacks,
 * and the details they load are kept in liveDetails for sharing and player handling. The activity
 * registers on EventBusCommon in initView and unregisters in onDestroy, and it shows a loading
 * dialog while the player reports buffering.
 */
package com.mivanix.partner.live.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.GetLivePushUrlBean;
import com.mivanix.partner.bean.live.LiveComment;
import com.mivanix.partner.bean.live.LiveDetailsBean;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.http.newnet.utils.NetworkUtils;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.live.adapter.LiveCommentAdapter;
import com.mivanix.partner.live.contract.LiveDetailContract;
import com.mivanix.partner.live.contract.LiveOperatingContract;
import com.mivanix.partner.live.presenter.LiveDetailPresenter;
import com.mivanix.partner.live.presenter.LiveOperatingPresenter;
import com.mivanix.partner.txcloud.player.view.VideoPlayerView;
import com.mivanix.partner.txcloud.widget.LoadingDialog2;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.socialize.UMShareAPI;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * 直播回放的界面 Activity
 */

public class LiveReplayActivity extends BaseUIActivity implements LiveDetailContract.View,LiveOperatingContract.View {
    /**
     * Intent extra key written by callActivity and read back in handleExtras; both must use the
     * same key.
     */
    private static final String KEY_LIVE_ID = "liveID";

    private LoadingDialog2 progressDialog;
    private LiveDetailsBean liveDetails;
    /**
     * Page counter for the comment list; START_PAGE means the list is replaced, while any higher
     * value means rows are appended.
     */
    private int pageIndex = AppConstants.START_PAGE;
    /**
     * Cursor sent for the first comment page; it is also the fallback when no comment is loaded
     * yet.
     */
    private String initialCursor = "0";
    private String liveId = "";
    private LiveCommentAdapter commentAdapter;
    private LRecyclerView recyclerView;

    private LRecyclerViewAdapter recyclerViewAdapter;
    private LiveDetailPresenter detailPresenter;
    private LiveOperatingPresenter commentPresenter;

    private ImageView backImage;
    private VideoPlayerView videoPlayer;
    private TextView viewCountText, shareText, tvLikeCount;

    private boolean isWifi = false;

    public static void callActivity(Context context, String liveId) {
        Intent intent = new Intent(context, LiveReplayActivity.class);
        intent.putExtra(KEY_LIVE_ID, liveId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_replay;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // detailPresenter is only assigned in initEvents, so that method must have run before this
        // line or the call throws a NullPointerException.
        detailPresenter.getLiveDetails(liveId);
        loadComments();
    }

    @Override
    protected void initEvents() {
        detailPresenter = new LiveDetailPresenter();
        detailPresenter.attachView(this);
        // Hands the details presenter to the base class's presenter field; commentPresenter is
        // kept only in this class.
        presenter = detailPresenter;
        commentPresenter = new LiveOperatingPresenter();
        commentPresenter.attachView(this);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        liveId = extras.getString(KEY_LIVE_ID, "");
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        backImage = (ImageView) findViewById(R.id.image_back);
        videoPlayer = (VideoPlayerView) findViewById(R.id.videoplayview);
        viewCountText = (TextView) findViewById(R.id.tv_view_count);
        tvLikeCount = (TextView) findViewById(R.id.tv_like_count);
        shareText = (TextView) findViewById(R.id.tv_share);
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView_comment);
        backImage.setOnClickListener(onClickListener);
        shareText.setOnClickListener(onClickListener);
        initCommentList();
        initProgress();
        checkNetwork();
        // The check avoids registering twice if initView runs again; onDestroy undoes this.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
    }

    private void initProgress() {
        progressDialog = new LoadingDialog2();
        progressDialog.createLoadingView(mContext, "");
        // The dialog can be closed with the back button but not by touching outside it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void checkNetwork() {
        // An empty network type is read as "no connection", which closes the page. Any type other
        // than "WIFI" is read as mobile data and asks the user first.
        String netType = NetworkUtils.getNetworkType();
        if ("WIFI".equals(netType)) {
            isWifi = true;
        } else if ("".equals(netType)) {
            CommonUtils.showSingleToast("网络不可用，请检查网络设置");
            finishActivity();
        } else {
            showMobileDataWarning();
        }
    }

    protected void showMobileDataWarning() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("当前使用移动网络，可能产生流量费用", 16);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Playback is only resumed when the details have loaded and the player was made
                // visible, which happens only when a replay URL exists.
                if (liveDetails != null && videoPlayer.getVisibility() == View.VISIBLE) {
                    videoPlayer.onResume();
                }
                isWifi = true;
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling the mobile data warning closes the page.
                finish();
            }
        });
        builder.create().show();
    }

    private void initCommentList() {
        commentAdapter = new LiveCommentAdapter();
        recyclerViewAdapter = new LRecyclerViewAdapter(commentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(LiveReplayActivity.this));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to the first page, so the next success replaces the
                // list instead of appending to it.
                pageIndex = AppConstants.START_PAGE;
                loadComments();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more moves to the next page; loadComments then takes the last shown
                // comment's id as the cursor.
                pageIndex += 1;
                loadComments();
            }
        });
    }

    private MarkerVideoBean buildVideoBean(String videoUrl) {
        MarkerVideoBean videoBean = new MarkerVideoBean();
        videoBean.setVideoUrl(videoUrl);
        return videoBean;
    }

    @Override
    public void onGetLiveDetailsSuccess(LiveDetailsBean liveDetails) {
        this.liveDetails = liveDetails;
        if (liveDetails != null) {
            // The view count is joined with an empty string to make it text before formatting,
            // while the like count is passed to formatCount as it is.
            viewCountText.setText(getString(R.string.title_live_replay_view_count, CommonUtils.formatCount(liveDetails.getLiveLookNumber() + "")));
            tvLikeCount.setText(getString(R.string.title_live_replay_like_count, CommonUtils.formatCount(liveDetails.getLiveFriendlyNumber())));
            shareText.setVisibility(View.VISIBLE);
            // The player stays hidden unless a replay URL is present, and onPause and the warning
            // dialog depend on that visibility.
            if(!CommonUtils.isEmpty(liveDetails.getLiveReturnLookUrl())) {
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setVideoData(buildVideoBean(liveDetails.getLiveReturnLookUrl()), 2005);
                videoPlayer.refreshView();
                // Playback starts at once on Wi-Fi; on mobile data it waits until the user confirms
                // the warning.
                if (isWifi) {
                    videoPlayer.onResume();
                }
            }
        }
    }

    @Override
    public void onGetLiveDetailsError() {

    }

    @Override
    public void livePushUrlIsEmpty(LivePermiissionsVerifyBean livePermiissionsVerifyBean) {

    }

    @Override
    public void onLivePushUrlSuccess(GetLivePushUrlBean.PushinfoBean pushBean) {

    }

    private void loadComments() {
        // First page uses initialCursor ("0"); later pages page backwards from the last loaded
        // comment. Example: with 20 comments shown, page 2 sends the barrage id of comment 20.
        String oldestCursor = initialCursor;
        if (pageIndex == AppConstants.START_PAGE) {
            oldestCursor = initialCursor;
        } else {
            oldestCursor = getLastCommentId();
        }
        commentPresenter.getCommentList(liveId, oldestCursor);
    }

    private String getLastCommentId() {
        String customMsgId = initialCursor;

        // If the adapter is empty, the cursor stays at initialCursor, so a load-more on an empty
        // list fetches the first page again.
        if (!CommonUtils.isListEmpty(commentAdapter.getData())) {
            customMsgId = commentAdapter.getData().get(commentAdapter.getData().size() - 1).getBarrageId();
        }
        return customMsgId;
    }

    @Override
    public void onGetCommentListSuccess(List<LiveComment> list) {
        // Ends the refresh or load-more indicator before the data is shown.
        recyclerView.refreshComplete(pageIndex);
        if (pageIndex == AppConstants.START_PAGE) {
            commentAdapter.setComments(list);
        } else {
            commentAdapter.appendComments(list);
        }
    }

    @Override
    public void onGetCommentListFail(String errorMessage) {
        CommonUtils.showToast(errorMessage);
        // The indicator is stopped on failure too, so the list does not stay in a loading state.
        recyclerView.refreshComplete(pageIndex);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.image_back) {
                finish();
            } else if (id == R.id.tv_share) {
                // Sharing does nothing until the details have loaded, and an empty share URL only
                // shows a toast.
                if (liveDetails != null) {
                    if (CommonUtils.isEmpty(liveDetails.getLiveShareUrl())) {
                        CommonUtils.showToast("获取分享链接失败，请稍后重试");
                        return;
                    }

                    ShareUtils.shareByPlatform(LiveReplayActivity.this, getShareBean(), shareListener, getShareBeforeListener());
                }

            }
        }
    };

    /**
     * Copies share fields from liveDetails, so it must only be called once liveDetails is
     * non-null.
     */
    private ShareBean getShareBean() {
        ShareBean share = new ShareBean();
        //地址 ShareUrl
        share.setTargetUrl(liveDetails.getLiveShareUrl());
        //标题 Title
        share.setShareTitle(liveDetails.getLiveShareTitle());
        //内容 Description
        share.setShareContent(liveDetails.getLiveShareContent());
        //图片类型 ImageType
        share.setShareImageType("url");
        //图片地址 Image
        share.setShareImageUrl(liveDetails.getLiveShareImg());
        share.setShareID(liveDetails.getLiveShareID());

        // The share source type arrives as text and is turned into the numeric type with
        // safeParseInt.
        share.setType(CommonUtils.safeParseInt(liveDetails.getShareSourceType()));

        share.setShareType("web");

        share.setQRCodeIcon(liveDetails.getQRCodeIcon());
        // Sets the target platforms offered in the share panel, including QR code creation and
        // link copying.
        share.setPlatform(new String[]{"Wechat", "WechatMoments", "WeiBo", "QQ", "QZone", "CreateQRCode", "CopyShareLink"});
        return share;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Same guard as the warning dialog: the player is only paused if it was started.
        if (liveDetails != null && videoPlayer.getVisibility() == View.VISIBLE) {
            videoPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before the player is destroyed, so the player cannot call back
        // into a finished activity.
        videoPlayer.setOprationListener(null);
        videoPlayer.onDestroy();
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI, so share callbacks that return through activity results
        // reach shareListener.
        UMShareAPI.get(LiveReplayActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles player buffering events from EventBusCommon; isPageAlive stops the dialog being
     * shown or dismissed after the page is gone, and other event codes are ignored.
     */
    public void onEventMainThread(EventCenter<Message> eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "VIDEO_PROGRESS_LOADING":
                if (isPageAlive()) {
                    progressDialog.show();
                }
                break;
            case "VIDEO_PROGRESS_LOADING_END":
                if (isPageAlive()) {
                    progressDialog.dismiss();
                }
                break;
        }
    }
}
