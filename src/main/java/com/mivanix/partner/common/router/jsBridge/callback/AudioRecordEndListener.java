package com.mivanix.partner.common.router.jsBridge.callback;

/**
 * Told when the record dialog closes: status 1 with the uploaded file's URL, else 0 and "".
 */
public interface AudioRecordEndListener {

    void onDialogClose(int status, String localUrl);
}
