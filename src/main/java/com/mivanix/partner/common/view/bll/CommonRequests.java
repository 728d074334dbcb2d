/*
 * Static helpers for shared network requests: caching the server's base config, loading provinces
 * and the cities of one province, and measuring how far the device clock is from the server clock.
 * Each helper passes a NetCallBack to a request object (an activity, a BaseNet or the
 * OkHttpRequest singleton). In onSuccess it parses the data JSON with fastjson. The province and
 * city loaders hand parsed lists and failure messages straight to the caller's BllCallBack. The
 * config and time helpers ignore failures, and the time sync stores its result in static
 * timeOffSet fields of RequestParams and EncryptedData.
 */
package com.mivanix.partner.common.view.bll;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.bean.ProvinceBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.request.HttpRequest.HttpMethod;
import com.mivanix.partner.common.http.request.OkHttpRequest;
import com.mivanix.partner.common.http.request.RequestParams;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.Md5Utils;
import com.mivanix.partner.common.utils.config.ConfigManager;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonRequests {

    /**
     * 缓存基础配置表
     */
    public static void cacheConfig(final BaseNetActivity context) {
        final RequestParams.Builder builder = new RequestParams.Builder();
        builder.setUrl(ApiUrls.baseConfigUrl).setParams(null);
        RequestParams params = builder.build();
        // The trailing false is an extra flag to the activity's doRequest. The failure callback is
        // empty and saveConfigMap is reached only on success, so a failed fetch leaves
        // ConfigManager untouched.
        context.doRequest(HttpMethod.POST, params.buildAppUrl(), params.getParamsJson(), new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String datajson) {
                // The data payload is parsed into a raw HashMap and handed whole to the
                // ConfigManager singleton, so its keys and values come straight from the server
                // object.
                HashMap<String, String> configMap = JSON.parseObject(datajson, HashMap.class);
                ConfigManager.getInstance().saveConfigMap(configMap);
            }

            @Override
            public void onFailure(String message) {
            }
        }, false);

    }


    public static void getProvinces(BaseNet request, final BllCallBack<List<ProvinceBean>> callBack) {
        // No parameters are sent. On success the data JSON must be an array of province objects,
        // and the parsed list goes to the caller together with the response envelope.
        request.doRequest(HttpMethod.POST, ApiUrls.provinceInfoUrl, null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String datajson) {
                List<ProvinceBean> provinceList = JSON.parseArray(datajson, ProvinceBean.class);
                callBack.onSuccess(baseBean,provinceList);
            }

            @Override
            public void onFailure(String message) {
                callBack.onFailure(message);
            }
        });
    }

    public static void getCities(BaseNet request, String pid, final BllCallBack<List<CityBean>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        // params_order lists the parameter keys in order, here just pid, and is sent as an
        // ordinary entry next to the value.
        map.put("params_order","pid");
        request.doRequest(HttpMethod.POST, ApiUrls.cityInfoByProvinceUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String datajson) {
                List<CityBean> cityBeanList = JSON.parseArray(datajson, CityBean.class);
                callBack.onSuccess(baseBean,cityBeanList);
            }

            @Override
            public void onFailure(String message) {
                callBack.onFailure(message);
            }
        });
    }

    //同步服务器时间
    public static void syncServerTime() {
        Map<String, String> map = new HashMap<>();

        String format = "yyyy-MM-dd HH:mm:ss";
        map.put("format", format);

        OkHttpRequest okHttpRequest = OkHttpRequest.getInstance();

        RequestParams.Builder builder = new RequestParams.Builder();
        builder.setParams(map);
        RequestParams requestParams = builder.build();

        StringBuilder stringBuilder = new StringBuilder(ApiUrls.serverTimeUrl);
        String requestId = "YOUR_REQUEST_ID";
        String appId = "YOUR_APP_ID";
        // The MD5 signature is built from the same format string sent in the body, plus requestId
        // and appId.
        String signature = Md5Utils.buildSignatureFromJson(format, requestId, appId);

        // The final URL is the base time URL followed by requestId, a slash and the signature.
        stringBuilder.append(requestId).append("/").append(signature);

        // The request goes through the OkHttpRequest singleton with a null first argument instead
        // of an activity. onFailure is empty, so a failed call keeps the old offsets.
        okHttpRequest.requestJson(null, HttpMethod.POST, stringBuilder.toString(), requestParams.getParamsJson(), new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String datajson) {
                // Only a SUCCESS_CODE envelope updates the offsets. The data JSON must then be a
                // time string in the yyyy-MM-dd HH:mm:ss format requested above.
                if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
                    try {
                        long serverTime = DateUtils.parseDateTimeToMillis(datajson);
                        // The offset is server time minus device time in milliseconds. For
                        // example, server 10:00:05 against device 10:00:00 gives 5000, and adding
                        // it to the device time gives the server's time. Each field reads
                        // currentTimeMillis separately, so the two values can differ slightly.
                        RequestParams.timeOffSet = serverTime - System.currentTimeMillis();
                        EncryptedData.timeOffSet = serverTime - System.currentTimeMillis();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Logger.d("服务器时间异常");
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

}
