// Stand-in for the LiteAV SDK's live pusher (com.tencent.rtmp.TXLivePusher): there is no camera, encoder or network push here, so it keeps the state a caller sets.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private String pushUrl;
    private boolean paused;
    private String bgmPath;

    public TXLivePusher(Context context) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** There is no camera, so there is no torch to turn on. */
    public boolean enableTorch(boolean enable) {
        return !enable;
    }

    /** 0 when the address is an RTMP one, -1 otherwise (the SDK's answer for a bad address). */
    public int startPusher(String url) {
        if (url == null || !url.trim().toLowerCase().startsWith("rtmp://")) {
            return -1;
        }
        pushUrl = url;
        paused = false;
        return 0;
    }

    public void stopPusher() {
        pushUrl = null;
    }

    public boolean isPushing() {
        return pushUrl != null && !paused;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean playBGM(String path) {
        bgmPath = path;
        return path != null;
    }

    public boolean stopBGM() {
        bgmPath = null;
        return true;
    }
}
