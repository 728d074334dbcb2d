/*
 * Handles the toast bridge call: parses the JSON arguments into a JSToastBean with fastjson and,
 * when the WebView's context is a JSBridgeActivity, stores it as the shared listener and shows the
 * toast.
 */
package com.mivanix.partner.jsBridge.businessBridge.commonBridge;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.jsBridge.JSBridgeActivity;
import com.mivanix.partner.jsBridge.JSCallback;
import com.mivanix.partner.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.jsBridge.bean.JSToastBean;
import com.mivanix.partner.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONObject;

@JSBridgeTag("toast")
public class ToastBridge extends BaseBridge implements IBridge {

    public static void toast(WebView webView, JSONObject jb, JSCallback jsCallback) {
        try {
            JSToastBean toastBean = JSON.parseObject(jb.toString(), JSToastBean.class);
            if (webView.getContext() instanceof JSBridgeActivity) {
                // Assigns the static listener shared through BaseBridge, so later readers see this
                // activity.
                businessListener = (JSBridgeActivity)webView.getContext();
                businessListener.showToast(toastBean);
            }
            // Reached only if nothing above threw; a caught exception ends the call with no
            // callback.
            bridgeCallback(true, jsCallback, "成功");
        } catch (Exception e) {
        }

    }
}
