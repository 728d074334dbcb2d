package com.mivanix.partner.common.router.jsBridge;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every JSWebView starts with: script and storage on, the app's user agent, and
 * network images held back until the page has loaded (onProgressChanged lets them through at 100).
 */
public class JSWebViewSetting {

    public static void setDefaultWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String userAgent = settings.getUserAgentString();
        if (userAgent == null || !userAgent.contains(JSConstants.JS_SETTING_USERAGENT)) {
            settings.setUserAgentString((userAgent == null ? "" : userAgent) + JSConstants.JS_SETTING_USERAGENT);
        }
    }
}
