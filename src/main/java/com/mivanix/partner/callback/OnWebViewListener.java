/*
 * Listener for WebView events: network error, redirect URL, key/value results, native calls with a
 * result code, and page-finished handling.
 */
package com.mivanix.partner.callback;

public interface OnWebViewListener {
    void onNetworkError();
    void onRedirect(String url);
    void onValueResult(String key, String value);
    void onCallNative(int resultCode, String value);
    void onPageFinishHandle();
}
