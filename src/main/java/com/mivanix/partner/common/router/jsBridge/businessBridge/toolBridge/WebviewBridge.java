/*
 * Handles the "webview" calls that let a page close itself, open another page, step back through
 * pages, refresh native pages, read session details and record audio. Most methods check that the
 * WebView's context is a JSBridgeActivity, store it in the shared listener field and forward the
 * parsed request. Reply rules differ per method: some reply only inside a JSBridgeActivity, some
 * only when native code calls back, one never replies, and parse failures are mostly just logged.
 */
package com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.jsbridge.JSWebBean;
import com.mivanix.partner.common.bean.jsbridge.JsRefeshPageBean;
import com.mivanix.partner.common.router.arouter.jump.AgreementNavigator;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.callback.AudioRecordEndListener;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DeviceUtils;
import com.mivanix.partner.common.utils.Logger;

import org.json.JSONObject;

/**
 * 跳转h5
 */
@JSBridgeTag(value = "webview")
public class WebviewBridge extends BaseBridge implements IBridge {
    /**
     * 关闭webview
     */
    public static void closeWebview(WebView webView, JSONObject data, final JSCallback jsCallback) {
        // The reply is inside the check, so outside a JSBridgeActivity the page gets no callback.
        if (webView.getContext() instanceof JSBridgeActivity) {
            businessListener = (JSBridgeActivity) webView.getContext();
            businessListener.onCloseWebview();
            bridgeCallback(true, jsCallback, "成功");
        }
    }

    /**
     * 到达h5页面
     */
    public static void openWebview(WebView webView, JSONObject data, final JSCallback jsCallback) {
        try {
            JSWebBean jsWebBean = JSON.parseObject(data.toString(), JSWebBean.class);

            if (webView.getContext() instanceof JSBridgeActivity) {
                businessListener = (JSBridgeActivity) webView.getContext();
                // An absent bean or an empty URL skips navigation but still replies success.
                if (null != jsWebBean && !CommonUtils.isEmpty(jsWebBean.getUrl())) {
                    businessListener.onOpenWebview(jsWebBean.getUrl());
                }
                bridgeCallback(true, jsCallback, "成功");
            }
        } catch (Exception e) {
            // Only logs; the page gets no failure reply here, unlike in goBackWebview.
            Logger.d("JSWebBean 转换出现问题");
        }
    }

    /**
     * 返回上一个界面n次
     */
    public static void goBackWebview(WebView webView, JSONObject data, final JSCallback jsCallback) {
        try {
            JSWebBean jsWebBean = JSON.parseObject(data.toString(), JSWebBean.class);

            if (webView.getContext() instanceof JSBridgeActivity) {
                businessListener = (JSBridgeActivity) webView.getContext();
                if (null != jsWebBean && !CommonUtils.isEmpty(jsWebBean.getGoBackPage())) {
                    // goBackPage arrives as a string, so "2" becomes 2 and is passed along with
                    // the reload flag. A non-numeric value throws NumberFormatException and ends
                    // in the failure reply below.
                    int page = Integer.parseInt(jsWebBean.getGoBackPage());
                    businessListener.onGoBackWebview(page,jsWebBean.getIsreload());
                }
                bridgeCallback(true, jsCallback, "成功");
            }
        } catch (Exception e) {
            Logger.d("JSWebBean 转换出现问题");
            bridgeCallback(false, jsCallback, "失败");
        }
    }

    /**
     * 刷新任意界面
     */
    public static void refreshOtherPage(WebView webView, JSONObject data, final JSCallback jsCallback) {
        try {
            JsRefeshPageBean jsRefeshPageBean = JSON.parseObject(data.toString(), JsRefeshPageBean.class);

            if (webView.getContext() instanceof JSBridgeActivity) {
                businessListener = (JSBridgeActivity) webView.getContext();
                // No callback is sent from this method in any case, including success.
                businessListener.refreshNativePage(jsRefeshPageBean);
            }
        } catch (Exception e) {
            Logger.d("JSWebBean 转换出现问题");
        }
    }

    /**
     * 获取个人信息
     */
    public static void getUserID(WebView webView, JSONObject data, final JSCallback jsCallback) {
        try {
            // Defaults to 0, so a null payload or one without isUserd sends nothing back; only the
            // value 1 builds a reply.
            int isUserd = 0;
            if(data != null && data.has("isUserd")){
                isUserd =  data.getInt("isUserd");
            }

            if(isUserd == 1){
                // The reply carries the app version, the two values from UserManager and the
                // device model. It is passed as a JSONObject, so it is not wrapped under "value".
                JSONObject userInfo = new JSONObject();
                userInfo.put("AppVersion", CommonUtils.getAppVersion());
                userInfo.put("HBApi.Client.Current.UserKey_B69ED904-361D-48D2-BFEB-DAEEF2F1D99A", UserManager.getTokenkey());
                userInfo.put("HBApi.Client.Current.UserSecret_B69ED904-361D-48D2-BFEB-DAEEF2F1D99A", UserManager.getTokenvaluesecret());
                userInfo.put("iphoneModel", DeviceUtils.getDeviceModel());
                bridgeCallback(true,jsCallback,userInfo);
            }
        }catch (Exception e){
            // Errors are only printed, and the page gets no reply.
            e.printStackTrace();
        }
    }

    /**
     * 个人名片录音
     */
    public static void PersonalBusinessCardRecording(WebView webView, JSONObject data, final JSCallback jsCallback){
        try {
            if(webView.getContext() instanceof JSBridgeActivity){
                final JSBridgeActivity context = (JSBridgeActivity)webView.getContext();
                // The reply waits until the recording dialog closes. status and localUrl are then
                // sent as recordIsUpload and recordBackString, always with success status.
                AgreementNavigator.getInstance().callRecordAudio(context, new AudioRecordEndListener() {
                    @Override
                    public void onDialogClose(int status, String localUrl) {
                        try {
                            JSONObject result = new JSONObject();
                            result.put("recordIsUpload", status);
                            result.put("recordBackString", localUrl);
                            bridgeCallback(true,jsCallback,result);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
