/*
 * Handles the "headBar" call. It parses the payload into a title bean, and when the WebView sits
 * in a JSBridgeActivity it sets that activity's title and right-hand buttons, then reports success
 * to the page.
 */
package com.mivanix.partner.common.router.jsBridge.businessBridge.commonBridge;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.jsbridge.JSTitleBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONObject;

/**
 * <p>
 * 文件描述：头部标题及右侧按钮的JSBridge<br>
 */
@JSBridgeTag(value = "headBar")
public class HeadBarBridge extends BaseBridge implements IBridge {

    public static void setHeadBar(WebView webView, JSONObject data, final JSCallback jsCallback) {
        // There is no try/catch here, so an exception from parsing, or from getMenus on a null
        // bean, propagates to the caller and no callback is sent.
        JSTitleBean jsTitleBean = JSON.parseObject(data.toString(), JSTitleBean.class);
        JSTitleBean.Menus menus = jsTitleBean.getMenus();
        if (webView.getContext() instanceof JSBridgeActivity) {
            JSBridgeActivity jsBridgeActivity = (JSBridgeActivity) webView.getContext();
            jsBridgeActivity.setBridgeTitle(jsTitleBean.getTitle());
            jsBridgeActivity.setRightButton(menus);
        }
        // Success is reported even when the context is not a JSBridgeActivity and nothing was
        // applied.
        bridgeCallback(true, jsCallback, "成功");
    }
}
