/*
 * Gives bridge classes shared helpers that report a result to JavaScript: a message or JSON object
 * is wrapped by the success or failure JSON builder and passed to the callback. A static listener
 * field is shared by all subclasses; ToastBridge assigns it before use.
 */
package com.mivanix.partner.jsBridge.businessBridge;

import com.mivanix.partner.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.callback.CBFailedJson;
import com.mivanix.partner.common.router.jsBridge.callback.CBSuccessJson;
import com.mivanix.partner.jsBridge.jsInterface.IJSBusinessListener;

import org.json.JSONException;
import org.json.JSONObject;

 public class BaseBridge {
    /**
     * Static and shared, it keeps the last value assigned; ToastBridge sets it just before calling
     * it.
     */
    public static IJSBusinessListener businessListener;

    /**
     * A null callback is skipped; the message becomes {"value": msg}, and any exception is
     * printed, not thrown.
     */
    public static void bridgeCallback(boolean isSuccess, JSCallback jsCallback, String msg) {
        if (jsCallback != null) {
            try {
                if (isSuccess) {
                    jsCallback.apply(new CBSuccessJson().callBackJson(getDataJson(msg)));
                } else {
                    jsCallback.apply(new CBFailedJson().callBackJson(getDataJson(msg)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void bridgeCallback(boolean isSuccess, JSCallback jsCallback, JSONObject jb) {
        if (jsCallback != null) {
            try {
                if (isSuccess) {
                    jsCallback.apply(new CBSuccessJson().callBackJson(jb));
                } else {
                    jsCallback.apply(new CBFailedJson().callBackJson(jb));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static JSONObject getDataJson(String msg) throws JSONException {
        JSONObject jsBean = new JSONObject();
        jsBean.put("value", msg);
        return jsBean;
    }
}
