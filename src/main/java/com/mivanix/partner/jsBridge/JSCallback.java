/*
 * Runs a JavaScript callback named by the page inside a WebView and passes it a JSON result. The
 * callback text is turned into a "javascript:" URL, its "{data}" placeholder is replaced by the
 * URL-encoded JSON in single quotes, and the URL is loaded on the main thread. The WebView is held
 * through a weak reference, so nothing runs once it has been collected.
 */
package com.mivanix.partner.jsBridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.json.JSONObject;

public class JSCallback {
    private static final String CALLBACK_JS_DATA_TARGET = "{data}";
    private static final String CALLBACK_JS_FORMAT = "javascript:%s";
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<WebView> mWebViewRef;
    private String jsCallback;

    public JSCallback(WebView view, String jsCallback) {
        this.mWebViewRef = new WeakReference(view);
        this.jsCallback = jsCallback;
    }

    public void apply(JSONObject jsonObject) {
        Log.d("jsbridge jsonObject::", jsonObject.toString());
        // Example: callback "cb({data})" with {"a":1} becomes
        // "javascript:cb('%7B%22a%22%3A1%7D')".
        final String execJs = String.format(CALLBACK_JS_FORMAT, this.jsCallback).replace(CALLBACK_JS_DATA_TARGET, "'" + urlEncode(jsonObject.toString()) + "'");
        Log.d("jsbridge execJs:::", execJs);
        // The reference is checked here and again inside the runnable, because the WebView may be
        // collected before the post runs.
        if (this.mWebViewRef != null && this.mWebViewRef.get() != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    WebView webView = JSCallback.this.mWebViewRef.get();
                    if (webView != null) {
                        webView.loadUrl(execJs);
                    }
                }
            });
        }
    }

    public String urlEncode(String str) {
        String encoded = str;
        try {
            encoded = URLEncoder.encode(str, "UTF-8");
            // URLEncoder writes a space as "+", which decodeURIComponent would leave unchanged;
            // "%20" decodes back to a space. If the encoding fails, the input is returned
            // unencoded.
            return encoded.replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return encoded;
        }
    }
}
