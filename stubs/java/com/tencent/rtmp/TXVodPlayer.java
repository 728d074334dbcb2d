// Stand-in for the LiteAV SDK's VOD player (com.tencent.rtmp.TXVodPlayer): there is no decoder or renderer here, so each started play ends in the SDK's failure event.
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private boolean autoPlay = true;
    private boolean mute;
    private int renderMode;
    private int renderRotation;
    private boolean started;
    private boolean playing;
    private float position;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    /** Returns whether the asked decoding can be had: there is no hardware decoder here. */
    public boolean enableHardwareDecode(boolean enable) {
        return !enable;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Starts a play that can't get a picture: on the main thread the listener then hears
     * PLAY_ERR_FILE_NOT_FOUND for a local file that isn't there, else PLAY_ERR_NET_DISCONNECT
     * (the stream could not be opened). Returns -1 for an empty address.
     */
    public int startPlay(String playUrl) {
        stopPlay(false);
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        started = true;
        playing = autoPlay;
        final boolean missingFile = isMissingLocalFile(playUrl);
        handler.post(new Runnable() {
            @Override
            public void run() {
                started = false;
                playing = false;
                Bundle param = new Bundle();
                if (missingFile) {
                    param.putString(TXLiveConstants.EVT_MSG, "视频文件不存在");
                    notifyEvent(TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND, param);
                } else {
                    param.putString(TXLiveConstants.EVT_MSG, "无法打开视频：这里没有视频解码器");
                    notifyEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        playing = false;
        position = 0;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = started;
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        if (started) {
            position = Math.max(0, seconds);
        }
    }

    /** Seconds; nothing was opened, so the length is unknown (0). */
    public float getDuration() {
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return position;
    }

    public float getBufferDuration() {
        return 0;
    }

    private void notifyEvent(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }

    private static boolean isMissingLocalFile(String playUrl) {
        Uri uri = Uri.parse(playUrl);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return !new File(playUrl).isFile();
        }
        return "file".equals(scheme) && (uri.getPath() == null || !new File(uri.getPath()).isFile());
    }
}
