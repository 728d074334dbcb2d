package com.mivanix.partner.common.tools.widget.superPlayer;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.jsbridge.JSVideoBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.tencent.liteav.demo.play.controller.TCVodControllerFloat;
import com.tencent.liteav.demo.play.controller.TCVodControllerLarge;
import com.tencent.liteav.demo.play.controller.TCVodControllerSmall;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import butterknife.ButterKnife;

/**
 * The course video player above a web page. The page's video info decides what shows first: play
 * type "0" the cover with a play button, "1" a "continue" prompt, any other type plays at once.
 * Playback starts only when the host screen (a NewWorkListener) allows the network, or after the
 * user agreed to mobile data (setPlayVideo(true)). Status codes go to the VideoStatusListener:
 * 3000 started, 3001 finished, 3002 error, 3003 paused, 3004 playing on.
 */
public class SuperPlayerView extends RelativeLayout implements ITXVodPlayListener, TCVodControllerSmall.Callback {
    public static final int STATUS_START = 3000;
    public static final int STATUS_FINISH = 3001;
    public static final int STATUS_ERROR = 3002;
    public static final int STATUS_PAUSE = 3003;
    public static final int STATUS_PROGRESS = 3004;

    TXCloudVideoView mTXCloudVideoView;
    TCVodControllerSmall mVodControllerSmall;
    TCVodControllerLarge mVodControllerLarge;
    TCVodControllerFloat mVodControllerFloat;
    ImageView ivVideoCover;
    TextView tvVideoTitle;
    TextView tvVideoContinueTitle;
    TextView tvVideoContinue;
    LinearLayout llVideoContinueBtn;
    LinearLayout llVideoContinue;
    RelativeLayout rlOpration;

    private TXVodPlayer vodPlayer;
    private JSVideoBean videoBean;
    private String videoID;
    /** Milliseconds: the saved start position until playback reports its own. */
    private float videoProgress;
    private boolean playVideo;
    private boolean pausedByHost;
    private int playStatus;
    private VideoStatusListener videoStatusListener;
    private PlayerViewCallback playerViewCallback;

    public interface NewWorkListener {
        /** True when the video may be played on the current network. */
        boolean callNetWorkStatus();
    }

    public interface VideoStatusListener {
        void callVideoStatus(int status);
    }

    public interface PlayerViewCallback {
        void hideViews();

        void showViews();

        void onQuit(int viewId);
    }

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_super_player, this);
        ButterKnife.bind(this, view);
        vodPlayer = new TXVodPlayer(context);
        vodPlayer.setPlayerView(mTXCloudVideoView);
        vodPlayer.setVodListener(this);
        mVodControllerSmall.setCallback(this);
        mVodControllerLarge.setVisibility(GONE);
        mVodControllerFloat.setVisibility(GONE);
    }

    public void setVideoStatusListener(VideoStatusListener videoStatusListener) {
        this.videoStatusListener = videoStatusListener;
    }

    public void setPlayerViewCallback(PlayerViewCallback playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    public void setVideoInfo(JSVideoBean bean) {
        videoBean = bean;
        if (videoBean == null) {
            return;
        }
        videoID = videoBean.getVideoid();
        String position = videoBean.getVideoplayposition();
        videoProgress = CommonUtils.isEmpty(position) ? 0 : Float.parseFloat(position) * 1000;
        tvVideoTitle.setText(videoBean.getVideotitle());
        vodPlayer.stopPlay(true);
        playStatus = 0;
        pausedByHost = false;
        if ("0".equals(videoBean.getVideoplaytype())) {
            showCover(true);
            llVideoContinue.setVisibility(GONE);
        } else if ("1".equals(videoBean.getVideoplaytype())) {
            showCover(false);
            llVideoContinue.setVisibility(VISIBLE);
            tvVideoContinueTitle.setText(videoBean.getVideotextdisplay());
            tvVideoContinue.setText(videoBean.getVideobuttontitle());
        } else {
            showCover(false);
            llVideoContinue.setVisibility(GONE);
            startIfAllowed();
        }
    }

    private void showCover(boolean show) {
        ivVideoCover.setVisibility(show ? VISIBLE : GONE);
        rlOpration.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            ImageLoader.loadImage(getContext(), videoBean.getVideoimageurl(), ivVideoCover);
        }
    }

    /** The cover's play button and the "continue" button both start the video. */
    public void onViewClicked(View view) {
        startIfAllowed();
    }

    private void startIfAllowed() {
        if (videoBean == null) {
            return;
        }
        if (!playVideo && getContext() instanceof NewWorkListener && !((NewWorkListener) getContext()).callNetWorkStatus()) {
            return;
        }
        playWithUrl(videoBean.getVideoplayurl());
    }

    /** Set once the user agreed to play over mobile data. */
    public void setPlayVideo(boolean playVideo) {
        this.playVideo = playVideo;
    }

    public void playWithUrl(String url) {
        showCover(false);
        llVideoContinue.setVisibility(GONE);
        vodPlayer.setAutoPlay(true);
        if (vodPlayer.startPlay(url) == 0) {
            vodPlayer.seek(videoProgress / 1000f);
        }
    }

    @Override
    public void onPlayPauseClick() {
        if (vodPlayer.isPlaying()) {
            vodPlayer.pause();
            notifyStatus(STATUS_PAUSE);
        } else if (playStatus == STATUS_PAUSE) {
            vodPlayer.resume();
            notifyStatus(STATUS_START);
        } else {
            startIfAllowed();
        }
        mVodControllerSmall.updatePlayState(vodPlayer.isPlaying());
    }

    @Override
    public void onSeekTo(int seconds) {
        vodPlayer.seek(seconds);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            notifyStatus(STATUS_START);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            videoProgress = player.getCurrentPlaybackTime() * 1000;
            mVodControllerSmall.updateProgress((int) player.getCurrentPlaybackTime(), (int) player.getDuration());
            if (playStatus != STATUS_PROGRESS) {
                notifyStatus(STATUS_PROGRESS);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            notifyStatus(STATUS_FINISH);
        } else if (event < 0) {
            notifyStatus(STATUS_ERROR);
            CommonUtils.showToast(param == null ? null : param.getString(TXLiveConstants.EVT_MSG));
        }
        mVodControllerSmall.updatePlayState(player.isPlaying());
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    private void notifyStatus(int status) {
        playStatus = status;
        if (videoStatusListener != null) {
            videoStatusListener.callVideoStatus(status);
        }
    }

    public String getVideoID() {
        return videoID;
    }

    /** Milliseconds. */
    public float getVideoProgress() {
        return videoProgress;
    }

    public void onPause() {
        if (vodPlayer.isPlaying()) {
            vodPlayer.pause();
            pausedByHost = true;
            notifyStatus(STATUS_PAUSE);
        }
    }

    public void onResume() {
        if (pausedByHost) {
            pausedByHost = false;
            vodPlayer.resume();
            notifyStatus(STATUS_START);
        }
    }

    public void release() {
        vodPlayer.stopPlay(true);
        mTXCloudVideoView.onDestroy();
    }
}
