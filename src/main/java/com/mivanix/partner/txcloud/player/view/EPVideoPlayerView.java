/*
 * Wraps a Tencent VOD player in a layout that holds a cover image, a play button, a seek bar and
 * time labels. The constructor inflates the layout and then configures the player on its video
 * surface. setVideoSource stores the URL, and tryStartPlay begins playback, optionally asking
 * first on a mobile network. Player events flow back through onPlayEvent, which drives the seek
 * bar, the labels and the rotation. When a LifecycleOwner is set, resume, pause and destroy of the
 * owner call tryStartPlay, pausePlay and release.
 */
package com.mivanix.partner.txcloud.player.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.http.newnet.utils.NetworkUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.txcloud.record.RecordConfig;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

/**
 * 视频播放view
 */

public class EPVideoPlayerView extends RelativeLayout implements ITXVodPlayListener {
    private Context mContext;
    private TXCloudVideoView videoView;
    private ImageView imgVideoPaly;//播放按钮
    private TextView currentTimeText;//当前播放时间
    private TextView durationText;//视频时长
    private SeekBar seekBar;
    /**
     * True while the user drags the seek bar; progress events are ignored meanwhile so the thumb
     * is not pulled away from the finger.
     */
    private boolean mStartSeek;
    private ImageView imgVideoPalyCover;
    private LifecycleOwner mLifecycleOwner;
    private static final int NETWORK_WIFI = 0;
    private static final int NETWORK_NONE = 1;
    private static final int NETWORK_MOBILE = 2;
    /**
     * Only refreshed by updateNetworkType, which runs in init and in tryStartPlay when a check is
     * needed.
     */
    private int networkType = NETWORK_WIFI;
    private boolean checkNetwork = false;
    /**
     * Set once the user accepts the mobile-data dialog and never cleared, so later tryStartPlay
     * calls skip the network check for this view.
     */
    private boolean mobileNetPlayAllowed = false;
    private TXVodPlayer vodPlayer = null;
    private TXVodPlayConfig mTXPlayConfig  = null;
    private String videoUrl = "";
    private long mVideoDuration = 0;
    /**
     * False until startPlay has been called once; resumePlay uses it to choose between starting
     * and resuming.
     */
    private boolean mVideoPlay = false;
    /**
     * Starts true, so progress events keep the player paused until resumePlay or the dialog clears
     * it.
     */
    private boolean mVideoPause = true;
    /**
     * Time of the last seek release or last accepted progress update, used to drop progress events
     * that arrive within 500 ms of it.
     */
    private long mTrackingTouchTS = 0;
    private NetworkStateHandleListener networkStateHandleListener;

    public EPVideoPlayerView(Context context) {
        this(context, null);
    }

    public EPVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Order matters: initPlayer attaches the player to videoView, which only exists after init
        // has inflated the layout.
        init();
        //  初始化播放器
        initPlayer();
    }

    private void init() {
        updateNetworkType();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_ep_video_play, this);
        videoView = (TXCloudVideoView) view.findViewById(R.id.tc_video_view);
        imgVideoPalyCover = (ImageView) view.findViewById(R.id.img_video_paly_cover);
        imgVideoPaly = (ImageView) view.findViewById(R.id.img_video_paly);
        currentTimeText = (TextView) view.findViewById(R.id.tv_video_progress_start);
        durationText = (TextView) view.findViewById(R.id.tv_video_progress_count);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar_video_play);
        videoView.setOnClickListener(clickListener);
        imgVideoPaly.setOnClickListener(clickListener);
        initSeekBar();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        vodPlayer = new TXVodPlayer(mContext);
        mTXPlayConfig = new TXVodPlayConfig();
        vodPlayer.setPlayerView(videoView);
        //设置监听
        vodPlayer.setVodListener(this);
        vodPlayer.enableHardwareDecode(false); //禁止硬件解码
        vodPlayer.setRenderRotation(0); // 纵向
        vodPlayer.setRenderMode(1);
        mTXPlayConfig.setCacheFolderPath(RecordConfig.VIDEO_CACHE_DIR); //设置缓存路径
        // The cache folder and item limit apply only through setConfig on the following line.
        mTXPlayConfig.setMaxCacheItems(5); // 最大缓存视频个数
        vodPlayer.setConfig(mTXPlayConfig); // 应用配置
        vodPlayer.setAutoPlay(true);
    }

    /**
     * 显示播放图标
     */
    private void updatePlayIconVisibility(boolean isPlaying) {
        if (isPlaying) {
            imgVideoPaly.setVisibility(GONE);
        } else {
            imgVideoPaly.setVisibility(VISIBLE);
        }
    }

    /**
     * 初始化进度条
     */
    private void initSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's values are treated as seconds; for example progress 75 with max 200
                // shows "01:15" and "03:20".
                currentTimeText.setText(String.format(Locale.CHINA, "%02d:%02d", progress / 60, progress % 60));
                durationText.setText(String.format(Locale.CHINA, "%02d:%02d", seekBar.getMax() / 60, seekBar.getMax() % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (vodPlayer != null) {
                    // The player is moved only when the drag ends, not while it is in progress.
                    vodPlayer.seek(seekBar.getProgress());
                }
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;

            }
        });
        //  还原没有播放时的进度条
        durationText.setText(String.format(Locale.CHINA, "%02d:%02d", mVideoDuration / 1000 / 60, mVideoDuration / 1000 % 60));
    }

    /**
     * 设置播放资源
     */
    public void setVideoSource(String videoUrl, String coverUrl) {
        ImageLoader.loadImage(mContext, coverUrl, imgVideoPalyCover);
        this.videoUrl = videoUrl;
    }

    /**
     * 设置生命周期管理
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        if (mLifecycleOwner != null) {
            // A new observer is added on every call, so calling this twice with the same owner
            // triggers each lifecycle action twice.
            mLifecycleOwner.getLifecycle().addObserver(new VideoPlayStateObserver());
        }
    }

    /**
     * 开始播放
     */
    public void tryStartPlay() {
        // With no URL set, nothing happens, which covers lifecycle resumes that arrive before
        // setVideoSource.
        if (CommonUtils.isEmpty(videoUrl)) {
            return;
        }
        // The network is checked only when checking is enabled and mobile play has not yet been
        // allowed; otherwise playback goes ahead directly.
        if (mobileNetPlayAllowed || !checkNetwork) {
            resumePlay();
        } else {
            updateNetworkType();
            if (networkType == NETWORK_WIFI) {
                resumePlay();
            } else if (networkType == NETWORK_NONE) {
                CommonUtils.showSingleToast("网络不可用，请检查网络设置");
            } else {
                showMobileNetworkDialog();
            }
        }
    }

    /**
     * 开始播放或者恢复播放
     */
    private void resumePlay() {
        // The first call starts the stored URL; later calls resume the existing stream.
        if (mVideoPlay) {
            vodPlayer.resume();
        } else {
            onPlayStart();
        }
        mVideoPause = false;
        updatePlayIconVisibility(true);
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        // Also used by the lifecycle observer on pause, which leaves the play icon visible when
        // the screen comes back.
        vodPlayer.pause();
        mVideoPause = true;
        updatePlayIconVisibility(false);
    }

    /**
     * 释放播放器及相应资源
     */
    public void release() {
        // The listener is removed before stopping, so no further events reach onPlayEvent while
        // the view is being torn down.
        vodPlayer.setVodListener(null);
        videoView.onDestroy();
        stopPlayback(true);
    }

    private void onPlayStart() {
        vodPlayer.startPlay(videoUrl);
        mVideoPlay = true;
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    public void stopPlayback(boolean isNeedClearLastImg) {
        if (videoView != null) {
            vodPlayer.stopPlay(isNeedClearLastImg);
        }
    }


    /**
     * 视频事件监听
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Each branch below only reacts to the event codes it lists; any other event is logged and
        // ignored.
        Logger.d("event:" + event + "---param:" + param);
        switch (event) {
            case 2007:
                EventBusCommon.getDefault().post(new EventCenter<>("VIDEO_PROGRESS_LOADING"));
                break;
            case 2004:
            case 2014:
                EventBusCommon.getDefault().post(new EventCenter<>("VIDEO_PROGRESS_LOADING_END"));
                break;
            case 2009:
                // When the first parameter exceeds the second, the picture is rotated to 270,
                // otherwise to 0.
                if (param.getInt("EVT_PARAM1") > param.getInt("EVT_PARAM2")) {
                    player.setRenderRotation(270);
                } else {
                    player.setRenderRotation(0);
                }
                break;
            case 2005:
                // Checked on every progress event, so an auto-started player is paused again while
                // the paused flag is set.
                if (mVideoPause) {
                    vodPlayer.pause();
                }
                if (mStartSeek) {
                    return;
                }
                // The cover stays on top until the first progress update that gets past the seek
                // check, then it is hidden for good.
                if (imgVideoPalyCover.isShown()) {
                    imgVideoPalyCover.setVisibility(GONE);
                }
                int progress = param.getInt("EVT_PLAY_PROGRESS");
                int duration = param.getInt("EVT_PLAY_DURATION");
                int playable = duration * 1000;
                long curTS = System.currentTimeMillis();
                // Example: an update arriving 300 ms after the last accepted one or after a seek
                // release is dropped, and one at 600 ms is shown and becomes the new reference
                // time.
                if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                    return;
                }
                mTrackingTouchTS = curTS;

                if (seekBar != null) {
                    seekBar.setProgress(progress);
                }
                currentTimeText.setText(String.format(Locale.CHINA, "%02d:%02d", progress / 60, progress % 60));
                // playable is duration times 1000 and is divided by 1000 again here, so a duration
                // of 125 shows "02:05".
                durationText.setText(String.format(Locale.CHINA, "%02d:%02d", (playable / 1000) / 60, (playable / 1000) % 60));
                if (seekBar != null) {
                    seekBar.setMax(duration);
                }
                break;
            case -2301:
                CommonUtils.showToast("网络异常，请检查网络");
                break;
            case 2006:
                // mVideoPlay is already true by now, so the finished player is moved back to the
                // start before resumePlay resumes it.
                vodPlayer.seek(0);
                resumePlay();
                break;

        }
    }

    /**
     * 获取当前播放器
     */
    public TXVodPlayer getTXLivePlayer() {
        return vodPlayer;
    }

    /**
     * 更新网络状态信息
     */
    protected void updateNetworkType() {
        // WIFI counts as wifi, an empty type as no network, and any other type as mobile.
        String type = NetworkUtils.getNetworkType();
        if ("WIFI".equals(type)) {
            networkType = NETWORK_WIFI;
        } else if ("".equals(type)) {
            networkType = NETWORK_NONE;
        } else {
            networkType = NETWORK_MOBILE;
        }
    }

    /**
     * 展示移动网络弹窗提示
     */
    private void showMobileNetworkDialog() {
        com.mivanix.partner.common.widget.CommonDialog.Builder dialogBuilder = new com.mivanix.partner.common.widget.CommonDialog.Builder(mContext);
        dialogBuilder.setMessage("当前使用移动网络，可能产生流量费用", 18);
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Accepting sets the flag permanently and starts playback; cancelling only
                // notifies the listener and leaves the video paused.
                mobileNetPlayAllowed = true;
                resumePlay();
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (networkStateHandleListener != null) {
                    networkStateHandleListener.disableMobileNetPlay();
                }
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * The play icon toggles between play and pause, while a tap on the video surface can only
     * pause.
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_video_paly:
                    if (mVideoPause) {
                        resumePlay();
                    } else {
                        pausePlay();
                    }
                    break;
                case R.id.tc_video_view:
                    if (!mVideoPause) {
                        vodPlayer.pause();
                        mVideoPause = true;
                        updatePlayIconVisibility(false);
                    }
                    break;
            }
        }
    };

    /**
     * 设置是否检查网络状态
     */
    public void setCheckNetwork(boolean checkNetwork) {
        // Defaults to false, in which case tryStartPlay plays on any network without a prompt.
        this.checkNetwork = checkNetwork;
    }

    /**
     * 设置移动网络状态提示框交互监听
     */
    public void setNetworkStateHandleListener(NetworkStateHandleListener listener) {
        networkStateHandleListener = listener;
    }

    /**
     * 移动网络状态提示交互监听
     */
    public interface NetworkStateHandleListener {
        void disableMobileNetPlay();
    }

    /**
     * 生命周期监听类
     */
    class VideoPlayStateObserver implements LifecycleObserver {

        /**
         * Only resume, pause and destroy affect playback; the other events are only logged.
         */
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
            tryStartPlay();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            Logger.d("---onPause()--");
            pausePlay();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            Logger.d("---onStop()--");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Logger.d("---onDestroy()--");
            release();
        }
    }

}
