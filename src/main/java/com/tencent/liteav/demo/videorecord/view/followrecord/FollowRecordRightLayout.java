/*
 * Right-hand control column of the recording screen, with beauty, camera flip and flash buttons.
 * Clicks are routed through onClick. Beauty goes to the host's
 * IRecordRightLayout.OnItemClickListener, while flip and flash act directly on the shared
 * VideoRecordSDK recorder when one exists. mFrontCameraFlag and mIsTorchOpenFlag mirror camera and
 * torch state. The flash button starts disabled because the front camera is assumed at start, and
 * it is enabled only while the rear camera is active.
 */
package com.tencent.liteav.demo.videorecord.view.followrecord;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.videorecord.R;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordRightLayout;
import com.tencent.ugc.TXUGCRecord;

public class FollowRecordRightLayout extends RelativeLayout implements View.OnClickListener, IRecordRightLayout {
    private static final String TAG = "RecordRightLayout";

    private Activity mActivity;
    private IRecordRightLayout.OnItemClickListener mOnItemClickListener;

    /**
     * Assumed true at start; each flip toggles it and passes the new value to the recorder.
     */
    private boolean mFrontCameraFlag = true;
    private boolean mIsTorchOpenFlag;  // 默认关闭闪光灯
    private RelativeLayout mLayoutBeauty;    // 美颜按钮布局
    private ImageView mImageBeauty;          // 美颜按钮
    private TextView mTextBeauty;            // 美颜描述
    private RelativeLayout layoutCameraFlip;    // 翻转
    private ImageView ivCameraFlip;
    private TextView tvCameraFlip;
    private RelativeLayout layoutFlash; // 闪光灯开关
    private ImageView ivFlash;
    private TextView tvFlash;

    public FollowRecordRightLayout(Context context) {
        super(context);
        initViews();
    }

    public FollowRecordRightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FollowRecordRightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        mActivity = (Activity) getContext();
        inflate(mActivity, R.layout.follow_record_right_layout, this);

        ivCameraFlip = (ImageView) findViewById(R.id.iv_camera_flip);
        tvCameraFlip = (TextView) findViewById(R.id.tv_camera_flip);
        layoutCameraFlip = (RelativeLayout) findViewById(R.id.layout_camera_flip);
        layoutCameraFlip.setOnClickListener(this);
        mLayoutBeauty = (RelativeLayout) findViewById(R.id.layout_beauty);
        mImageBeauty = (ImageView) findViewById(R.id.iv_beauty);
        mTextBeauty = (TextView) findViewById(R.id.tv_beauty);
        mLayoutBeauty.setOnClickListener(this);

        ivFlash = (ImageView) findViewById(R.id.iv_flash);
        tvFlash = (TextView) findViewById(R.id.tv_flash);
        layoutFlash = (RelativeLayout) findViewById(R.id.layout_flash);
        layoutFlash.setOnClickListener(this);

        // Disabled at start to match the assumed front camera; switchCamera enables it when
        // switching to the rear camera.
        layoutFlash.setEnabled(false);
    }

    @Override
    public void onClick(@NonNull View v) {
        int viewId = v.getId();
        if ( viewId == R.id.layout_beauty ) {
            // The item listener must be set before the beauty button is tapped, since it is called
            // directly.
            mOnItemClickListener.onShowBeautyPanel();
        } else if ( viewId == R.id.layout_camera_flip ) {
            switchCamera();
        } else if ( viewId == R.id.layout_flash ) {
            toggleTorch();
        }
    }

    /**
     * 切换前后摄像头
     */
    private void switchCamera() {
        mFrontCameraFlag = !mFrontCameraFlag;
        // The torch flag is cleared on every flip, so the first flash tap after switching to the
        // rear camera always asks for the torch to turn on.
        mIsTorchOpenFlag = false;
        if ( mFrontCameraFlag ) {
            layoutFlash.setEnabled(false);
            ivFlash.setImageResource(R.drawable.icon_record_flash_disable);
            tvFlash.setTextColor(mActivity.getResources().getColor(R.color.sound_effects_text_nomal));
        } else {
            layoutFlash.setEnabled(true);
            ivFlash.setImageResource(R.drawable.record_flash_selector);
            tvFlash.setTextColor(mActivity.getResources().getColor(R.color.ugckit_white));
        }

        // With no recorder available only the UI and the flag change, and the camera itself is not
        // switched.
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        if( recorder != null ){
            recorder.switchCamera(mFrontCameraFlag);
        }
    }

    /**
     * 切换闪光灯开关
     */
    private void toggleTorch() {
        // The flag is flipped first, and the icon and the recorder call follow the new value; the
        // text stays white either way, so only the icon shows the torch state.
        mIsTorchOpenFlag = !mIsTorchOpenFlag;
        if ( mIsTorchOpenFlag ) {
            ivFlash.setImageResource(R.drawable.icon_record_flash_close);
            tvFlash.setTextColor(mActivity.getResources().getColor(R.color.ugckit_white));

            TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
            if( recorder != null ){
                recorder.toggleTorch(true);
            }
        } else {
            ivFlash.setImageResource(R.drawable.record_flash_selector);
            tvFlash.setTextColor(mActivity.getResources().getColor(R.color.ugckit_white));

            TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
            if( recorder != null ){
                recorder.toggleTorch(false);
            }
        }
    }

    /**
     * Clears the flag and makes no recorder call; the icon is reset only on the rear camera,
     * because the front camera keeps the disabled flash icon set by switchCamera.
     */
    public void closeTorch(){
        if( mIsTorchOpenFlag ){
            mIsTorchOpenFlag = false;
            if ( !mFrontCameraFlag ) {
                ivFlash.setImageResource(R.drawable.record_flash_selector);
                tvFlash.setTextColor(mActivity.getResources().getColor(R.color.ugckit_white));
            }
        }
    }

    /**
     * 设置右侧按钮的点击监听器
     *
     * @param listener 监听器
     */
    @Override
    public void setOnItemClickListener(IRecordRightLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    /**
     * 设置美颜按钮图标
     * @param resId 图标ID
     */
    @Override
    public void setBeautyIconResource(int resId) {
        mImageBeauty.setImageResource(resId);
    }

    /**
     * 设置美颜按钮文字大小
     * @param size 字体大小，单位Sp
     */
    @Override
    public void setBeautyTextSize(int size) {
        mTextBeauty.setTextSize(size);
    }

    /**
     * 设置美颜按钮描述文字颜色
     * @param resId 颜色ID
     */
    @Override
    public void setBeautyTextColor(int resId) {
        // Takes a color resource id and resolves it here, unlike setBeautyIconResource, which
        // takes a drawable id.
        mTextBeauty.setTextColor(getResources().getColor(resId));
    }

    /**
     * 隐藏美颜按钮
     */
    public void disableBeauty() {
        // GONE rather than INVISIBLE, so the beauty button also gives up its space in the column.
        mLayoutBeauty.setVisibility(GONE);
    }

    public void disableAspect() {

    }

    public void disableRecordMusic() {

    }

    public void disableRecordSoundEffect() {

    }

    @Override
    public void setMusicIconEnable(boolean enable) {

    }

    @Override
    public void setAspectIconList(int[] res) {

    }

    @Override
    public void setMusicIconResource(int resId) {

    }

    @Override
    public void setAspectIconEnable(boolean enable) {

    }

    @Override
    public void setMusicTextSize(int size) {

    }

    @Override
    public void setMusicTextColor(int resId) {

    }

    @Override
    public void setAspectTextSize(int size) {

    }

    @Override
    public void setAspectTextColor(int resId) {

    }

    @Override
    public void setSoundEffectIconEnable(boolean enable) {

    }

    @Override
    public void setSoundEffectIconResource(int resId) {

    }

    @Override
    public void setSoundEffectTextSize(int size) {

    }

    @Override
    public void setSoundEffectTextColor(int resId) {

    }
}
