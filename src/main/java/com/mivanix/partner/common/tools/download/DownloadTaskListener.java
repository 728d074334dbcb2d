/*
 * Callbacks that receive a DownloadTask at each status change, with onError also given an int
 * error code.
 */
package com.mivanix.partner.common.tools.download;

/**
 * Interface of after download task status changes
 */
public interface DownloadTaskListener {


    void onPrepare(DownloadTask task);
    void onStart(DownloadTask task);
    void onDownloading(DownloadTask task);
    void onCompleted(DownloadTask task);
    void onCancel(DownloadTask task);
    void onError(DownloadTask task, int errorCode);

}
