/*
 * Sends a Java result back into the web page. It builds a "javascript:" URL from the callback
 * template, putting the quoted URL-encoded JSON where "{data}" appears. The WebView is held
 * weakly, and the load is posted to the main thread.
 */
package com.mivanix.partner.common.router.jsBridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 回调JS回调处理
 */
public class JSCallback {

    private static final String CALLBACK_JS_FORMAT = "javascript:%s";
    private static final String CALLBACK_JS_DATA_TARGET = "{data}";
    /**
     * Weak so a pending callback does not keep a closed page's WebView alive.
     */
    private WeakReference<WebView> mWebViewRef;
    private String jsCallback;

    /**
     * Bound to the main looper because WebView calls must run on the UI thread, whatever thread
     * apply is called from.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public JSCallback(WebView view, String jsCallback) {
        mWebViewRef = new WeakReference<WebView>(view);
        //function对应的函数名
        this.jsCallback = jsCallback;
    }

    public void apply(JSONObject jsonObject) {
        Log.d("jsbridge jsonObject::", jsonObject.toString());

        // With callback "cb({data})" and JSON {"a":1}, execJs becomes
        // "javascript:cb('%7B%22a%22%3A1%7D')". A template without "{data}" is run unchanged, with
        // no data.
        final String execJs = String.format(CALLBACK_JS_FORMAT, jsCallback).replace(CALLBACK_JS_DATA_TARGET,
                "'" + (urlEncode(jsonObject.toString())) + "'");

        Log.d("jsbridge execJs:::", execJs);
        // Checked once before posting and again inside the runnable, since the WebView may be
        // collected in between.
        if (mWebViewRef == null || mWebViewRef.get() == null) {
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                WebView webView = mWebViewRef.get();
                if (webView != null) {
                    webView.loadUrl(execJs);
                }
            }
        });
    }

    /**
     * URLEncoder turns spaces into "+", so they are changed to "%20". A literal "+" was already
     * encoded as "%2B" and is left alone.
     */
    public String urlEncode(String content) {
        String encode = content;
        try {
            encode = URLEncoder.encode(content, "UTF-8");
            return encode.replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

}
