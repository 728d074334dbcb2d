/*
 * Holds the status codes and messages that both subclasses write into the object returned by
 * callBackJson.
 */
package com.mivanix.partner.common.router.jsBridge.callback;

import org.json.JSONObject;

/**
 * @ClassName CallBackJson
 **/
public abstract class CallBackJson {
    public String SuccessCode="200";
    public String FailedCode="400";
    public String SuccessDes="成功";
    public String FailedDes="请求参数有误";

    public abstract JSONObject callBackJson(JSONObject data);

}
