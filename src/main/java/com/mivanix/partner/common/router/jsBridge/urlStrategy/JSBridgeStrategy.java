package com.mivanix.partner.common.router.jsBridge.urlStrategy;

import android.content.Context;
import android.webkit.WebView;

import com.mivanix.partner.common.router.jsBridge.JSBridge;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;

/**
 * A "yiframes" URL: a call from the page to a bridge method, run against the page's web view.
 */
public class JSBridgeStrategy implements IUrlStrategy {

    @Override
    public void urlLoadingStrategy(Context context, String url) {
        if (context instanceof JSBridgeActivity) {
            urlLoadingStrategy(((JSBridgeActivity) context).webview, url);
        }
    }

    @Override
    public void urlLoadingStrategy(WebView webView, String url) {
        if (webView != null) {
            JSBridge.callJava(webView, url);
        }
    }
}
