/*
 * Runs the anchor's camera push screen: it shows the local camera preview, applies default beauty
 * settings, starts publishing once record permission is held, and keeps a blinking record dot and
 * an elapsed-time label while live. The overrides hook into the base activity's lifecycle.
 * onCreate wires the beauty panel to the pusher, then starts publishing and loads the room's
 * activity banner. onResumeCamera starts the blink, and onPublishFailed and onDestroy stop it.
 * Buttons go through onClick, which closes the beauty panel before most actions, while the
 * background-music panel takes picker results in onActivityResult and is hidden by touches above
 * it.
 */
package com.mivanix.partner.live.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.LiveActivity;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.live.interactor.LiveOperatingInteractor;
import com.mivanix.partner.live.widget.BeautyPanelProxy;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.liteav.demo.livebeauty.BeautyPanel;
import com.tencent.liteav.demo.livebroadcast.xiaozhibo.common.utils.TCUtils;
import com.tencent.liteav.demo.livebroadcast.xiaozhibo.music.TCAudioControl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

/**
 * 摄像采集的视频输出推流界面
 */

public class TCCameraAnchorActivity extends
        TCBaseAnchorActivity {

    private static final String TAG = "TCCameraAnchorActivity";
    private TXCloudVideoView mTXCloudVideoView;
    private Button flashButton;
    private TextView broadcastingTime;
    private ImageView headIcon;
    private ImageView recordBall;
    private ObjectAnimator blinkAnimator;
    private TCAudioControl mAudioCtrl;
    private LinearLayout audioPluginLayout;
    /**
     * Torch state as last accepted by the pusher; it is flipped only when enableTorch reports
     * success.
     */
    private boolean flashOn;
    private boolean unusedFlag;
    private BeautyPanel beautyPanel;

    private View layoutActivity;
    private TextView activityTopText;
    private TextView activityBottomText;

    /**
     * Launches this screen with the live ID, head image, push URL and websocket URL as string
     * extras under the keys live_id, user_img, push_url and websocket_url.
     */
    public static void start(Context context, String liveID, String headImage, String pushUrl, String websocketUrl) {
        Intent intent = new Intent(context, TCCameraAnchorActivity.class);
        intent.putExtra("live_id", liveID);
        intent.putExtra("user_img", headImage);
        intent.putExtra("push_url", pushUrl);
        intent.putExtra("websocket_url", websocketUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, since a theme only affects views inflated
        // after it is set.
        setTheme(R.style.BeautyTheme);
        super.onCreate(savedInstanceState);
        // beautyPanel must already be assigned by initView at this point; the proxy lets the
        // panel's controls act on mLivePusher.
        BeautyPanelProxy beautyProxy = new BeautyPanelProxy(mLivePusher);
        beautyPanel.setProxy(beautyProxy);
        // Publishing starts first; the banner request that follows completes asynchronously and
        // only changes layoutActivity.
        startPublish();
        loadLiveActivity();
    }

    @Override
    protected void initView() {
        // The layout goes in before super.initView and the lookups below, so every findViewById
        // here resolves against it.
        setContentView(R.layout.activity_camera_anchor);
        super.initView();
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);

        //设置控件默认状态
        flashButton = (Button) findViewById(R.id.anchor_btn_flash);
        broadcastingTime = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
        // Shows a zero time until updateBroadcastTime supplies the first value.
        broadcastingTime.setText(String.format(Locale.US, "%s", "00:00:00"));
        recordBall = (ImageView) findViewById(R.id.anchor_iv_record_ball);
        headIcon = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        loadHeadIcon(headIcon, mHeadImageUrl);
        mAudioCtrl = (TCAudioControl) findViewById(R.id.anchor_audio_control);
        audioPluginLayout = (LinearLayout) findViewById(R.id.anchor_ll_audio_plugin);
        beautyPanel = (BeautyPanel) findViewById(R.id.beauty_panel);

        layoutActivity = findViewById(R.id.layout_activity);
        activityTopText = (TextView) findViewById(R.id.tv_activity_top);
        activityBottomText = (TextView) findViewById(R.id.tv_activity_bottom);
    }

    private void loadHeadIcon(ImageView headImg, String headImgUrl) {
        // Center-cropped load with the default head drawable as placeholder.
        ImageLoader.loadCenterCropWithPlaceholder(this, headImgUrl, R.drawable.icon_im_head_default, headImg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the endlessly repeating blink and drops every pending message and callback on the
        // main handler (a null token matches all), so nothing runs against this destroyed screen.
        stopRecordBlink();
        if (mMainHandler != null)
            mMainHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void startPublish() {
        // TCAudioControl负责处理背景音乐的播放
        mAudioCtrl.setPusher(mLivePusher);

        // 开启本地预览
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        // The preview starts before the permission check below, so the camera shows even while
        // publishing waits for permission.
        mLivePusher.startLocalPreview(true, mTXCloudVideoView);

        // 开启美颜
        BeautyParams params = new BeautyParams();
        // A fresh BeautyParams supplies the default style and levels, each pushed to the beauty
        // manager separately; the panel's proxy can change them later.
        mLivePusher.getBeautyManager().setBeautyStyle(params.mBeautyStyle);
        mLivePusher.getBeautyManager().setBeautyLevel(params.mBeautyLevel);
        mLivePusher.getBeautyManager().setWhitenessLevel(params.mWhiteLevel);
        mLivePusher.getBeautyManager().setRuddyLevel(params.mRuddyLevel);
        mLivePusher.getBeautyManager().setFaceSlimLevel(params.mFaceSlimLevel);
        mLivePusher.getBeautyManager().setEyeScaleLevel(params.mBigEyeLevel);

        // Publishing goes ahead only with record permission; otherwise onRequestPermissionsResult
        // for request code 100 calls this method again once every permission is granted, which
        // also repeats the preview and beauty setup above.
        if (TCUtils.checkRecordPermission(this)) {
            super.startPublish();
        }
    }


    @Override
    protected void releaseAudio() {
        // After this mAudioCtrl is null; dispatchTouchEvent, onActivityResult and the
        // btn_audio_ctrl branch check for that.
        super.releaseAudio();
        // 释放背景音乐控件
        if (mAudioCtrl != null) {
            mAudioCtrl.unInit();
            mAudioCtrl.setPusher(null);
            mAudioCtrl = null;
        }
    }

    @Override
    protected void onResumeCamera() {
        super.onResumeCamera();
        // Each camera resume restarts the record-dot blink.
        startRecordBlink();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击伴音面板上方区域时隐藏伴音面板
        if (mAudioCtrl != null && mAudioCtrl.getVisibility() != View.GONE) {
            // getRawY is in screen coordinates, so it is compared with the panel's top on screen.
            int[] location = new int[2];
            mAudioCtrl.getLocationOnScreen(location);
            if (ev.getRawY() < location[1]) {
                mAudioCtrl.setVisibility(View.GONE);
            }
        }
        // The touch is still dispatched normally after the panel is hidden, so the tap also
        // reaches the view beneath it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; request code 1 is the background music pick, whose Uri is
        // handed to the audio control.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {//处理背景音乐
                    if (data == null) {
                        Log.e(TAG, "null data");
                        return;
                    }

                    Uri uri = data.getData();
                    //用户选择背景音乐后启动播放
                    if (mAudioCtrl != null) {
                        mAudioCtrl.processActivityResult(uri);
                    } else {
                        Log.e(TAG, "NULL Pointer! Get Music Failed");
                    }
                    break;
                }
            }
        }
    }

    private void startRecordBlink() {
        // Cancels any running animator first, so repeated resumes never leave two animators
        // driving recordBall.
        stopRecordBlink();
        // Alpha goes 1 to 0 and back to 1 over 1000 ms, repeating until cancelled: one fade-out
        // and fade-in per second.
        blinkAnimator = ObjectAnimator.ofFloat(recordBall, "alpha", 1.f, 0.f, 1.f);
        blinkAnimator.setDuration(1000);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.start();
    }

    private void stopRecordBlink() {
        // cancel leaves the reference in place; startRecordBlink replaces it with a new animator.
        if (blinkAnimator != null)
            blinkAnimator.cancel();
    }

    @Override
    protected void updateBroadcastTime(long broadcastingTimeS) {
        super.updateBroadcastTime(broadcastingTimeS);
        // While the movable view reports it is moving, the label is left as it is; the first call
        // after it stops writes the current time.
        if (!mMovableView.isMoving()) {
            broadcastingTime.setText(TCUtils.formattedTime(broadcastingTimeS));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close: {//关闭直播
                // Most buttons first close the beauty panel so it does not stay open over the
                // action being taken.
                if (beautyPanel.isShown()) {
                    beautyPanel.setVisibility(View.GONE);
                }
                String message = "当前正在直播，是否退出直播？";
                showExitDialog(message, false);
                break;
            }
            case R.id.anchor_btn_flash: {
                // 开启闪光灯，失败则提示
                if (beautyPanel.isShown()) {
                    beautyPanel.setVisibility(View.GONE);
                }
                // The torch is asked for the opposite of flashOn; if the pusher is missing or
                // refuses, flashOn and the button image stay unchanged and a failure toast
                // appears.
                if (mLivePusher == null || !mLivePusher.enableTorch(!flashOn)) {
                    Toast.makeText(getApplicationContext(), "打开闪光灯失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                flashOn = !flashOn;
                // Swaps the button background to match the new torch state.
                flashButton.setBackgroundDrawable(getResources().getDrawable(flashOn ? R.drawable.flash_on : R.drawable.flash_off));
                break;
            }
            case R.id.switch_cam: {//切换前后置摄像头
                if (beautyPanel.isShown()) {
                    beautyPanel.setVisibility(View.GONE);
                }
                if (mLivePusher != null) {
                    mLivePusher.switchCamera();
                }
                break;
            }
            case R.id.btn_audio_effect: { // 背景音乐面板显/隐 切换
                if (beautyPanel.isShown()) {
                    beautyPanel.setVisibility(View.GONE);
                }
                boolean isVisible = mAudioCtrl.getVisibility() == View.VISIBLE;
                mAudioCtrl.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                break;
            }
            case R.id.btn_audio_ctrl:{ // 背景音乐控制
                if (beautyPanel.isShown()) {
                    beautyPanel.setVisibility(View.GONE);
                }
                if (mAudioCtrl != null) {
                    boolean isVisible = mAudioCtrl.getVisibility() == View.VISIBLE;
                    mAudioCtrl.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                }
                break;
            }
            case R.id.anchor_rl_controllLayer: {//点击屏幕，隐藏美颜面板
                if (beautyPanel.isShown()) {
                    beautyPanel.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.beauty_btn: {//美颜面板显/隐 切换
                if (beautyPanel.isShown()) {
                    beautyPanel.setVisibility(View.GONE);
                } else {
                    beautyPanel.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.btn_audio_close: {// 关闭背景音乐
                if (beautyPanel.isShown()) {
                    beautyPanel.setVisibility(View.GONE);
                }
                // 停止播放背景音乐，同时隐藏伴音控制面板
                mAudioCtrl.stopBGM();
                audioPluginLayout.setVisibility(View.GONE);
                mAudioCtrl.setVisibility(View.GONE);
                break;
            }
            default:
                // Clicks on other views are handled by the base activity.
                super.onClick(v);
        }
    }

    @Override
    protected void onPublishFailed(int code, String errorMsg) {
        // The blink stops before the base class handles the failure.
        stopRecordBlink();
        super.onPublishFailed(code, errorMsg);
    }

    /**
     * 动态申请权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the base class.
        if (requestCode != 100) {
            return;
        }
        // One denied permission fails publishing with code -1314 and stops; when all are granted,
        // or grantResults is empty, startPublish runs again and rechecks record permission.
        // Example: results GRANTED, DENIED fail at the second entry.
        for (int ret : grantResults) {
            if (ret != PackageManager.PERMISSION_GRANTED) {
                onPublishFailed(-1314, "获取权限失败");
                return;
            }
        }

        startPublish();
    }

    /**
     * 加载直播间活动信息
     */
    private void loadLiveActivity() {
        mLiveOperatingInteractor.getLiveActivity(mLiveId, new LiveOperatingInteractor.GetLiveActivityCallBack() {
            @Override
            public void onGetLiveActivitySuccess(LiveActivity liveActivity) {
                // The banner shows only when an activity is reported with isActivity 1; a null
                // result or any other flag hides it.
                if (liveActivity != null && liveActivity.getIsActivity() == 1) {
                    layoutActivity.setVisibility(View.VISIBLE);
                    // Type 0 shows the tag on top over one bottom background; type 2 shows the
                    // content on top and the tag below on another background; any other type shows
                    // the banner with its texts as they are in the layout.
                    if (liveActivity.getActivityType() == 0) {
                        activityTopText.setText(liveActivity.getActivityTag());
                        activityBottomText.setBackgroundResource(R.mipmap.ic_live_activity_bottom_qiang);
                    } else if (liveActivity.getActivityType() == 2) {
                        activityTopText.setText(liveActivity.getActivityContent());
                        activityBottomText.setText(liveActivity.getActivityTag());
                        activityBottomText.setBackgroundResource(R.mipmap.ic_live_activity_bottom);
                    }

                    // Tapping the banner opens a notice rather than a preview.
                    layoutActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPreviewNotice();
                        }
                    });
                } else {
                    layoutActivity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed request hides the banner.
                layoutActivity.setVisibility(View.GONE);
            }
        });
    }

    private void showPreviewNotice() {
        // Empty title; the message says preview would interrupt the live stream, is not supported,
        // and should be viewed from the audience side.
        CommonTipsShowDialog dialog = new CommonTipsShowDialog(TCCameraAnchorActivity.this, "", "预览将打断直播，暂不支持，请前往观众端查看");
        dialog.show();
    }
}
