/*
 * Handles the "loading" calls. showLoading and hideLoading ignore the payload, forward to the
 * hosting JSBridgeActivity through the shared listener field and reply success whether or not the
 * call was forwarded.
 */
package com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge;

import android.webkit.WebView;

import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONObject;

/**
 * <p>
 * 文件描述：加载框的JSBridge<br>
 */
@JSBridgeTag(value = "loading")
public class LoadingBridge extends BaseBridge implements IBridge {

    public static void showLoading(WebView webView, JSONObject data, final JSCallback jsCallback) {

        if(webView.getContext() instanceof JSBridgeActivity){
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.showLoading();
        }
        // Success is reported even when the context is not a JSBridgeActivity and no loading view
        // was shown.
        bridgeCallback(true, jsCallback, "成功");
    }

    public static void hideLoading(WebView webView, JSONObject data, final JSCallback jsCallback) {

        if(webView.getContext() instanceof JSBridgeActivity){
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.hideLoading();
        }
        // As in showLoading, success is sent whether or not a loading view was actually hidden.
        bridgeCallback(true, jsCallback, "成功");
    }
}
