/*
 * Callbacks DownloadTask delivers through its Handler, one per status, each receiving the task so
 * listeners can read progress.
 */
package com.mivanix.partner.common.update.download;

public interface DownloadTaskListener {
    void onPrepare(DownloadTask task);

    void onStart(DownloadTask task);

    void onDownloading(DownloadTask task);

    void onCancel(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onError(DownloadTask task, int errorCode);
}
