/*
 * Builds the signed URL and JSON body for one request. A Builder collects url, method and the
 * parameter map. Each built RequestUtil fixes a millisecond timestamp and the app version when it
 * is constructed, so the MD5 and the URL path of one instance always share the same time.
 */
package com.mivanix.partner.net;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestUtil {

    private BaseClient.Method method;
    private Map<String, String> params;
    private String url;
    private String time;
    private String version;

    private RequestUtil() {
        init();
    }

    private RequestUtil(String url, BaseClient.Method method, Map<String, String> params) {
        this.url = url;
        this.method = method;
        this.params = params;
        init();
    }

    private void init() {
        time = String.valueOf(System.currentTimeMillis());
        version = AppUtils.getAppVersion();
    }

    /**
     * Serialises the map with fastjson after removing any "params_order" entry. The map is the one
     * handed to setParams, so the removal also changes the caller's map. It returns null, not
     * "{}", for a null map.
     */
    public String getParamsJson() {
        if (params != null) {
            if (params.containsKey("params_order")) {
                params.remove("params_order");
            }
            return JSON.toJSONString(params);
        } else {
            return null;
        }
    }

    /**
     * Signs with the fixed app identifier pair instead of the user's token; getAppUrl puts the
     * result into its path.
     */
    public String getAppMD5() {
        return AppUtils.getMD5Secret(getParamsJson(), time, version, "YOUR_APP_ID", "YOUR_APP_SECRET");
    }

    public String getMD5() {
        return AppUtils.getMD5Secret(getParamsJson(), time, version);
    }

    public String getAppUrl() {
        StringBuilder sb = new StringBuilder(url);
        sb.append("YOUR_APP_ID");
        sb.append("/");
        sb.append(getAppMD5());
        sb.append("/");
        sb.append(time);
        sb.append("/");
        sb.append(version);
        return sb.toString();
    }

    /**
     * Appends token, MD5, time and version, joined by "/", directly to url, so url must end with
     * its own separator: base ".../Get/" gives ".../Get/<token>/<md5>/<time>/<version>".
     */
    public String getFinalUrl() {
        StringBuilder sb = new StringBuilder(url);
        sb.append(UserBll.getTokenKey());
        sb.append("/");
        sb.append(getMD5());
        sb.append("/");
        sb.append(time);
        sb.append("/");
        sb.append(version);
        return sb.toString();
    }

    public BaseClient.Method getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public static class Builder {
        private String url;
        private BaseClient.Method method;
        private Map<String, String> params;

        public Builder() {

        }

        /**
         * Each build gets a fresh timestamp but keeps the same map reference the builder holds.
         */
        public RequestUtil build() {
            return new RequestUtil(url, method, params);
        }

        public String getUrl() {
            return url;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public BaseClient.Method getMethod() {
            return method;
        }

        public Builder setMethod(BaseClient.Method method) {
            this.method = method;
            return this;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Creates a HashMap only when no map has been set; after setParams it writes into the map
         * the caller supplied.
         */
        public Builder putParam(String key, String value) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(key, value);
            return this;
        }
    }
}
