/*
 * Handles the "layer" calls that open native pop-ups: a car-type picker, a share panel and a
 * star-rating dialog. Each method passes the parsed payload and the JS callback to the hosting
 * JSBridgeActivity through the shared listener. The picker and the star dialog leave the reply to
 * the activity, while shareLayer also replies success itself.
 */
package com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.jsbridge.JSLayerBean;
import com.mivanix.partner.common.bean.jsbridge.JSShareBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 文件描述：弹窗的JSBridge<br>
 */
@JSBridgeTag(value = "layer")
public class LayerBridge extends BaseBridge implements IBridge {

    /**
     * No reply is sent here. If the context is not a JSBridgeActivity, the page gets no callback
     * at all.
     */
    public static void carTypeLayer(WebView webView, JSONObject data, final JSCallback jsCallback) {
        JSLayerBean jsLayerBean = JSON.parseObject(data.toString(), JSLayerBean.class);
        if (webView.getContext() instanceof JSBridgeActivity) {
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.onGetCarType(jsLayerBean.getType(), jsCallback);
        }
    }

    public static void shareLayer(WebView webView, JSONObject data, final JSCallback jsCallback) {
        JSShareBean jsShareBean = JSON.parseObject(data.toString(), JSShareBean.class);
        if (webView.getContext() instanceof JSBridgeActivity) {
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.showShareLayer(jsShareBean, jsCallback);
        }
        // Sent right after showShareLayer returns, and also when no activity was found, even
        // though the activity was given jsCallback too.
        bridgeCallback(true, jsCallback, "成功");
    }

    public static void SelectStar(WebView webView, JSONObject data, final JSCallback jsCallback) {
        try {
            // getInt throws JSONException when StarNumber is missing or not numeric; that is the
            // only case that replies with failure, using the exception message.
            int star = data.getInt("StarNumber");
            // A star value of -1, or a context that is not a JSBridgeActivity, skips the dialog,
            // and then no callback is sent.
            if (webView.getContext() instanceof JSBridgeActivity && star != -1) {
                businessListener = (JSBridgeActivity) webView.getContext();
                businessListener.showStartDialog(star, jsCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bridgeCallback(false, jsCallback, e.getMessage());
        }


    }
}
