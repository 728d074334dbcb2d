// Stand-in for the LiteAV demo's cloud-VOD uploader (the upload service can't be reached here): it
// "uploads" the local file by reading it through, reports the progress and hands back the file's URI,
// with the signature as the video's id (the stand-in backend files the video it signed under it).
package com.tencent.liteav.demo.videouploader.model;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TXUGCPublish {
    public static final int ERR_NO_SIGNATURE = 1001;
    public static final int ERR_FILE_MISSING = 1002;
    public static final int ERR_READ = 1003;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean cancelled;

    public TXUGCPublish(Context context, String customId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        cancelled = false;
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        if (param == null || TextUtils.isEmpty(param.signature)) {
            result.retCode = ERR_NO_SIGNATURE;
            result.descMsg = "no signature";
            complete(result);
            return ERR_NO_SIGNATURE;
        }
        final File video = new File(param.videoPath == null ? "" : param.videoPath);
        if (!video.isFile()) {
            result.retCode = ERR_FILE_MISSING;
            result.descMsg = "video file missing";
            complete(result);
            return ERR_FILE_MISSING;
        }
        final long total = video.length();
        byte[] buf = new byte[64 * 1024];
        long done = 0;
        // The uploader this imitates returns from publishVideo straight away and uploads in the
        // background. This stub instead reads the whole file on the calling thread before it
        // returns, and only the progress and completion callbacks are posted to the main looper.
        try (InputStream in = new FileInputStream(video)) {
            int n;
            while (!cancelled && (n = in.read(buf)) > 0) {
                done += n;
                final long sent = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && !cancelled) {
                            listener.onPublishProgress(sent, total);
                        }
                    }
                });
            }
        } catch (IOException e) {
            result.retCode = ERR_READ;
            result.descMsg = e.getMessage();
            complete(result);
            return ERR_READ;
        }
        if (cancelled) {
            return 0;
        }
        result.retCode = 0;
        result.videoId = param.signature;
        result.videoURL = Uri.fromFile(video).toString();
        result.coverURL = TextUtils.isEmpty(param.coverPath) ? null : Uri.fromFile(new File(param.coverPath)).toString();
        complete(result);
        return 0;
    }

    public void canclePublish() {
        cancelled = true;
    }

    private void complete(final TXUGCPublishTypeDef.TXPublishResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPublishComplete(result);
                }
            }
        });
    }
}
