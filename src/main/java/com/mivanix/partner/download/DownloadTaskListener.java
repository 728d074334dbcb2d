/*
 * Callbacks a download task reports through as it moves through prepare, start and downloading,
 * then cancel, completion or an error code.
 */
package com.mivanix.partner.download;

/**
 * 任务回调
 */
public interface DownloadTaskListener {

    void onPrepare(DownloadTask task);

    void onStart(DownloadTask task);

    void onDownloading(DownloadTask task);

    void onCancel(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onError(DownloadTask task, int errorCode);
}
