/*
 * Handles the headBar bridge call: parses the JSON arguments into a JSTitleBean with fastjson, and
 * when the WebView's context is a JSBridgeActivity sets its title and right-side buttons.
 */
package com.mivanix.partner.jsBridge.businessBridge.commonBridge;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.jsBridge.JSBridgeActivity;
import com.mivanix.partner.jsBridge.JSCallback;
import com.mivanix.partner.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.jsBridge.bean.JSTitleBean;
import com.mivanix.partner.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONObject;

@JSBridgeTag("headBar")
public class HeadBarBridge extends BaseBridge implements IBridge {

    public static void setHeadBar(WebView webView, JSONObject jb, JSCallback jsCallback) {
        JSTitleBean bean = JSON.parseObject(jb.toString(), JSTitleBean.class);
        JSTitleBean.Menus menus = bean.getMenus();
        // With any other context the title is not applied, yet success is still reported below.
        if (webView.getContext() instanceof JSBridgeActivity) {
            JSBridgeActivity activity = (JSBridgeActivity)webView.getContext();
            activity.setBridgeTitle(bean.getTitle());
            activity.setRightButton(menus);
        }
        // Reports success with the message 成功 wrapped as {"value": ...}.
        bridgeCallback(true, jsCallback, "成功");
    }
}
