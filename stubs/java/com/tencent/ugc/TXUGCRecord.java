// Stand-in for the LiteAV SDK's short-video recorder (com.tencent.ugc.TXUGCRecord): there is no camera here, so the preview shows
// nothing and a snapshot is a plain frame of the preview's size.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private boolean mute;
    private int homeOrientation;
    private int renderRotation;
    private int aspectRatio;
    private TXCloudVideoView preview;

    protected TXUGCRecord(Context context) {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord(context);
        }
        return instance;
    }

    /** Keeps the view for the snapshot's size; returns -1: there is no camera to preview. */
    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        preview = view;
        return -1;
    }

    public void stopCameraPreview() {
        preview = null;
    }

    /** Hands the listener a plain frame of the preview's size; with no preview shown, no frame is taken. */
    public void snapshot(TXRecordCommon.ITXSnapshotListener listener) {
        if (preview != null && preview.getWidth() > 0 && preview.getHeight() > 0) {
            listener.onSnapshot(Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888));
        }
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
