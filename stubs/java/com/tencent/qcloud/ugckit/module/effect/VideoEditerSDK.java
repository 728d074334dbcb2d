// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): reads video facts and thumbnails through Android's MediaMetadataRetriever, as the editor needs native code.
package com.tencent.qcloud.ugckit.module.effect;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoEditerSDK {
    private static VideoEditerSDK instance;

    private final List<Bitmap> thumbnails = new ArrayList<>();
    private String videoPath;

    public static synchronized VideoEditerSDK getInstance() {
        if (instance == null) {
            instance = new VideoEditerSDK();
        }
        return instance;
    }

    /** Null: the SDK editor needs native code, which cannot run here. */
    public TXVideoEditer getEditer() {
        return null;
    }

    /**
     * This does nothing in the stub. In UGCKit, initSDK creates the TXVideoEditer that getEditer
     * then returns.
     */
    public void initSDK() {
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public synchronized void clearThumbnails() {
        thumbnails.clear();
    }

    public synchronized void addThumbnailBitmap(long timeMs, Bitmap bitmap) {
        thumbnails.add(bitmap);
    }

    public synchronized List<Bitmap> getAllThumbnails() {
        return new ArrayList<>(thumbnails);
    }

    /** Duration, size and frame facts of the current video, or null when it can't be read. */
    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        if (videoPath == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
            info.duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.bitrate = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            info.fileSize = new File(videoPath).length();
            info.coverImage = retriever.getFrameAtTime(0);
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    /** Takes a frame every intervalMs on a worker thread and hands each, scaled, to the listener. */
    public void initThumbnailList(final TXVideoEditer.TXThumbnailListener listener, final int intervalMs,
                                  final int width, final int height) {
        final String path = videoPath;
        final TXVideoEditConstants.TXVideoInfo info = getTXVideoInfo();
        if (path == null || info == null || intervalMs <= 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    int index = 0;
                    for (long timeMs = 0; timeMs < info.duration; timeMs += intervalMs) {
                        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame == null) {
                            continue;
                        }
                        listener.onThumbnail(index++, timeMs, Bitmap.createScaledBitmap(frame, width, height, true));
                    }
                } catch (RuntimeException e) {
                    // an unreadable file gives no thumbnails
                } finally {
                    release(retriever);
                }
            }
        }, "thumbnails").start();
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            // nothing left to free
        }
    }
}
