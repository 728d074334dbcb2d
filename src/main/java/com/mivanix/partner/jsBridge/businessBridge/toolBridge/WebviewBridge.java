/*
 * Lets a web page control navigation in its hosting JSBridgeActivity: it can close the page, open
 * a URL, go back some pages and ask native pages to refresh. Each method parses params where
 * needed, points the inherited businessListener at the activity, and calls the matching activity
 * method. The replies differ. closeWebview, openWebview and goBackWebview report success only when
 * the context is a JSBridgeActivity, and goBackWebview also reports failure on errors.
 * refreshOtherPage sends no reply.
 */
package com.mivanix.partner.jsBridge.businessBridge.toolBridge;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.jsBridge.JSBridgeActivity;
import com.mivanix.partner.jsBridge.JSCallback;
import com.mivanix.partner.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.jsBridge.bean.JSWebBean;
import com.mivanix.partner.jsBridge.bean.JsRefeshPageBean;
import com.mivanix.partner.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONObject;

/**
 * @ClassName WebviewBridge
 **/
@JSBridgeTag(value = "webview")
public class WebviewBridge extends BaseBridge implements IBridge {

    /**
     * 关闭当前页面
     *
     * @param webView
     * @param params
     * @param callback
     */
    public static void closeWebview(WebView webView, JSONObject params, JSCallback callback) {
        // params is not read, so closing depends only on the context type.
        if (webView.getContext() instanceof JSBridgeActivity) {
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.onCloseWebview();
            bridgeCallback(true, callback, "成功");
        }
    }

    /**
     * 打开新页面
     *
     * @param webView
     * @param params   需要的参数
     *                 url        需要打开的链接
     * @param callback
     */
    public static void openWebview(WebView webView, JSONObject params, JSCallback callback) {
        JSWebBean bean = null;
        try {
            bean = JSON.parseObject(params.toString(), JSWebBean.class);
            if (webView.getContext() instanceof JSBridgeActivity) {
                businessListener = (JSBridgeActivity) webView.getContext();
                // An empty or missing url opens nothing but still reports success.
                if (bean != null && !CommonUtils.isEmpty(bean.getUrl())) {
                    businessListener.onOpenWebview(bean.getUrl());
                }
                bridgeCallback(true, callback, "成功");
            }
        } catch (Exception e) {
            Logger.d("JSWebBean 转换出现问题");
        }
    }


    /**
     * @param webView
     * @param params   goBackPage 回退几页
     * @param callback
     */
    public static void goBackWebview(WebView webView, JSONObject params, JSCallback callback) {
        JSWebBean bean = null;
        try {
            bean = JSON.parseObject(params.toString(), JSWebBean.class);
            if (webView.getContext() instanceof JSBridgeActivity) {
                businessListener = (JSBridgeActivity) webView.getContext();
                // For a goBackPage of "2" this calls onGoBackWebview(2, isreload). A missing
                // goBackPage skips navigation but still reports success.
                if (bean != null && !CommonUtils.isEmpty(bean.getGoBackPage())) {
                    // A non-numeric goBackPage throws here; the catch logs it and reports
                    // failure through the callback.
                    int backPage=Integer.parseInt(bean.getGoBackPage());
                    // The reload flag is passed through as the bean holds it, and the activity
                    // decides what it means.
                    businessListener.onGoBackWebview(backPage,bean.getIsreload());
                }
                bridgeCallback(true, callback, "成功");
            }
        } catch (Exception e) {
            Logger.d("JSWebBean 转换出现问题");
            bridgeCallback(false, callback, "失败");
        }
    }

    public static void refreshOtherPage(WebView webView,JSONObject params, JSCallback callback) {
        JsRefeshPageBean bean = null;
        try {
            // The bean goes to refreshNativePage without checks, and errors are only logged, so
            // the page gets no reply either way.
            bean = JSON.parseObject(params.toString(), JsRefeshPageBean.class);
            if (webView.getContext() instanceof JSBridgeActivity) {
                businessListener = (JSBridgeActivity) webView.getContext();
                businessListener.refreshNativePage(bean);
            }
        } catch (Exception e) {
            Logger.d("JSWebBean 转换出现问题");
        }
    }

}
