/*
 * Passes a WebView file-chooser ValueCallback to the host, in one form expecting a single Uri and
 * in another expecting a Uri array.
 */
package com.mivanix.partner.callback;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface OnFileChooserListener {
    void onOpenFileChooser(ValueCallback<Uri> filePathCallback);

    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);
}
