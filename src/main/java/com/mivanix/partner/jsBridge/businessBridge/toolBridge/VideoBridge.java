/*
 * Passes video requests from a web page to the hosting JSBridgeActivity: playback info and
 * keyboard display settings. Each method parses params with fastjson into its bean, hands the bean
 * to the activity through the inherited businessListener field, and then reports success.
 */
package com.mivanix.partner.jsBridge.businessBridge.toolBridge;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.jsBridge.JSBridgeActivity;
import com.mivanix.partner.jsBridge.JSCallback;
import com.mivanix.partner.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.jsBridge.bean.JSVideoBean;
import com.mivanix.partner.jsBridge.bean.JSVideoShowKeyboardBean;
import com.mivanix.partner.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONObject;

@JSBridgeTag(value = "video")
public class VideoBridge extends BaseBridge implements IBridge {
    /**
     * 视频调用播放器播放
     * @param webView
     * @param params
     * @param callback
     */
    public static void videoPlay(final WebView webView, JSONObject params, JSCallback callback) {
        // The bean is passed on as parsed with no checks, so the activity gets whatever fields the
        // page sent.
        JSVideoBean bean = JSON.parseObject(params.toString(), JSVideoBean.class);
        if (webView.getContext() instanceof JSBridgeActivity) {
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.setVideoInfo(bean);
        }
        // This is reported as success even if no JSBridgeActivity received the bean.
        bridgeCallback(true, callback, "成功");

    }
    /**
     * 视频列表更换高度以及是否强制弹出键盘
     * @param webView
     * @param params
     * @param callback
     */
    public static void videoShowKeyboard(final WebView webView, JSONObject params, JSCallback callback) {
        JSVideoShowKeyboardBean bean = JSON.parseObject(params.toString(), JSVideoShowKeyboardBean.class);
        if (webView.getContext() instanceof JSBridgeActivity) {
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.showKeyboardBean(bean);
        }
        bridgeCallback(true, callback, "成功");
    }
}
