/*
 * Base activity for an anchor's push stream. onCreate reads the live id, head image and the push
 * and websocket address strings from intent extras, builds the main-thread handler, the live
 * operating interactor and the TXLivePusher, then calls initView. startPublish and stopPublish are
 * a pair that share mPublishing. The first starts the pusher, a once-a-second timer and the socket
 * service. The second undoes all three and also stops background music and the camera preview. A
 * failure to start and confirming the exit dialog both lead to endLive, which asks the server to
 * end the live, then shows a summary or finishes.
 */
package com.mivanix.partner.live.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.EndLiveInfo;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.live.impl.LiveOperatingImpl;
import com.mivanix.partner.live.interactor.LiveOperatingInteractor;
import com.mivanix.partner.live.websocket.JWebSocketClientService;
import com.mivanix.partner.live.widget.FinishDetailDialogFragment;
import com.tencent.liteav.demo.livebroadcast.xiaozhibo.common.utils.TCUtils;
import com.tencent.rtmp.TXLivePusher;

/**
 * 主播推流基类：推流、直播计时、直播间消息连接与结束直播
 */
public class TCBaseAnchorActivity extends Activity implements View.OnClickListener {

    protected TXLivePusher mLivePusher;
    protected LiveOperatingInteractor mLiveOperatingInteractor;
    protected Handler mMainHandler;
    protected MovableView mMovableView;
    /**
     * The four strings are filled from intent extras in onCreate and are null when an extra is
     * absent. The push and socket addresses are passed on as they are.
     */
    protected String mLiveId;
    protected String mHeadImageUrl;
    protected String mPushUrl;
    protected String mWebSocketUrl;

    /**
     * Wall-clock time taken on a successful startPublish; the timer measures elapsed time from
     * here.
     */
    private long mStartPushTime;
    /**
     * Last elapsed seconds reported by the timer. endLive falls back to this value when the server
     * returns no positive duration.
     */
    private long mBroadcastingTimeS;
    /**
     * Stops startPublish from starting twice, and tells onDestroy whether stopPublish still has to
     * run.
     */
    private boolean mPublishing;

    /**
     * Runs on the main handler and reposts itself every second until stopPublish removes it.
     * Example: with the start at 0 ms, a run at 65,400 ms passes 65 (integer division) to
     * updateBroadcastTime.
     */
    private final Runnable mBroadcastTimer = new Runnable() {
        @Override
        public void run() {
            updateBroadcastTime((System.currentTimeMillis() - mStartPushTime) / 1000);
            mMainHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLiveId = getIntent().getStringExtra("live_id");
        mHeadImageUrl = getIntent().getStringExtra("user_img");
        mPushUrl = getIntent().getStringExtra("push_url");
        mWebSocketUrl = getIntent().getStringExtra("websocket_url");
        // Bound to the main looper, so the timer runs and reposts on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
        mLiveOperatingInteractor = new LiveOperatingImpl();
        mLivePusher = new TXLivePusher(this);
        // Called last, after the pusher and interactor exist, so an initView override can use
        // them.
        initView();
    }

    /**
     * 子类先设置布局，再由这里找到公共控件并设置点击
     */
    protected void initView() {
        mMovableView = (MovableView) findViewById(R.id.anchor_movable_view);
        int[] clickIds = {R.id.btn_close, R.id.anchor_btn_flash, R.id.switch_cam, R.id.btn_audio_effect,
                R.id.btn_audio_ctrl, R.id.anchor_rl_controllLayer, R.id.beauty_btn, R.id.btn_audio_close};
        // An id missing from a subclass layout gives null and is skipped, so one base list serves
        // layouts that have fewer controls.
        for (int id : clickIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * 开始推流，开始计时并连接直播间消息
     */
    protected void startPublish() {
        // A second call while publishing does nothing, so the timer is not posted twice and the
        // socket service is not started again.
        if (mPublishing) {
            return;
        }
        int ret = mLivePusher.startPusher(mPushUrl);
        // A non-zero result means publishing did not start. The flag stays false, and the failure
        // path offers only ending the live.
        if (ret != 0) {
            onPublishFailed(ret, "推流地址不合法");
            return;
        }
        // The flag and start time are set before the timer is posted, so its first run measures
        // from this start (about 0 seconds).
        mPublishing = true;
        mStartPushTime = System.currentTimeMillis();
        mMainHandler.post(mBroadcastTimer);
        JWebSocketClientService.startSocketService(this, mWebSocketUrl);
    }

    protected void stopPublish() {
        // The timer is removed first, so no further tick changes the elapsed seconds once
        // publishing stops.
        mMainHandler.removeCallbacks(mBroadcastTimer);
        JWebSocketClientService.stopSocketService(this);
        releaseAudio();
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
        // stopPublish has no guard of its own, so onPublishFailed can call it even though the flag
        // was never set. The flag is cleared last.
        mPublishing = false;
    }

    protected void releaseAudio() {
        mLivePusher.stopBGM();
    }

    protected void onResumeCamera() {
        mLivePusher.resumePusher();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming goes through the overridable hook, while pausing always calls pausePusher
        // directly.
        onResumeCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLivePusher.pausePusher();
    }

    protected void updateBroadcastTime(long broadcastingTimeS) {
        // The base class only stores the value. If an override skips super, mBroadcastingTimeS
        // stays 0, and endLive's fallback duration is then 0.
        mBroadcastingTimeS = broadcastingTimeS;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * @param isError 推流出错时只能结束直播
     */
    protected void showExitDialog(String message, boolean isError) {
        // Not cancelable, so the dialog closes only through a button, and confirming always runs
        // endLive.
        CommonDialog.Builder builder = new CommonDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton("确定", (d, which) -> endLive());
        // On an error there is no cancel button, so ending the live is the only choice left.
        if (!isError) {
            builder.setNegativeButton("取消", null);
        }
        builder.create().show();
    }

    protected void onPublishFailed(int code, String errorMsg) {
        // Stops publishing before showing the dialog, so the timer, socket and pusher are already
        // down while the message is read.
        stopPublish();
        showExitDialog(errorMsg, true);
    }

    /**
     * 停止推流并结束直播，显示本场直播的时长、点赞与观看人数
     */
    private void endLive() {
        // Publishing stops before the request, so the stream ends locally even if the server call
        // fails. On error the activity finishes; on success the summary dialog is shown.
        stopPublish();
        mLiveOperatingInteractor.doEndLive(mLiveId, new LiveOperatingInteractor.DoEndLiveCallBack() {
            @Override
            public void onDoEndLiveSuccess(EndLiveInfo info) {
                // With the activity already finishing, or no info returned, there is no summary to
                // show, so it just finishes.
                if (isFinishing() || info == null) {
                    finish();
                    return;
                }
                Bundle args = new Bundle();
                // A positive server duration wins; otherwise the local seconds are used. For
                // example, a duration of 0 with 125 timer seconds formats 125.
                args.putString("time", TCUtils.formattedTime(info.getDuration() > 0 ? info.getDuration() : mBroadcastingTimeS));
                args.putString("heartCount", String.valueOf(info.getLiveFriendlyNumber()));
                args.putString("totalMemberCount", String.valueOf(info.getLiveLookNumber()));
                FinishDetailDialogFragment dialog = new FinishDetailDialogFragment();
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "FinishDetailDialogFragment");
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.showToast(msg);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops only if still publishing, because endLive and onPublishFailed have already stopped
        // and cleared the flag.
        if (mPublishing) {
            stopPublish();
        }
    }

    /**
     * 可拖动的计时面板，拖动中不刷新其内容
     */
    public static class MovableView extends FrameLayout {
        /**
         * Raw screen coordinates of the previous event. Each move adds the delta since then to the
         * translation.
         */
        private float lastX;
        private float lastY;
        /**
         * Becomes true on the first move and false on any action that is neither down nor move,
         * such as up or cancel.
         */
        private boolean moving;

        public MovableView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public boolean isMoving() {
            return moving;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    // Consuming the down event is what lets this view receive the move events that
                    // follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    moving = true;
                    // Example: translationX 10, lastX 200 and rawX 230 give translationX 40, after
                    // which lastX becomes 230.
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                default:
                    moving = false;
                    return super.onTouchEvent(event);
            }
        }
    }
}
