/*
 * Opens native layers when a web page asks for them: a car type picker, a share layer and a star
 * rating dialog. Each method parses its params and then checks that the WebView's context is a
 * JSBridgeActivity. Only then does it store that activity in the inherited businessListener field
 * and hand it the request along with the callback. Only shareLayer reports success itself; the
 * other two leave the reply to the activity, apart from SelectStar's failure path.
 */
package com.mivanix.partner.jsBridge.businessBridge.toolBridge;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.jsBridge.JSBridgeActivity;
import com.mivanix.partner.jsBridge.JSCallback;
import com.mivanix.partner.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.jsBridge.bean.JSLayerBean;
import com.mivanix.partner.jsBridge.bean.JSShareBean;
import com.mivanix.partner.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName LayerBridge
 **/
@JSBridgeTag(value = "layer")
public class LayerBridge extends BaseBridge implements IBridge {

    /**
     * 获取车型
     *
     * @param webView
     * @param params
     * @param callback
     */
    public static void carTypeLayer(WebView webView, JSONObject params, JSCallback callback) {
        JSLayerBean bean = JSON.parseObject(params.toString(), JSLayerBean.class);
        if (webView.getContext() instanceof JSBridgeActivity) {
            businessListener = (JSBridgeActivity) webView.getContext();
            // The callback is handed to the activity, and this method sends no reply of its own.
            businessListener.onGetCarType(bean.getType(), callback);
        }
    }

    /**
     * 调用分享的图层
     *
     * @param webView
     * @param params   需要的参数
     * @param callback
     */
    public static void shareLayer(WebView webView, JSONObject params, JSCallback callback) {
        JSShareBean bean = JSON.parseObject(params.toString(), JSShareBean.class);
        if (webView.getContext() instanceof JSBridgeActivity) {
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.showShareLayer(bean,callback);
        }
        // Success is reported right after the layer is requested, even when the context is not a
        // JSBridgeActivity and nothing was shown.
        bridgeCallback(true, callback, "成功");
    }


    /**
     * 选择星级
     *
     * @param webView
     * @param params   需要的参数
     *                 StarNumber    选中的星星数
     * @param callback
     */
    public static void SelectStar(WebView webView, JSONObject params, JSCallback callback) {
        try {
            // getInt throws when StarNumber is missing or not numeric; a failure callback is then
            // sent.
            int starNumber= params.getInt("StarNumber");
            // A StarNumber of -1 opens no dialog and sends no reply.
            if (webView.getContext() instanceof JSBridgeActivity&&starNumber!=-1) {
                businessListener = (JSBridgeActivity) webView.getContext();
                businessListener.showStartDialog(starNumber,callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bridgeCallback(false, callback, "失败");
        }
    }
}
