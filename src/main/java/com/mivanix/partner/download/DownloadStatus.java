/*
 * Integer codes for a download's lifecycle states, from init through prepare, start and
 * downloading to cancel, error or completed, plus separate error codes.
 */
package com.mivanix.partner.download;

/**
 * 下载状态
 */
public class DownloadStatus {

    public static final int DOWNLOAD_STATUS_INIT = -1;
    public static final int DOWNLOAD_STATUS_PREPARE = 0;
    public static final int DOWNLOAD_STATUS_START = 1;
    public static final int DOWNLOAD_STATUS_DOWNLOADING = 2;
    public static final int DOWNLOAD_STATUS_CANCEL = 3;
    public static final int DOWNLOAD_STATUS_ERROR = 4;
    public static final int DOWNLOAD_STATUS_COMPLETED = 5;

    /**
     * Error codes sit well below the status range of -1 to 5, so the two sets never overlap.
     */
    public static int DOWNLOAD_ERROR_FILE_NOT_FOUND = -100;
    public static int DOWNLOAD_ERROR_IO_ERROR = -101;

}
