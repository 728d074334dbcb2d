/*
 * Wraps a Tencent TXVodPlayer in a RelativeLayout that shows a cover image, a play/pause icon and
 * a seek bar for one on-demand video. The constructor inflates the layout and builds a player
 * bound to its TXCloudVideoView with auto-play on. startPlay plays whatever URL setVideoData last
 * stored. Player callbacks drive the UI: progress events hide the cover and move the seek bar, and
 * loading events are posted on the app event bus. The click handlers, the public controls and the
 * event callback all share the flags mVideoPlay and mVideoPause, which decide whether a play
 * request starts from the URL or resumes, and keep a paused player paused.
 */
package com.mivanix.partner.txcloud.player.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.txcloud.record.RecordConfig;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频播放view
 */
public class VideoParagraphPlayerView extends RelativeLayout implements ITXVodPlayListener {

    private TXVodPlayer player = null;                                    //点播播放器
    private TXVodPlayConfig mTXPlayConfig = null;

    private Context mContext;

    private TXCloudVideoView videoView;
    private ImageView imgVideoPaly;
    private ImageView imgVideoPalyCover;
    private LifecycleOwner mLifecycleOwner;
    private final VideoPlayStateObserver mStateObserver = new VideoPlayStateObserver();

    private String videoUrl = "";
    private long mVideoDuration = 0;
    /**
     * True once startPlay has run, so resumePlay resumes instead of starting again from the URL;
     * setmVideoPlay lets a caller clear it to force a fresh start.
     */
    private boolean mVideoPlay = false;
    /**
     * Set by any pause request and cleared by resumePlay; while it is true, each progress event
     * pauses the player again.
     */
    private boolean mVideoPause = false;
    private SeekBar seekBar;
    /**
     * True while the user drags the seek bar, so that progress events don't move the thumb under
     * the finger.
     */
    private boolean mStartSeek;
    /**
     * Time of the last seek-bar release or accepted progress update; progress events within 500 ms
     * of it are dropped.
     */
    private long mTrackingTouchTS = 0;

    public VideoParagraphPlayerView(Context context) {
        this(context, null);
    }

    public VideoParagraphPlayerView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public VideoParagraphPlayerView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.mContext = context;
        init();
        initPlayer();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_video_paragraph_play, this);

        videoView = view.findViewById(R.id.tc_video_view);
        imgVideoPalyCover = view.findViewById(R.id.img_video_paly_cover);
        imgVideoPaly = view.findViewById(R.id.img_video_paly);
        seekBar = view.findViewById(R.id.seekbar_video_play);

        videoView.setOnClickListener(clickListener);
        imgVideoPaly.setOnClickListener(clickListener);

        initSeekBar();
    }

    public void setmVideoPlay(boolean mVideoPlay) {
        this.mVideoPlay = mVideoPlay;
    }

    private void initPlayer() {
        player = new TXVodPlayer(mContext);
        mTXPlayConfig = new TXVodPlayConfig();

        player.setPlayerView(videoView);
        player.setVodListener(this);
        player.enableHardwareDecode(false);
        player.setRenderRotation(0);
        player.setRenderMode(1);
        //设置播放器缓存配置
        mTXPlayConfig.setCacheFolderPath(RecordConfig.VIDEO_CACHE_DIR);
        // The cache folder keeps at most five videos.
        mTXPlayConfig.setMaxCacheItems(5);
        player.setConfig(mTXPlayConfig);
        // With auto-play on, startPlay begins playback without a separate resume call.
        player.setAutoPlay(true);
    }

    public void setMute(boolean isMute) {
        player.setMute(isMute);
    }

    /**
     * The sense is inverted: true hides the play icon because playback is running, and false shows
     * it because playback is paused.
     */
    private void setPlayIconVisible(boolean isVisible) {
        if (isVisible) {
            imgVideoPaly.setVisibility(GONE);
        } else {
            imgVideoPaly.setVisibility(VISIBLE);
        }
    }

    private void initSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // The seek bar's progress and max are both set from the player's own progress
                    // and duration values, so the thumb position passes straight to seek.
                    player.seek(seekBar.getProgress());
                }
                // Stamping the release time makes onPlayEvent skip progress updates for the next
                // 500 ms.
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        });
    }

    /**
     * Only stores the URL and loads the cover. Playback begins with startPlay, or with resumePlay
     * while mVideoPlay is still false.
     */
    public void setVideoData(String url, String coverUrl, long videoDuration) {
        ImageLoader.loadImage(mContext, coverUrl, imgVideoPalyCover);
        videoUrl = url;
        mVideoDuration = videoDuration;
    }

    /**
     * A single observer is kept and moved to the new owner on each call. The observer
     * only logs lifecycle events.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStateObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().addObserver(mStateObserver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the observer again when the view is re-attached, to match its removal on
        // detach.
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().addObserver(mStateObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStateObserver);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Starts from the stored URL if startPlay has not yet run, and otherwise resumes. In both
     * cases the paused flag is cleared and the play icon is hidden.
     */
    public void resumePlay() {
        if (mVideoPlay) {
            player.resume();
        } else {
            startPlay();
        }
        mVideoPause = false;
        setPlayIconVisible(true);
    }


    public void pausePlay() {
        player.pause();
        mVideoPause = true;
        setPlayIconVisible(false);
    }

    /**
     * Stops the view's rendering and the player and clears the last frame; releaseVideo does
     * exactly the same.
     */
    public void stopVideo() {
        videoView.stop(true);
        stopPlay(true);
    }

    public void releaseVideo() {
        videoView.stop(true);
        stopPlay(true);
    }

    public void startPlay() {
        player.startPlay(videoUrl);
        mVideoPlay = true;
    }

    public void stopPlay(boolean clearLastFrame) {
        if (videoView != null) {
            player.stopPlay(clearLastFrame);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        Logger.d("event:" + event + "---param:" + param);
        // Event 2007 posts a loading-start message on the event bus, and 2004 or 2014 posts a
        // loading-end message.
        if (event == 2007) {
            EventBusCommon.getDefault().post(new EventCenter<String>("VIDEO_PROGRESS_LOADING"));
        } else if (event == 2004 || event == 2014) {
            EventBusCommon.getDefault().post(new EventCenter<String>("VIDEO_PROGRESS_LOADING_END"));
        } else if (event == 2009) {
            // For event 2009, rendering is rotated 270 degrees when EVT_PARAM1 exceeds EVT_PARAM2,
            // and otherwise stays at 0.
            if (param.getInt("EVT_PARAM1") > param.getInt("EVT_PARAM2")) {
                player.setRenderRotation(270);
            } else {
                player.setRenderRotation(0);
            }
        } else if (event == 2005) {// 视频播放进度
            // Pausing again on every progress tick keeps a user pause in force even while the
            // player goes on reporting progress.
            if (mVideoPause) {
                this.player.pause();
            }
            if (mStartSeek) {
                return;
            }

            // The cover stays visible until the first progress event that arrives outside a drag.
            if (imgVideoPalyCover.isShown()) {
                imgVideoPalyCover.setVisibility(GONE);
            }

            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");

            long curTS = System.currentTimeMillis();
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个position
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            // Moving the stamp also throttles updates. For example, after a release at 1000 ms, an
            // event at 1300 is skipped; one at 1600 is applied and moves the stamp to 1600, so an
            // event at 1900 is skipped as well.
            mTrackingTouchTS = curTS;

            if (seekBar != null) {
                seekBar.setProgress(progress);
            }

            if (seekBar != null) {
                seekBar.setMax(duration);
            }
        } else if (event == -2301) {//网络异常
            CommonUtils.showToast("网络异常，请检查网络");
        } else if (event == 2006) {// 重新播放
            // The finished player is moved back to the start, then resumePlay takes the resume
            // path (mVideoPlay is set) and also clears the paused flag.
            player.seek(0);
            resumePlay();
        }

    }

    /**
     * Gives callers the underlying player for direct control. Calls made on it bypass the
     * mVideoPlay and mVideoPause flags kept here.
     */
    public TXVodPlayer getTXLivePlayer() {
        return player;
    }


    @Override
    public void onNetStatus(TXVodPlayer player, Bundle param) {

    }

    View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A tap on the video only pauses playback; resuming needs a tap on the play icon.
                case R.id.tc_video_view: {
                    if (!mVideoPause) {
                        player.pause();
                        mVideoPause = true;
                        setPlayIconVisible(false);
                    }
                    break;
                }
                case R.id.img_video_paly: {
                    // The play icon toggles between resumePlay and pausePlay according to the
                    // paused flag.
                    if (mVideoPause) {
                        resumePlay();
                    } else {
                        pausePlay();
                    }
                    break;
                }
            }
        }
    };


    class VideoPlayStateObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            Logger.d("---onCreate()--");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            Logger.d("---onStart()--");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            Logger.d("---onResume()--");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            Logger.d("---onPause()--");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            Logger.d("---onStop()--");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Logger.d("---onDestroy()--");
        }
    }
}
