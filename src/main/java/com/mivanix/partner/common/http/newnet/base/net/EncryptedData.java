package com.mivanix.partner.common.http.newnet.base.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Md5Utils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds signed request URLs: the path gets a key, an MD5 sign over the JSON body, a timestamp and
 * the app version, each separated by "/".
 */
public class EncryptedData<T> {
    /**
     * Shared correction added to the local clock so the signed timestamp matches server time; 0
     * means no correction.
     */
    public static long timeOffSet = 0;
    private String version;
    private String url;
    private Map<String, ?> params;
    private JSONObject jsonObject;
    private long time ; //时间戳
    
    public EncryptedData(String url) {
        this.url = url;
        init();
    }

    public EncryptedData(String url, Map<String, ?> params) {
        this.url = url;
        this.params = params;
        init();
    }

    public EncryptedData(String url, JSONObject jsonObject) {
        this.url = url;
        this.jsonObject = jsonObject;
        init();
    }

    private void init() {
        // 当前时间 + 时间偏移值
        time = System.currentTimeMillis();
        time += timeOffSet;
        version = CommonUtils.getAppVersion();
    }

    // params转成json串
    private String getParamsJson() {
        // params_order is removed from the caller's map before serialising, so the signed JSON and
        // the body both exclude it. Note this mutates the map passed in.
        if (params != null) {
            if(params.containsKey("params_order")){
                params.remove("params_order");
            }
            return JSON.toJSONString(params);
        } else if (jsonObject != null) {
            return jsonObject.toJSONString();
        } else {
            // With neither params nor a JSON object, both the sign and the body are computed over
            // an empty string.
            return "";
        }
    }

    /**
     * 计算出appMD5签名值，接口需要使用的参数
     */
    private String getAppMD5() {
        return Md5Utils.encryptAppSign(getParamsJson(), String.valueOf(time), version, "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    /**
     * 计算出MD5加密后的sign字符串，接口需要使用的参数
     */
    private String getMD5() {
        return Md5Utils.encryptSign(getParamsJson(), String.valueOf(time), version);
    }

    /**
     * The sign is recomputed on each call, but time is fixed at construction, so repeated calls
     * produce the same URL.
     */
    public String getEncrptedAppUrl() {
        return new StringBuilder(url).append("YOUR_APP_ID")
                .append("/").append(getAppMD5())
                .append("/").append(time)
                .append("/").append(version).toString();
    }

    public String getEncrptedUrl() {
        return new StringBuilder(url).append(UserManager.getTokenKeyOrDefault())
                .append("/").append(getMD5())
                .append("/").append(time)
                .append("/").append(version).toString();
    }

    public RequestBody getRequestBody(){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getParamsJson());
    }
}
