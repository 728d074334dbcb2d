/*
 * The side toolbar of the record screen, with beauty, music, sound effect, camera flip, flash,
 * aspect and speed controls. Camera flip and flash are handled here: they update the UI and then
 * drive the recorder from VideoRecordSDK. Beauty, music, sound effect and aspect choices go to the
 * caller's IRecordRightLayout.OnItemClickListener. A chosen speed goes into the shared
 * UGCKitRecordConfig and the SDK. The speed and aspect pickers report back to this class, which
 * keeps at most one of them open at a time. The remaining setters restyle or hide the individual
 * controls.
 */
package com.tencent.liteav.demo.videorecord.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.videorecord.R;
import com.tencent.qcloud.ugckit.module.record.AspectView;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordRightLayout;
import com.tencent.ugc.TXUGCRecord;

/**
 * Listens to its own tap targets and to both pickers, so onAspectOpen and onSpeedOpen can close
 * the other picker.
 */
public class EPRecordRightLayout extends RelativeLayout implements View.OnClickListener, IRecordRightLayout,
        EPRecordSpeedView.OnSpeedSelectListener, AspectView.OnAspectListener {
    private static final String TAG = "RecordRightLayout";

    /**
     * Used only to resolve colours when the flash control is restyled.
     */
    private Activity mActivity;

    private RelativeLayout mLayoutBeauty;
    private ImageView mImageBeauty;
    private TextView mTextBeauty;

    private RelativeLayout mLayoutMusic;
    private ImageView mImageMusic;
    private TextView mTextMusic;
    private ImageView mImageMusicMask;

    private RelativeLayout mLayoutSoundEffect;
    private ImageView mImageSoundEffect;
    private TextView mTextSoundEffect;

    // 标记闪光灯是否开启
    private boolean mIsTorchOpenFlag;

    private EPRecordSpeedView mSpeedView;
    private AspectView mAspectView;

    // 标记前后置摄像头，true=前置，false=后置
    private boolean mFrontCameraFlag = true;

    private ImageView ivCameraFlip;
    private TextView tvCameraFlip;
    private RelativeLayout layoutCameraFlip;

    private ImageView ivFlash;
    private TextView tvFlash;
    private RelativeLayout layoutFlash;

    /**
     * onClick and onAspectSelect call this listener without a null check, so it must be set before
     * any beauty, music, sound effect or aspect tap.
     */
    private IRecordRightLayout.OnItemClickListener mOnItemClickListener;

    public EPRecordRightLayout(Context context) {
        super(context);
        initViews();
    }

    public EPRecordRightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EPRecordRightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Same Activity cast as the other views here; the layout must be created with an Activity
        // context.
        mActivity = (Activity) getContext();
        inflate(mActivity, R.layout.ep_record_right_layout, this);

        ivCameraFlip = findViewById(R.id.iv_camera_flip);
        tvCameraFlip = findViewById(R.id.tv_camera_flip);
        layoutCameraFlip = findViewById(R.id.layout_camera_flip);
        layoutCameraFlip.setOnClickListener(this);

        mLayoutBeauty = (RelativeLayout) findViewById(R.id.layout_beauty);
        mImageBeauty = (ImageView) findViewById(R.id.iv_beauty);
        mTextBeauty = (TextView) findViewById(R.id.tv_beauty);
        mLayoutBeauty.setOnClickListener(this);

        ivFlash = findViewById(R.id.iv_flash);
        tvFlash = findViewById(R.id.tv_flash);
        layoutFlash = findViewById(R.id.layout_flash);
        layoutFlash.setOnClickListener(this);
        // Flash starts disabled because mFrontCameraFlag starts true (front camera). switchCamera
        // enables it only on the back camera.
        layoutFlash.setEnabled(false);

        mAspectView = (AspectView) findViewById(R.id.aspect_view);
        mAspectView.setOnAspectListener(this);

        mLayoutMusic = (RelativeLayout) findViewById(R.id.layout_music);
        mImageMusic = (ImageView) findViewById(R.id.iv_music);
        mTextMusic = (TextView) findViewById(R.id.tv_music);
        mLayoutMusic.setOnClickListener(this);
        // This mask sits over the music icon and is shown or hidden by setMusicIconEnable to mark
        // the icon as disabled.
        mImageMusicMask = (ImageView) findViewById(R.id.iv_music_mask);

        mSpeedView = (EPRecordSpeedView) findViewById(R.id.speed_view);
        mSpeedView.setOnSpeedSelectListener(this);

        mLayoutSoundEffect = (RelativeLayout) findViewById(R.id.layout_sound_effect);
        mImageSoundEffect = (ImageView) findViewById(R.id.iv_sound_effect);
        mTextSoundEffect = (TextView) findViewById(R.id.tv_sound_effect);
        mLayoutSoundEffect.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        // Camera flip and flash are handled in this class; beauty, music and sound effect taps are
        // only forwarded to the item listener.
        int id = view.getId();
        if (id == R.id.layout_beauty) {
            mOnItemClickListener.onShowBeautyPanel();
        } else if (id == R.id.layout_music) {
            mOnItemClickListener.onShowMusicPanel();
        } else if (id == R.id.layout_sound_effect) {
            mOnItemClickListener.onShowSoundEffectPanel();
        } else if (id == R.id.layout_camera_flip) { // 前后摄像头切换
            switchCamera();
        } else if (id == R.id.layout_flash) { // 闪光灯
            toggleTorch();
        }
    }

    /**
     * Flips the camera flag, restyles the flash control, and then tells the recorder. For example,
     * starting on the front camera (true), one tap gives false, which enables flash with the
     * selector image and white text. The torch flag is cleared on every switch, so the first flash
     * tap after a switch turns the torch on. If VideoRecordSDK has no recorder yet, only the flag
     * and the UI change.
     */
    private void switchCamera() {
        mFrontCameraFlag = !mFrontCameraFlag;
        mIsTorchOpenFlag = false;

        if (mFrontCameraFlag) {
            layoutFlash.setEnabled(false);
            ivFlash.setImageResource(R.drawable.icon_record_flash_disable);
            tvFlash.setTextColor(mActivity.getResources().getColor(R.color.sound_effects_text_nomal));
        } else {
            layoutFlash.setEnabled(true);
            ivFlash.setImageResource(R.drawable.record_flash_selector);
            tvFlash.setTextColor(mActivity.getResources().getColor(R.color.ugckit_white));
        }

        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        if (recorder != null) {
            recorder.switchCamera(mFrontCameraFlag);
        }
    }

    /**
     * Flips the torch flag, then shows the close icon when on or the selector when off, and passes
     * the new state to the recorder if one exists. The text colour is white in both branches.
     */
    private void toggleTorch() {
        mIsTorchOpenFlag = !mIsTorchOpenFlag;
        if (mIsTorchOpenFlag) {
            ivFlash.setImageResource(R.drawable.icon_record_flash_close);
            tvFlash.setTextColor(mActivity.getResources().getColor(R.color.ugckit_white));
            TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
            if (recorder != null) {
                recorder.toggleTorch(true);
            }
        } else {
            ivFlash.setImageResource(R.drawable.record_flash_selector);
            tvFlash.setTextColor(mActivity.getResources().getColor(R.color.ugckit_white));
            TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
            if (recorder != null) {
                recorder.toggleTorch(false);
            }
        }
    }

    /**
     * Only clears the flag and, on the back camera, restores the off icon. It does not call the
     * recorder. When the torch is already off it does nothing.
     */
    public void closeTorch() {
        if (mIsTorchOpenFlag) {
            mIsTorchOpenFlag = false;
            if (!mFrontCameraFlag) {
                ivFlash.setImageResource(R.drawable.record_flash_selector);
                tvFlash.setTextColor(mActivity.getResources().getColor(R.color.ugckit_white));
            }
        }
    }

    @Override
    public void onAspectOpen() {
        // Keeps the pickers exclusive: opening the aspect picker closes the speed picker.
        mSpeedView.closeSpeed();
    }

    @Override
    public void onAspectSelect(int aspect) {
        // The aspect index from AspectView is passed on unchanged.
        mOnItemClickListener.onAspectSelect(aspect);
    }

    @Override
    public void onSpeedOpen() {
        // EPRecordSpeedView calls this on every toggle, opening or closing, so the aspect picker
        // is closed in both cases.
        mAspectView.closeAspect();
    }

    @Override
    public void onSpeedSelect(int speed) {
        // Writes the index (0 slowest to 4 fastest, from EPRecordSpeedView) both to the shared
        // config singleton and to the SDK, so later config reads and the live recorder agree.
        UGCKitRecordConfig.getInstance().mRecordSpeed = speed;
        VideoRecordSDK.getInstance().setRecordSpeed(speed);
    }

    @Override
    public void setMusicIconEnable(boolean enable) {
        // Disabled means the mask is visible and the icon itself is disabled; enabled removes the
        // mask with GONE.
        if (enable) {
            mImageMusicMask.setVisibility(GONE);
        } else {
            mImageMusicMask.setVisibility(VISIBLE);
        }
        mImageMusic.setEnabled(enable);
    }

    @Override
    public void setSoundEffectIconEnable(boolean enable) {

    }

    @Override
    public void setAspectIconEnable(boolean enable) {
        // Collapses the aspect picker before changing its enabled state, so a picker that is open
        // does not stay open while disabled.
        mAspectView.hideAspectSelectAnim();

        if (enable) {
            mAspectView.disableMask();
        } else {
            mAspectView.enableMask();
        }

        mAspectView.setEnabled(enable);
    }

    @Override
    public void setOnItemClickListener(IRecordRightLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * These disable methods remove a control from the layout with GONE; nothing in this class
     * makes it visible again.
     */
    public void disableRecordMusic() {
        mLayoutMusic.setVisibility(GONE);
    }

    public void disableRecordSoundEffect() {
        mLayoutSoundEffect.setVisibility(GONE);
    }

    public void disableAspect() {
        mAspectView.setVisibility(GONE);
    }

    public void disableBeauty() {
        mLayoutBeauty.setVisibility(GONE);
    }

    @Override
    public void setMusicIconResource(int resource) {
        mImageMusic.setImageResource(resource);
    }

    @Override
    public void setMusicTextSize(int size) {
        // TextView.setTextSize(float) reads the size as scaled pixels (sp).
        mTextMusic.setTextSize(size);
    }

    @Override
    public void setMusicTextColor(int color) {
        // color is a resource id resolved through getResources; the beauty and sound effect colour
        // setters do the same.
        mTextMusic.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setAspectTextSize(int size) {
        mAspectView.setTextSize(size);
    }

    @Override
    public void setAspectTextColor(int color) {
        // Unlike the music, beauty and sound effect setters, this passes color to AspectView
        // without resolving it as a resource.
        mAspectView.setTextColor(color);
    }

    @Override
    public void setAspectIconList(int[] tempResourceList) {
        mAspectView.setIconList(tempResourceList);
    }

    @Override
    public void setBeautyIconResource(int resource) {
        mImageBeauty.setImageResource(resource);
    }

    @Override
    public void setBeautyTextSize(int size) {
        mTextBeauty.setTextSize(size);
    }

    @Override
    public void setBeautyTextColor(int color) {
        mTextBeauty.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setSoundEffectIconResource(int resource) {
        mImageSoundEffect.setImageResource(resource);
    }

    @Override
    public void setSoundEffectTextSize(int size) {
        mTextSoundEffect.setTextSize(size);
    }

    @Override
    public void setSoundEffectTextColor(int color) {
        mTextSoundEffect.setTextColor(getResources().getColor(color));
    }

    public void setAspect(int index) {
        mAspectView.setAspect(index);
    }

    /**
     * Closes both pickers; closeSpeed does nothing when the speed row is already hidden.
     */
    public void closeViews() {
        mAspectView.closeAspect();
        mSpeedView.closeSpeed();
    }

}
