/*
 * Handles the "video" calls. Each method parses the payload into a bean with fastjson, hands it to
 * the hosting JSBridgeActivity through the shared listener, and replies success to the page.
 */
package com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.jsbridge.JSVideoBean;
import com.mivanix.partner.common.bean.jsbridge.JSVideoShowKeyboardBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONObject;

/**
 * <p>
 * 文件描述：视频播放的JSBridge<br>
 */
@JSBridgeTag(value = "video")
public class VideoBridge extends BaseBridge implements IBridge {

    public static void videoPlay(WebView webView, JSONObject data, final JSCallback jsCallback) {

        // This is not wrapped in try/catch, so a parse exception escapes to the caller and the
        // page gets no reply.
        JSVideoBean jsVideoBean = JSON.parseObject(data.toString(), JSVideoBean.class);

        if(webView.getContext() instanceof JSBridgeActivity){
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.setVideoInfo(jsVideoBean);
        }
        // Success is sent even if the context is not a JSBridgeActivity and the video info went
        // nowhere.
        bridgeCallback(true, jsCallback, "成功");
    }


    public static void videoShowKeyboard(WebView webView, JSONObject data, final JSCallback jsCallback) {

        // Follows the same flow as videoPlay with the keyboard bean; parse errors here also escape
        // uncaught.
        JSVideoShowKeyboardBean jsVideoShowKeyboardBean = JSON.parseObject(data.toString(), JSVideoShowKeyboardBean.class);

        if(webView.getContext() instanceof JSBridgeActivity){
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.showKeyboardBean(jsVideoShowKeyboardBean);
        }
        bridgeCallback(true, jsCallback, "成功");
    }
}
