// Shared part of the LiteAV demo recorder view stand-ins (EPVideoRecord, FollowVideoRecord): the camera
// preview, the record config, and the finished recording, which here is the video file the run names
// with -Dliteav.record.file (none: the recording fails).
package com.tencent.liteav.demo.videorecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;

public abstract class StandInRecordView extends FrameLayout {
    /** Milliseconds recorded so far. */
    public long mCurRecordDuration;
    protected final TXCloudVideoView preview;
    protected UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
    private IVideoRecordKit.OnRecordListener recordListener;

    protected StandInRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new TXCloudVideoView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Ends the recording: the file the run names becomes the result. */
    protected void finishRecord() {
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

    public void setOnRecordListener(IVideoRecordKit.OnRecordListener listener) {
        this.recordListener = listener;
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
