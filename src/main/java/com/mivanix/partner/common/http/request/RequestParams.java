/*
 * Carries the URL, method and parameter map of one request and derives from them a JSON body and a
 * signed URL. Each instance fixes its timestamp and app version when built, so the signature, time
 * segment and version segment of one URL agree. buildUrl pairs the user's token key with getMD5,
 * and buildAppUrl pairs an app id with getAppMD5.
 */
package com.mivanix.partner.common.http.request;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    /**
     * Added to the device clock for every new instance. Example: a clock of 1,000,000 ms and an
     * offset of 2,500 give a time of 1,002,500.
     */
    public static long timeOffSet;


    private String url;
    private HttpRequest.HttpMethod method;
    private Map<String, String> params;

    private String version;
    private long time;

    private RequestParams() {
        init();
    }

    private RequestParams(String url, HttpRequest.HttpMethod method, Map<String, String> params) {
        this.url = url;
        this.method = method;
        this.params = params;
        init();
    }

    /**
     * Runs once per instance, so repeated buildUrl calls on one object keep the same time and
     * version.
     */
    private void init() {
        time = System.currentTimeMillis();
        time += timeOffSet;
        version = CommonUtils.getAppVersion();
    }


    /**
     * Removes "params_order" from the stored map before serialising. That map is the caller's own
     * map from setParams, so the key is also gone for the caller. Returns null when there is no
     * map.
     */
    public String getParamsJson() {
        if (params != null) {
            if (params.containsKey("params_order")) {
                params.remove("params_order");
            }
            return JSON.toJSONString(params);
        }
        return null;
    }

    /**
     * Signs the same JSON, time and version as getMD5, plus the fixed app id and key strings.
     */
    public String getAppMD5() {
        return Md5Utils.signWithKeys(getParamsJson(), String.valueOf(time), version, "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    public String getMD5() {
        return Md5Utils.sign(getParamsJson(), String.valueOf(time), version);
    }

    // url followed by app id, signature, timestamp and version as path segments
    public String buildAppUrl() {

        return new StringBuilder(url)
                .append("YOUR_APP_ID")
                .append("/")
                .append(getAppMD5())
                .append("/")
                .append(time)
                .append("/")
                .append(version)
                .toString();
    }

    // url followed by token key, signature, timestamp and version as path segments
    public String buildUrl() {
        // The token key is appended to url with no separator, so url must supply any trailing
        // slash. The result reads url + key/md5/time/version.
        return new StringBuilder(url)
                .append(UserManager.getTokenKeyOrDefault())
                .append("/")
                .append(getMD5())
                .append("/")
                .append(time)
                .append("/")
                .append(version)
                .toString();
    }

    public HttpRequest.HttpMethod getMethod() {
        return method;
    }


    public Map<String, String> getParams() {
        return params;
    }

    public long getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }


    public static class Builder {
        private String url;
        private HttpRequest.HttpMethod method;
        private Map<String, String> params;


        /**
         * Each build makes a new instance with a fresh timestamp. The params map is stored by
         * reference, not copied.
         */
        public RequestParams build() {
            return new RequestParams(url, method, params);
        }


        public String getUrl() {
            return url;
        }

        public RequestParams.Builder setUrl(String url) {
            this.url = url;
            return this;
        }


        public HttpRequest.HttpMethod getMethod() {
            return method;
        }

        public RequestParams.Builder setMethod(HttpRequest.HttpMethod method) {
            this.method = method;
            return this;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public RequestParams.Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Creates a HashMap on first use; after setParams it writes into the caller's map.
         */
        public RequestParams.Builder addParam(String key, String value) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(key, value);
            return this;
        }

    }
}
