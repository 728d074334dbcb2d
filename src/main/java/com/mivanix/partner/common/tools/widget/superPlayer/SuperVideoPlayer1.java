/*
 * A RelativeLayout that wraps a TXVodPlayer and shows, before playback, either a cover with a
 * description or a "continue" prompt, chosen by the play type of a JSVideoBean. setVideoInfo picks
 * the mode: types "0" and "1" stop the player and wait, and any other type plays the URL at once
 * from the saved position. Player events go through vodPlayListener, which reports STATUS_* codes
 * to the VideoSattusListener, keeps the position in videoProgress and, on end, stops the timer and
 * calls the play callback. A one-second Timer posts progress messages to a weakly held Handler,
 * and a combined phone-state and lifecycle listener pauses and resumes the player around calls.
 * initView runs first in every constructor, but only the two-argument constructor then calls
 * setupPlayer to configure and bind the player.
 */
package com.mivanix.partner.common.tools.widget.superPlayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.bean.jsbridge.JSVideoBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The status listener and play callback are called without null checks, so set both before any
 * playback starts.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class SuperVideoPlayer1 extends RelativeLayout implements View.OnClickListener {

    /**
     * Created in initView; every play, pause, seek and query in this class goes through this one
     * instance.
     */
    private TXVodPlayer vodPlayer;
    private TXVodPlayConfig playConfig;
    private TXCloudVideoView videoView;

    /**
     * Holds this view only weakly; startListening runs on play and resume, and stopListening runs
     * on pause, completion and destroy.
     */
    private PhoneAndLifecycleListener phoneListener = new PhoneAndLifecycleListener(this); //电话和应用生命周期监听器

    //视图
    private ImageView coverImage;
    private TextView descriptionView;
    private TextView textDisplayView;
    private TextView continueButton;
    private LinearLayout controllerLayout;
    private LinearLayout continueLayout;
    private View coverView;

    //动画
    Animation showAnimation;
    Animation hideAnimation;
    Animation topShowAnimation;
    Animation topHideAnimation;

    //状态
    private static final int STATUS_START       = 3000;
    /**
     * These codes, with STATUS_START above, are the values passed to
     * VideoSattusListener.callVideoStatus.
     */
    private static final int STATUS_FINISH      = 3001;
    private static final int STATUS_ERROR       = 3002;
    private static final int STATUS_PAUSE       = 3003;
    private static final int STATUS_PROGRESS    = 3004;

    //消息
    private static final int MSG_HIDE_CONTROLLER    = 10;
    /**
     * WeakPlayerHandler acts only on MSG_PROGRESS and MSG_HIDE_CONTROLLER; any other what value is
     * ignored.
     */
    private static final int MSG_PROGRESS           = 11;
    private static final int MSG_RESERVED_12        = 12;
    private static final int MSG_RESERVED_13        = 13;

    //内部成员
    private final String TAG = "SuperVideoPlayer";

    /**
     * The shown code only ever changes this to STATUS_PROGRESS and never resets it, so
     * STATUS_PROGRESS is reported only on the first progress event of this instance.
     */
    private int playStatus = STATUS_START;
    /**
     * Position in milliseconds: seeded from the bean's saved seconds, then overwritten by each
     * progress event, and divided by 1000 when setPlayUrl seeks.
     */
    private float videoProgress = 0;

    /**
     * When false, scheduleHide returns without queueing a hide message.
     */
    private boolean autoHideController = true;
    /**
     * Passed to cancelHideMessage when pausing.
     */
    private boolean hideOnPause = true;

    /**
     * Null whenever no timer is running; startProgressTimer and stopProgressTimer keep it that
     * way.
     */
    private Timer progressTimer;

    private Context mContext;
    private VideoPlayCallbackImpl playCallback;
    private OnPlayInfoCallback playInfoCallback;

    /**
     * Messages from the timer thread land here, on the thread that built the view, and the weak
     * reference lets the view be collected while messages are still queued.
     */
    private WeakPlayerHandler uiHandler;
    /**
     * Registered on the player in setupPlayer; it receives every play event and every
     * network-status report.
     */
    private ITXVodPlayListener vodPlayListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // If the app counts as backgrounded when playback begins, the player is paused at once
            // so the video does not run unseen.
            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                statusListener.callVideoStatus(STATUS_START);
                if (phoneListener.isInBackground()) {
                    vodPlayer.pause();
                }
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                //更新播放进度
                int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
                // The progress values arrive as ints in milliseconds; only the current position is
                // stored.
                if (playStatus != STATUS_PROGRESS){
                    playStatus = STATUS_PROGRESS;
                    statusListener.callVideoStatus(STATUS_PROGRESS);
                }
                videoProgress = progress;
                // Returning here keeps progress events away from the error check below.
                return;
            } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END
                    || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
                //播放结束
                statusListener.callVideoStatus(STATUS_FINISH);
                // A network disconnect or a missing file is handled like a normal end; any of
                // these codes that is negative also reaches the error branch below.
                onCompletion();
            } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                //收到首帧后隐藏封面层
                if (phoneListener.isInBackground()) {
                    // The first decoded frame is the point where the cover layer can go; the
                    // background check repeats here in case playback began before the app moved
                    // back.
                    vodPlayer.pause();
                }
                hideLoading();
            }
            // Every negative event code counts as an error: STATUS_ERROR is reported and the
            // library's description text is shown as a toast.
            if (event < 0) {
                //播放出错
                statusListener.callVideoStatus(STATUS_ERROR);
                Toast.makeText(mContext, param.getString(TXLiveConstants.EVT_DESCRIPTION), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {
            // Network status is only logged.
            logPlayerStatus(player, status);
        }
    };

    //封面视频信息
    private JSVideoBean videoBean;

    //状态监听器
    private VideoSattusListener statusListener;

    /**
     * Creates the player and handler but does not call setupPlayer, so no config, view or listener
     * is bound to the player.
     */
    public SuperVideoPlayer1(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Android uses this constructor when inflating the view from XML, and it is the only one that
     * also runs setupPlayer.
     */
    public SuperVideoPlayer1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setupPlayer();
    }

    /**
     * Like the one-argument constructor, this skips setupPlayer.
     */
    public SuperVideoPlayer1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 设置视频播放回调
     */
    public void setVideoPlayCallback(VideoPlayCallbackImpl playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * 设置播放信息变更回调
     */
    public void setVideoPlayInfoCallback(OnPlayInfoCallback infoCallback){
        this.playInfoCallback = infoCallback;
    }

    /*
     * 设置视频信息
     * 根据播放类型显示封面、继续播放提示，或直接开始播放
     */
    public void setVideoInfo(JSVideoBean bean) {
        // The bean is stored before the null check, so a null argument leaves videoBean null after
        // the toast.
        videoBean = bean;
        if(videoBean == null){
            CommonUtils.showToast("\u89c6\u9891\u5f02\u5e38\u3002\u8bf7\u91cd\u8bd5");
            return;
        }

        // The play type read below must not be null, since equals is called on it directly.
        videoID = videoBean.getVideoid();
        String playprogress = videoBean.getVideoplayposition();
        // A null or empty saved position becomes 0. Any other text that is not an integer makes
        // parseInt throw NumberFormatException. The saved position is in seconds, videoProgress
        // in milliseconds.
        playprogress = (playprogress == null || playprogress.equals("")) ? "0" : playprogress;
        // For example, "90" becomes 90000 ms, which setPlayUrl later turns back into a seek to
        // 90.0 seconds.
        videoProgress = Integer.parseInt(playprogress) * 1000f;

        //播放标题
        setVideoTitle(videoBean.getVideotitle());

        //显示封面
        updateCoverVisibility();

        //封面展示控制
        if(videoBean.getVideoplaytype().equals("0")){
            // Both waiting modes call stopPlay(true), which also clears the last frame, and leave
            // the saved position in videoProgress for a later start.
            vodPlayer.stopPlay(true);
            descriptionView.setText(videoBean.getVideodescription());
            ImageLoader.loadUrl(mContext,videoBean.getVideoimageurl(),coverImage);
        }else if(videoBean.getVideoplaytype().equals("1")){
            vodPlayer.stopPlay(true);
            textDisplayView.setText(videoBean.getVideotextdisplay());
            continueButton.setText(videoBean.getVideobuttontitle());
            ImageLoader.loadUrl(mContext,videoBean.getVideoimageurl(),coverImage);
        }else{
            // Any other type, such as "2", starts at once and seeks to the saved position.
            setPlayUrl(videoBean.getVideoplayurl());
        }
    }

    /**
     * 更新封面显示状态
     */
    private void updateCoverVisibility(){
        // The three branches must match those in setVideoInfo, which fills in text and images for
        // the same play types.
        if(videoBean.getVideoplaytype().equals("0")){
            coverImage.setVisibility(VISIBLE);
            descriptionView.setVisibility(VISIBLE);
            continueLayout.setVisibility(GONE);
        }else if(videoBean.getVideoplaytype().equals("1")){
            continueLayout.setVisibility(VISIBLE);
            coverImage.setVisibility(GONE);
            descriptionView.setVisibility(GONE);
        }else{
            coverImage.setVisibility(GONE);
            descriptionView.setVisibility(GONE);
            continueLayout.setVisibility(GONE);
        }
    }

    /**
     * 继续播放按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the continue button is handled; playback starts from videoProgress, which still
        // holds the saved position or the last reported one.
        if (v.getId() == R.id.ll_video_continue_btn) {
            continueLayout.setVisibility(GONE);
            coverImage.setVisibility(GONE);
            setPlayUrl(videoBean.getVideoplayurl());
        }
    }

    /*
     * 隐藏封面层
     */
    private void hideLoading() {
        // Called on the first video frame so the layer over the video goes away only once a
        // picture exists.
        coverView.setVisibility(GONE);
    }

    /**
     * 播放完成
     */
    private void onCompletion() {
        // Stops the timer and any pending hide message first, so no progress or hide work runs
        // after the finish callback.
        stopProgressTimer();
        cancelHideMessage(true);

        playCallback.onPlayFinish();

        // Phone listening stops here so a call ending later cannot resume a finished video.
        phoneListener.stopListening();
    }

    /*----------------------------自定义的外部回调接口们----------------------------*/

    public interface VideoPlayCallbackImpl {
        /**
         * 关闭视频
         */
        void onCloseVideo();

        /**
         * 切换页面类型
         */
        void onSwitchPageType();

        /**
         * 回调返回点击事件
         */
        void onBack();

        /**
         * 播放完成回调
         */
        void onPlayFinish();
    }

    //-----------------公开方法---------------------//

    /**
     * 设置播放地址
     */
    public void setPlayUrl(String videoURL) {
        // The order matters: the old stream and frame are cleared, the timer starts, the new URL
        // is opened, then seek applies videoProgress in seconds, e.g. 90000 ms gives seek(90.0f).
        vodPlayer.stopPlay(true); // true代表清除最后一帧画面
        vodPlayer.setAutoPlay(false);
        startProgressTimer();
        vodPlayer.startPlay(videoURL);
        vodPlayer.seek(videoProgress / 1000);
        phoneListener.startListening();
    }

    //暂停
    public void pausePlay() {
        // Does nothing unless the player is playing, so repeated calls do not report STATUS_PAUSE
        // twice.
        if (vodPlayer.isPlaying()) {
            statusListener.callVideoStatus(STATUS_PAUSE);
            vodPlayer.pause();
            cancelHideMessage(hideOnPause);
            phoneListener.stopListening();
        }
    }

    //从之前的位置继续播放
    public void resumePlay() {
        // Does nothing while playing; otherwise it restarts the hide delay, the timer and phone
        // listening that pausePlay stopped.
        if (!vodPlayer.isPlaying()) {
            vodPlayer.resume();
            scheduleHide();
            startProgressTimer();
            phoneListener.startListening();
        }
    }

    //销毁
    public void onDestroy() {
        // Unlike setPlayUrl, stopPlay(false) here keeps the last frame on screen.
        cancelHideMessage(true);
        stopProgressTimer();
        vodPlayer.stopPlay(false);
        phoneListener.stopListening();
    }

    public boolean isAutoHideController() {
        return autoHideController;
    }

    public void setAutoHideController(boolean autoHideController) {
        this.autoHideController = autoHideController;
    }

    /**
     * Returns the path of the primary external storage root.
     */
    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }



    /**
     * Static so the handler holds no strong reference to the view; once the view is collected,
     * queued messages are dropped.
     */
    private static class WeakPlayerHandler extends Handler {

        private final WeakReference<SuperVideoPlayer1> playerRef;

        public WeakPlayerHandler(SuperVideoPlayer1 player) {
            playerRef = new WeakReference<SuperVideoPlayer1>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null reference means the view is gone, so the message is skipped.
            SuperVideoPlayer1 thizWeak = playerRef.get();
            if (thizWeak != null) {
                if (msg.what == MSG_PROGRESS) {
                    thizWeak.updateProgress();
                } else if (msg.what == MSG_HIDE_CONTROLLER) {
                    thizWeak.hideController();
                }
            }
        }
    }

    /**
     * 更新进度条
     */
    private void updateProgress() {
        // The player reports seconds as floats, which are turned into whole milliseconds; e.g. a
        // 120 s duration and 30 s position give progress 30000 * 100 / 120000 = 25.
        int duration = (int) (vodPlayer.getDuration() * 1000);
        int currentPosition = (int) (vodPlayer.getCurrentPlaybackTime() * 1000);
        int bufferPosition = (int) (vodPlayer.getBufferDuration() * 1000);
        int progress = 0;
        int bufferProgress = 0;
        // With an unknown or zero duration, both percentages stay 0 and no division by zero
        // happens.
        if (duration > 0) {
            progress = currentPosition * 100 / duration;
            bufferProgress = bufferPosition * 100 / duration;
        }
    }

    /**
     * Always shows the cover layer: black while not playing, transparent while playing.
     */
    private void setCoverBackground(Boolean isPlaying) {
        coverView.setVisibility(VISIBLE);
        if (!isPlaying) {
            coverView.setBackgroundResource(android.R.color.black);
        } else {
            coverView.setBackgroundResource(android.R.color.transparent);
        }


    }

    private void hideController() {
        //隐藏控制栏
    }

    private void clearHideMessage() {
        uiHandler.removeMessages(MSG_HIDE_CONTROLLER);
    }

    /**
     * Removing first leaves at most one pending hide message, so each call restarts the 4000 ms
     * delay.
     */
    private void scheduleHide() {
        if (!isAutoHideController()) {
            return;
        }
        uiHandler.removeMessages(MSG_HIDE_CONTROLLER);
        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 4000);
    }

    /**
     * Removes any pending hide message.
     */
    private void cancelHideMessage(boolean updateGUI) {
        uiHandler.removeMessages(MSG_HIDE_CONTROLLER);
    }

    /**
     * Stopping first ensures at most one timer runs; the task fires at once, then every 1000 ms on
     * the timer's own thread, and the handler moves the work onto the UI thread.
     */
    private void startProgressTimer() {
        //开启计时器
        stopProgressTimer();
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(MSG_PROGRESS);
            }
        }, 0, 1000);
    }

    /**
     * Cancelling a Timer ends its thread, so a new Timer must be made for each start.
     */
    private void stopProgressTimer() {
        //结束计时器
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * A no-op AnimationListener.
     */
    private class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Builds a wrap-content, focusable popup holding the given bitmap, which a touch outside it
     * dismisses.
     */
    private void showSnapshot(Bitmap bitmap) {
        final PopupWindow pw = new PopupWindow(mContext);
        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(com.mivanix.partner.R.layout.layout_new_vod_snap, null);
        ImageView ivSnap = (ImageView) view.findViewById(com.mivanix.partner.R.id.iv_snap);
        ivSnap.setImageBitmap(bitmap);
        pw.setContentView(view);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
    }

    private void stopListenPhoneState() {
        // LISTEN_NONE unregisters the shared phoneListener from call-state updates.
        TelephonyManager tpm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        tpm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }

    private void startListenPhoneState() {
        TelephonyManager tpm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        tpm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * count is the listener's activityCount. IDLE resumes only when count >= 0; e.g. after one
     * stop with no resume, count is -1 and the player stays paused. RINGING and OFFHOOK always
     * pause.
     */
    private void onPhoneStateChanged(int state, int count) {
        TXVodPlayer player = vodPlayer;
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: {
                Log.d(TAG, "CALL_STATE_IDLE");
                if (player != null && count >= 0) {
                    player.resume();
                }
            }
            break;
            case TelephonyManager.CALL_STATE_RINGING: {
                Log.d(TAG, "CALL_STATE_RINGING");
                if (player != null) {
                    player.pause();
                }
            }
            break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.d(TAG, "CALL_STATE_OFFHOOK");
                if (player != null) {
                    player.pause();
                }
                break;
        }
    }

    /**
     * One object serves as both call-state listener and activity lifecycle callback, so call
     * handling can see the activity count.
     */
    static class PhoneAndLifecycleListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Counts up on each resume and down on each stop, starting at 0.
         */
        int activityCount;
        private WeakReference<SuperVideoPlayer1> playerRef;

        public PhoneAndLifecycleListener(SuperVideoPlayer1 player) {
            playerRef = new WeakReference<>(player);
        }

        public void startListening() {
            SuperVideoPlayer1 player = playerRef.get();
            if (player != null) {
                player.startListenPhoneState();
            }
        }

        public void stopListening() {
            SuperVideoPlayer1 player = playerRef.get();
            if (player != null) {
                player.stopListenPhoneState();
            }
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            SuperVideoPlayer1 player = playerRef.get();
            if (player != null) {
                player.onPhoneStateChanged(state, activityCount);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // For example, one resume then one stop brings the count from 0 to 1 and back to 0.
            activityCount++;
            Log.d("SuperVideoPlayer", "onActivityResumed" + activityCount);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            Log.d("SuperVideoPlayer", "onActivityStopped" + activityCount);
        }

        /**
         * True only when stops have outnumbered resumes, i.e. the count is below 0.
         */
        boolean isInBackground() {
            return activityCount < 0;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    private void logPlayerStatus(TXVodPlayer player, Bundle status) {
        // Builds one log line from the player's network-status bundle.
        String msg = player.toString() + " Current status"
                + " CPU:" + status.getString(TXLiveConstants.NET_STATUS_CPU_USAGE) //CPU 使用率
                + ", RES:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) + "*" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT)    //分辨率（宽*高）
                + ", SPD:" + status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps" //网络速度
                + ", FPS:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS) //帧率
                + ", ARA:" + status.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE) + "Kbps" //音频码率
                + ", VRA:" + status.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE) + "Kbps"; //视频码率
        Log.d(TAG, msg);
    }

    /**
     * 获取播放进度
     */
    public float getVideoProgress(){
        return videoProgress;
    }

    /**
     * 获取播放ID
     */
    public String getVideoID(){
        return videoID;
    }

    /**
     * Set from the bean in setVideoInfo and returned by getVideoID.
     */
    private String videoID;


    public void setVideoSattusListener(VideoSattusListener statusListener){
        this.statusListener = statusListener;
    }

    /**
     * 播放状态监听器
     */
    public interface  VideoSattusListener{
        /**
         * Receives one of the STATUS_* codes.
         */
        void callVideoStatus(int status);
    }

    public interface OnPlayInfoCallback{
        void onPlayInfoCallback(int curPos);
    }

    /**
     * Counts ACTION_DOWN events within one 200 ms window; the touch listener resets it to 0.
     */
    private int clickCount;
    /**
     * A plain Handler on the constructing thread, used only for the tap-timing runnables.
     */
    private Handler handler = new Handler();

    /**
     * Must run before setupPlayer, which uses vodPlayer.
     */
    private void initView(Context context){
        //0 初始化变量
        mContext = context;
        vodPlayer = new TXVodPlayer(context);
        uiHandler = new WeakPlayerHandler(this);

    }

    private void setupPlayer(){

        //1、 配置播放器
        playConfig = new TXVodPlayConfig();
        // Caps the player's cache at 5 items.
        playConfig.setMaxCacheItems(5);                            //最大缓存个数
        vodPlayer.setConfig(playConfig);

        //2、创建播放view
        videoView.onResume();
        videoView.onResume();
        vodPlayer.stopPlay(false);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION); // 按比例适配
        // Binds output to videoView and registers the event listener, so events reach
        // vodPlayListener only after this runs.
        vodPlayer.setPlayerView(videoView);
        vodPlayer.setVodListener(vodPlayListener);

        //3、 添加点击监听
        initViewListener();
    }

    private void initViewListener(){

        //4、添加点击事件: 用handler处理点击事件的触发
        videoView.setOnTouchListener(touchListener);

    }

    /**
     * Each ACTION_DOWN increments clickCount and posts a check 200 ms later. Two taps 100 ms
     * apart: the first check sees 2 and toggles play or pause, then clears the second check and
     * resets the count. A single tap sees 1; three taps match neither case. Returning false leaves
     * the touch unconsumed.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                clickCount++;
                //延时区分单击和双击
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickCount == 1) {
                            hideController();
                            onSingleTapConfirmed();
                        } else if (clickCount == 2) {
                            if (vodPlayer.isPlaying()) {
                                pausePlay();
                            } else {
                                resumePlay();
                            }
                        }
                        // Clears every pending runnable on this handler, so a later check from the
                        // same burst cannot act on the reset count.
                        handler.removeCallbacksAndMessages(null);
                        clickCount = 0;
                    }
                }, 200);
            }
            return false;
        }
    };

    private void onSingleTapConfirmed() {

    }

    /**
     * 设置标题
     */
    public void setVideoTitle(String title){

    }

}
