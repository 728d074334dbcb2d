/*
 * Handles the "toast" call. It parses the payload into a toast bean and, inside a
 * JSBridgeActivity, shows it through the shared listener. The callback gets "成功" on success, or
 * "失败" if anything in the block throws.
 */
package com.mivanix.partner.common.router.jsBridge.businessBridge.commonBridge;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.jsbridge.JSToastBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONObject;

/**
 * <p>
 * 文件描述：Toast提示的JSBridge<br>
 */
@JSBridgeTag(value = "toast")
public class ToastBridge extends BaseBridge implements IBridge {

    public static void toast(WebView webView, JSONObject data, final JSCallback jsCallback) {
        try {
            JSToastBean jsToastBean = JSON.parseObject(data.toString(), JSToastBean.class);

            if (webView.getContext() instanceof JSBridgeActivity) {
                // Stores the activity in the static BaseBridge field shared with the other bridges
                // before calling it.
                businessListener = (JSBridgeActivity) webView.getContext();
                businessListener.showToast(jsToastBean);
            }
            // This line is reached even when the context is not a JSBridgeActivity, so a success
            // reply does not mean the toast was shown.
            bridgeCallback(true, jsCallback, "成功");
        }catch (Exception e){
            bridgeCallback(false, jsCallback, "失败");
        }
    }

}
