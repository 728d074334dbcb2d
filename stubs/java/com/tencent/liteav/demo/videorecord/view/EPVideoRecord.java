// Stand-in for the LiteAV demo's recorder view (demo code, not served): the camera preview with the
// app's title bar, right and bottom panels, which shows the recorded length after each part and
// enables "finish" from the config's shortest length on. No camera records here: "finish", or a part
// that reaches the config's longest length, hands back the video file the run names with
// -Dliteav.record.file (none: the recording fails).
package com.tencent.liteav.demo.videorecord.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;

public class EPVideoRecord extends StandInRecordView {
    private final EPRecordTitleBarLayout titleBar;
    private final EPRecordRightLayout rightLayout;
    private final EPRecordBottomLayout bottomLayout;
    private OnRecordButtonClickListener buttonClickListener;
    private long recordStart;

    public interface OnRecordButtonClickListener {
        void onButtonClick();
    }

    public EPVideoRecord(Context context) {
        this(context, null);
    }

    public EPVideoRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleBar = new EPRecordTitleBarLayout(context);
        rightLayout = new EPRecordRightLayout(context);
        bottomLayout = new EPRecordBottomLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottomLayout.setOnRecordButtonListener(new IRecordButton.OnRecordButtonListener() {
            @Override
            public void onRecordStart() {
                recordStart = SystemClock.elapsedRealtime();
                bottomLayout.startRecord();
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick();
                }
            }

            @Override
            public void onRecordPause() {
                mCurRecordDuration += SystemClock.elapsedRealtime() - recordStart;
                bottomLayout.pauseRecord();
                bottomLayout.updateProgress(mCurRecordDuration);
                bottomLayout.enableFinishRecord(mCurRecordDuration >= config.mMinDuration);
                if (mCurRecordDuration >= config.mMaxDuration) {
                    finishRecord();
                }
            }
        });
        bottomLayout.setFinishRecordClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRecord();
            }
        });
    }

    @Override
    public void setConfig(UGCKitRecordConfig config) {
        super.setConfig(config);
        bottomLayout.initDuration();
        bottomLayout.enableFinishRecord(false);
    }

    public void disableTakePhoto() {
        bottomLayout.disableTakePhoto();
    }

    public void disableLongPressRecord() {
        bottomLayout.disableLongPressRecord();
    }

    public void setMinRecordTime(int seconds) {
        bottomLayout.setTipsMinRecordTime(seconds);
        bottomLayout.setMinRecordTimeTipsVisible(true);
    }

    public EPRecordTitleBarLayout getTitleBar() {
        return titleBar;
    }

    public EPRecordRightLayout getRecordRightLayout() {
        return rightLayout;
    }

    public EPRecordBottomLayout getRecordBottomLayout() {
        return bottomLayout;
    }

    public void setOnRecordButtonClickListener(OnRecordButtonClickListener listener) {
        this.buttonClickListener = listener;
    }
}
