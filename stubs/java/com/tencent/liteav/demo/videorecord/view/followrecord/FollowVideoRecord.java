// Stand-in for the LiteAV demo's follow-recording view (demo code, not served): the camera preview
// with a tap layer, the app's title bar, right and bottom panels (its length and, after each part,
// the recorded length) and a beauty panel. No camera records here: reaching the configured length
// hands back the video file the run names with -Dliteav.record.file (none: the recording fails), as
// the plain recorder stand-in does.
package com.tencent.liteav.demo.videorecord.view.followrecord;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.videorecord.view.EPRecordTitleBarLayout;
import com.tencent.liteav.demo.videorecord.view.StandInRecordView;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordRightLayout;

public class FollowVideoRecord extends StandInRecordView {
    private final FollowScrollFilterView scrollFilterView;
    private final EPRecordTitleBarLayout titleBar;
    private final FollowRecordRightLayout rightLayout;
    private final FollowRecordBottomLayout bottomLayout;
    private final FrameLayout beautyPanel;
    private OnRecordButtonClickListener buttonClickListener;
    private OnDeleteLastPartSuccessListener deleteListener;
    private OnFollowRecordBeautyShowListener beautyShowListener;
    private long recordStart;

    public interface OnRecordButtonClickListener {
        void onButtonClickStart();

        void onButtonClickPause();
    }

    public interface OnDeleteLastPartSuccessListener {
        void onDeleteSuccess(long lastPartDuration, long curRecordDuration);
    }

    public interface OnFollowRecordBeautyShowListener {
        void onBeautyShow(boolean show);
    }

    public FollowVideoRecord(Context context) {
        this(context, null);
    }

    public FollowVideoRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollFilterView = new FollowScrollFilterView(context);
        titleBar = new EPRecordTitleBarLayout(context);
        rightLayout = new FollowRecordRightLayout(context);
        bottomLayout = new FollowRecordBottomLayout(context);
        beautyPanel = new FrameLayout(context);
        beautyPanel.setVisibility(GONE);
        addView(scrollFilterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(beautyPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottomLayout.setOnRecordButtonListener(new IRecordButton.OnRecordButtonListener() {
            @Override
            public void onRecordStart() {
                recordStart = SystemClock.elapsedRealtime();
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClickStart();
                }
            }

            @Override
            public void onRecordPause() {
                mCurRecordDuration += SystemClock.elapsedRealtime() - recordStart;
                bottomLayout.updateProgress(mCurRecordDuration);
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClickPause();
                }
                if (mCurRecordDuration >= config.mMaxDuration) {
                    finishRecord();
                }
            }
        });
        bottomLayout.setOnDeleteLastPartListener(new FollowRecordBottomLayout.OnDeleteLastPartListener() {
            @Override
            public void onUpdateTitle(boolean enough, long duration, long delDuration) {
                mCurRecordDuration = Math.max(0, mCurRecordDuration - delDuration);
                if (deleteListener != null) {
                    deleteListener.onDeleteSuccess(mCurRecordDuration, mCurRecordDuration);
                }
            }

            @Override
            public void onReRecord() {
                mCurRecordDuration = 0;
                if (deleteListener != null) {
                    deleteListener.onDeleteSuccess(0, 0);
                }
            }
        });
        rightLayout.setOnItemClickListener(new IRecordRightLayout.OnItemClickListener() {
            @Override
            public void onShowBeautyPanel() {
                boolean show = beautyPanel.getVisibility() != VISIBLE;
                beautyPanel.setVisibility(show ? VISIBLE : GONE);
                if (beautyShowListener != null) {
                    beautyShowListener.onBeautyShow(show);
                }
            }

            @Override
            public void onShowMusicPanel() {
            }

            @Override
            public void onShowSoundEffectPanel() {
            }

            @Override
            public void onAspectSelect(int aspect) {
            }
        });
    }

    @Override
    public void setConfig(UGCKitRecordConfig config) {
        super.setConfig(config);
        bottomLayout.initDuration();
    }

    public void disableTakePhoto() {
        bottomLayout.disableTakePhoto();
    }

    public void disableLongPressRecord() {
        bottomLayout.disableLongPressRecord();
    }

    public EPRecordTitleBarLayout getTitleBar() {
        return titleBar;
    }

    public FollowRecordRightLayout getRecordRightLayout() {
        return rightLayout;
    }

    public FollowRecordBottomLayout getRecordBottomLayout() {
        return bottomLayout;
    }

    public FollowScrollFilterView getScrollFilterView() {
        return scrollFilterView;
    }

    public View getBeautyPanel() {
        return beautyPanel;
    }

    public void setOnRecordButtonClickListener(OnRecordButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setOnDeleteLastPartSuccessListener(OnDeleteLastPartSuccessListener listener) {
        this.deleteListener = listener;
    }

    public void setOnFollowRecordBeautyShowListener(OnFollowRecordBeautyShowListener listener) {
        this.beautyShowListener = listener;
    }
}
