// Stand-in for the LiteAV SDK's video editor (com.tencent.ugc.TXVideoEditer): it keeps the edit settings; with no video encoder here the generated video is the file the run names (-Dliteav.record.file).
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

public class TXVideoEditer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXVideoGenerateListener generateListener;
    private String videoPath;
    private String bgmPath;
    private boolean bgmLoop;
    private long bgmStartMs;
    private long bgmEndMs;
    private float bgmVolume = 1f;
    private float videoVolume = 1f;
    private long bgmFadeInMs;
    private long bgmFadeOutMs;
    private int videoBitrate;
    private long cutStartMs;
    private long cutEndMs;
    private List<TXVideoEditConstants.TXSubtitle> subtitles;

    public TXVideoEditer(Context context) {
    }

    /** 0, or ERR_SOURCE_NO_FOUND when the path is not a file. */
    public int setVideoPath(String path) {
        if (path == null || !new File(path).isFile()) {
            return TXVideoEditConstants.ERR_SOURCE_NO_FOUND;
        }
        this.videoPath = path;
        return 0;
    }

    /** Null removes the music; a path that is not a file gives ERR_SOURCE_NO_FOUND. */
    public int setBGM(String path) {
        if (path != null && !new File(path).isFile()) {
            return TXVideoEditConstants.ERR_SOURCE_NO_FOUND;
        }
        this.bgmPath = path;
        return 0;
    }

    public void setBGMLoop(boolean loop) {
        this.bgmLoop = loop;
    }

    public void setBGMStartTime(long startMs, long endMs) {
        this.bgmStartMs = startMs;
        this.bgmEndMs = endMs;
    }

    public void setBGMVolume(float volume) {
        this.bgmVolume = volume;
    }

    public void setVideoVolume(float volume) {
        this.videoVolume = volume;
    }

    public void setBGMFadeInOutDuration(long fadeInMs, long fadeOutMs) {
        this.bgmFadeInMs = fadeInMs;
        this.bgmFadeOutMs = fadeOutMs;
    }

    public void setVideoBitrate(int bitrate) {
        this.videoBitrate = bitrate;
    }

    public void setCutFromTime(long startMs, long endMs) {
        this.cutStartMs = startMs;
        this.cutEndMs = endMs;
    }

    public void setSubtitleList(List<TXVideoEditConstants.TXSubtitle> subtitles) {
        this.subtitles = subtitles;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.generateListener = listener;
    }

    /**
     * No encoder here: as the joiner and recorder stand-ins make their video, the generated video is
     * the file the run names with -Dliteav.record.file, copied to the output; without one (or without
     * a source video) the listener hears GENERATE_RESULT_FAILED. Either way on the main thread.
     */
    public void generateVideo(int videoCompressed, final String videoOutputPath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (generateListener == null) {
                    return;
                }
                TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                String given = System.getProperty("liteav.record.file");
                if (videoPath == null) {
                    result.descMsg = "no source video";
                } else if (given == null || !new File(given).isFile()) {
                    result.descMsg = "no video encoder here";
                } else {
                    try {
                        Files.copy(new File(given).toPath(), new File(videoOutputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                        result.retCode = 0;
                    } catch (IOException e) {
                        result.descMsg = e.getMessage();
                    }
                }
                generateListener.onGenerateComplete(result);
            }
        });
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        cancel();
        generateListener = null;
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }
}
