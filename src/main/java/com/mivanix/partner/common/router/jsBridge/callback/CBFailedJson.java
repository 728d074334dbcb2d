/*
 * Builds the failure payload for a js bridge callback by wrapping the caller's data with
 * FailedCode and FailedDes from CallBackJson.
 */
package com.mivanix.partner.common.router.jsBridge.callback;

import org.json.JSONObject;

/**
 * js桥接失败回调数据
 */

public class CBFailedJson extends CallBackJson {
    @Override
    public JSONObject callBackJson(JSONObject data) {
        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("statusCode", FailedCode);
            jsondata.put("message", FailedDes);
            jsondata.put("data", data);
            return jsondata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached only if a put throws, so callers must handle a null result.
        return null;
    }
}
