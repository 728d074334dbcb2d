// Stand-in for the LiteAV demo's recorder view (demo code, not served): the camera preview with the
// app's title bar, right and bottom panels. No camera records here: "finish" hands back the video
// file the run names with -Dliteav.record.file (none: the recording fails).
package com.tencent.liteav.demo.videorecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;

public class EPVideoRecord extends FrameLayout {
    /** Milliseconds recorded so far. */
    public long mCurRecordDuration;
    private final TXCloudVideoView preview;
    private final EPRecordTitleBarLayout titleBar;
    private final EPRecordRightLayout rightLayout;
    private final EPRecordBottomLayout bottomLayout;
    private UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
    private IVideoRecordKit.OnRecordListener recordListener;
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
        preview = new TXCloudVideoView(context);
        titleBar = new EPRecordTitleBarLayout(context);
        rightLayout = new EPRecordRightLayout(context);
        bottomLayout = new EPRecordBottomLayout(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottomLayout.setOnRecordButtonListener(new IRecordButton.OnRecordButtonListener() {
            @Override
            public void onRecordStart() {
                recordStart = System.currentTimeMillis();
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick();
                }
            }

            @Override
            public void onRecordPause() {
                mCurRecordDuration += System.currentTimeMillis() - recordStart;
            }
        });
        bottomLayout.setFinishRecordClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRecord();
            }
        });
    }

    private void finishRecord() {
        if (recordListener == null) {
            return;
        }
        String given = System.getProperty("liteav.record.file");
        if (given == null || !new File(given).isFile()) {
            recordListener.onRecordError();
            return;
        }
        UGCKitResult result = new UGCKitResult();
        result.outputPath = given;
        recordListener.onRecordCompleted(result);
    }

    public void setConfig(UGCKitRecordConfig config) {
        this.config = config;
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

    public void setOnRecordListener(IVideoRecordKit.OnRecordListener listener) {
        this.recordListener = listener;
    }

    public void setOnRecordButtonClickListener(OnRecordButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void start() {
        TXRecordCommon.TXUGCCustomConfig customConfig = new TXRecordCommon.TXUGCCustomConfig();
        customConfig.isFront = true;
        customConfig.needEdit = config.mIsNeedEdit;
        TXUGCRecord.getInstance(getContext()).startCameraCustomPreview(customConfig, preview);
    }

    public void stop() {
        TXUGCRecord.getInstance(getContext()).stopCameraPreview();
    }

    public void release() {
        TXUGCRecord.getInstance(getContext()).release();
    }
}
