/*
 * Builds the success payload. For data {"id":1} it returns
 * {"statusCode":"200","message":"成功","data":{"id":1}}, and a null data leaves the data key out.
 */
package com.mivanix.partner.common.router.jsBridge.callback;

import org.json.JSONObject;

/**
 * js桥接成功回调数据
 */

public class CBSuccessJson extends CallBackJson {

    @Override
    public JSONObject callBackJson(JSONObject data) {
        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("statusCode", SuccessCode);
            jsondata.put("message", SuccessDes);
            jsondata.put("data", data);
            return jsondata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached only when a put throws.
        return null;
    }
}
