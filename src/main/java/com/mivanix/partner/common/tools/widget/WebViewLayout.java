/*
 * LinearLayoutCompat, created from XML, that renders HTML strings through setHtmlText in a
 * JSWebView built on the application context. Its client keeps every navigation out of the WebView
 * and forwards any URL starting with "http", which also covers "https", to
 * JumpPageUtils.nativeJump. There is no button bar. Detaching blanks, stops, disables and destroys
 * the WebView.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.router.jsBridge.JSWebView;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.utils.Logger;

public class WebViewLayout extends LinearLayoutCompat {

    private JSWebView webView;

    public WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    private void initWebView() {
        webView = new JSWebView(MyApplication.instance);
        // Replaces whatever client JSWebView set with HtmlViewClient.
        webView.setWebViewClient(null);
        webView.setWebViewClient(new HtmlViewClient());
        addView(webView);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The WebView is removed from the hierarchy before teardown, since destroy is meant for a
        // detached WebView.
        if (webView == null) return;
        //把webView移除
        this.removeView(webView);
        //把webView数据清空
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        super.onDetachedFromWindow();
    }

    public void setHtmlText(String content) {
        Logger.d("-----WebViewLayout-----setWebViewText");
        // With a null base URL, relative references in the content have nothing to resolve
        // against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    class HtmlViewClient extends WebViewClient {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Logger.d("JSWebViewClient----shouldInterceptRequest:" + request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("JSWebViewClient----shouldOverrideUrlLoading:" + url);
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            // The "http" prefix matches both http and https links. All of them open natively, and
            // the WebView never navigates away from the given HTML.
            if (url.startsWith("http")) {
                JumpPageUtils.nativeJump(getContext(), url);
            }
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("JSWebViewClient----shouldOverrideUrlLoading:" + request.getUrl().toString());
            String url = request.getUrl().toString();
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            // Lollipop and later take the URL from the request and apply the same rule.
            if (url.startsWith("http")) {
                JumpPageUtils.nativeJump(getContext(), url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("JSWebViewClient----onPageFinished:");
            super.onPageFinished(view, url);
        }
    }
}
