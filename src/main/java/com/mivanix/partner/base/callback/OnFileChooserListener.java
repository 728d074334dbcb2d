/*
 * Passes a WebView file-chooser callback to the host, in either the Uri-array form or the
 * single-Uri form.
 */
package com.mivanix.partner.base.callback;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * H5 上传文件兼容回调
 */
public interface OnFileChooserListener {

    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);

    void onOpenFileChooser(ValueCallback<Uri> uploadMsg);

}
