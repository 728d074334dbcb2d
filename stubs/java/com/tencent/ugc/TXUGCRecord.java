// Stand-in for the LiteAV SDK's short-video recorder (com.tencent.ugc.TXUGCRecord): there is no camera here, so the preview does not start and there is no frame to snapshot.
package com.tencent.ugc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private boolean mute;
    private int homeOrientation;
    private int renderRotation;
    private int aspectRatio;

    protected TXUGCRecord(Context context) {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord(context);
        }
        return instance;
    }

    /** Returns -1: there is no camera to preview. */
    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        return -1;
    }

    public void stopCameraPreview() {
    }

    /** No preview runs, so no frame is taken and the listener is not called. */
    public void snapshot(TXRecordCommon.ITXSnapshotListener listener) {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setHomeOrientation(int orientation) {
        this.homeOrientation = orientation;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setAspectRatio(int ratio) {
        this.aspectRatio = ratio;
    }

    /** Returns false: there is no camera to switch. */
    public boolean switchCamera(boolean isFront) {
        return false;
    }

    /** Returns false: there is no torch. */
    public boolean toggleTorch(boolean enable) {
        return false;
    }

    public void release() {
        synchronized (TXUGCRecord.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
