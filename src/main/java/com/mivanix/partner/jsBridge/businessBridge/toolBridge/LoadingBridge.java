/*
 * Lets a web page show and hide the native loading layer of its hosting JSBridgeActivity. Both
 * methods point the inherited businessListener at that activity, call it, and then report success
 * through bridgeCallback.
 */
package com.mivanix.partner.jsBridge.businessBridge.toolBridge;

import android.webkit.WebView;

import com.mivanix.partner.jsBridge.JSBridgeActivity;
import com.mivanix.partner.jsBridge.JSCallback;
import com.mivanix.partner.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONObject;

/**
 * @ClassName LoadingBridge
 **/
@JSBridgeTag(value = "loading")
public class LoadingBridge extends BaseBridge implements IBridge {

    /**
     * 显示加载中图层
     *
     * @param webView
     * @param params
     * @param callback
     */
    public static void showLoading(WebView webView, JSONObject params, JSCallback callback) {
        // params is not read, so any object is accepted, even an empty one.
        if (webView.getContext() instanceof JSBridgeActivity) {
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.showLoading();
        }
        // Success is sent whether or not the context was a JSBridgeActivity, so the page cannot
        // tell whether the layer appeared.
        bridgeCallback(true, callback, "成功");
    }


    /**
     * 隐藏加载中图层
     *
     * @param webView
     * @param params
     * @param callback
     */
    public static void hideLoading(WebView webView, JSONObject params, JSCallback callback){
        if (webView.getContext() instanceof JSBridgeActivity) {
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.hideLoading();
        }
        bridgeCallback(true, callback, "成功");
    }
}
