/*
 * Callbacks a WebView page triggers: coded JSON calls, network errors, page finish, redirects and
 * key-value results.
 */
package com.mivanix.partner.base.callback;

/**
 * WebView调用Native
 *
 */
public interface OnWebViewListener {
    void onCallNative(int code, String json);

    void onNetworkError();

    void onPageFinishHandle();

    void onRedirect(String url);

    void onValueResult(String key, String value);
}
