/*
 * Shared base for the bridge classes. It holds one static listener slot that the subclasses
 * overwrite with the current activity. It also has two static helpers that wrap a result in a
 * success or failure JSON envelope and apply it to a JS callback. A null callback is ignored, and
 * any exception while building or applying the envelope is printed rather than thrown.
 */
package com.mivanix.partner.common.router.jsBridge.businessBridge;

import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.callback.CBFailedJson;
import com.mivanix.partner.common.router.jsBridge.callback.CBSuccessJson;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IJSBusinessListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBridge {
    // 业务监听者
    public static IJSBusinessListener businessListener;

    /**
     * 自定义回调
     */
    public static void bridgeCallback(boolean status, JSCallback jsCallback, String value) {
        if (jsCallback == null) {
            return;
        }
        try {
            if (status) {
                jsCallback.apply(new CBSuccessJson().callBackJson(getDataJson(value)));
            } else {
                jsCallback.apply(new CBFailedJson().callBackJson(getDataJson(value)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对接口结果进行处理
     */
    public static void bridgeCallback(boolean status, JSCallback jsCallback, JSONObject data) {
        // Unlike the String overload, this one passes the caller's object to callBackJson as is,
        // without wrapping it under "value".
        if (jsCallback == null) {
            return;
        }
        try {
            if (status) {
                jsCallback.apply(new CBSuccessJson().callBackJson(data));
            } else {
                jsCallback.apply(new CBFailedJson().callBackJson(data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成Data数据
     */
    private static JSONObject getDataJson(String value) throws JSONException {
        // Wraps a plain message as {"value": value}. For example, "成功" becomes {"value":"成功"}
        // before it is handed to callBackJson.
        JSONObject data = new JSONObject();
        data.put("value", value);
        return data;
    }
}
