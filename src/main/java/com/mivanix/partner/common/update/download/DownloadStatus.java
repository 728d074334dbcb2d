/*
 * Integer codes shared by DownloadTask messages and listeners: status values run from -1 (idle) to
 * 5 (completed), and both error codes are negative.
 */
package com.mivanix.partner.common.update.download;

public class DownloadStatus {

    public static final int STATUS_IDLE=-1;
    public static final int STATUS_PREPARE=0;
    public static final int STATUS_START=1;
    public static final int STATUS_DOWNLOADING=2;
    public static final int STATUS_CANCEL=3;
    public static final int DOWNLOAD_STATUS_ERROR=4;
    public static final int STATUS_COMPLETED=5;

    public static int ERROR_IO=-100;
    public static int ERROR_RESPONSE=-101;
}
