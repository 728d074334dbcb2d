package com.mivanix.partner.common.router.jsBridge.urlStrategy;

import android.content.Context;
import android.webkit.WebView;

/**
 * Handles a URL that a page asks to open, from a screen or from a web view.
 */
public interface IUrlStrategy {

    void urlLoadingStrategy(Context context, String url);

    void urlLoadingStrategy(WebView webView, String url);
}
