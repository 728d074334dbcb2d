/*
 * Groups app-wide requests: refreshing the cached base configuration, checking for a new app
 * version with an update dialog, and loading provinces and their cities. The first two build their
 * URL and JSON body through RequestUtil and act on the result themselves, writing a cache file or
 * opening a dialog. Their failures are ignored. The region loaders post a plain map on any BaseNet
 * and hand parsed lists to a BllCallBack.
 */
package com.mivanix.partner.bll;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.bean.ProvinceBean;
import com.mivanix.partner.common.bean.net.UpdateBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.net.RequestUtil;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.ConfigDataUtil;
import com.mivanix.partner.common.tools.utils.FileCache;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.update.dialog.UpdateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonBll {

    public static void getBaseConfig(final BaseNetActivity net) {
        RequestUtil.Builder builder = new RequestUtil.Builder();
        builder.setUrl("https://api.partner.example/platform/plat/BaseInfo/GetBaseConfig/")
                .setParams(null);
        final RequestUtil requestUtil = builder.build();
        // Unlike the region loaders, this request sends the URL and JSON body produced by
        // RequestUtil rather than a raw parameter map.
        net.doRequest(HttpRequest.HttpMethod.POST, requestUtil.getAppUrl(), requestUtil.getParamsJson(), new NetCallBack() {
            @Override
            public void onSuccess(BaseBean bean, String result) {
                // The raw body is stored first and the in-memory config data is cleared only after
                // the save call returns, so the clearing never runs before a replacement has been
                // written.
                new FileCache(MyApplication.instance).saveFile(result, "config_text");
                ConfigDataUtil.getInstance().clearData();
            }

            // Failures are dropped silently, and the previously saved configuration file stays as
            // it was.
            @Override
            public void onFailure(String error) {

            }
        });
    }

    //获取最新版本
    public static void getUpdateConfig(final BaseNetActivity net, final Activity activity) {
        final String versionName = AppUtils.getAppVersionName();

        Map<String, String> params = new HashMap<>();
        params.put("appversion", versionName);
        params.put("deviceid", AppUtils.getPhoneImei());
        // version is a fixed literal; only appversion and deviceid vary between calls.
        params.put("version", "-1");
        params.put("params_order", "appversion + deviceid + version");
        RequestUtil.Builder builder = new RequestUtil.Builder();
        builder.setUrl("https://api.partner.example/platform/plat/BaseInfo/GetUpdateConfig/")
                .setParams(params);
        final RequestUtil requestUtil = builder.build();
        net.doRequest(HttpRequest.HttpMethod.POST, requestUtil.getAppUrl(), requestUtil.getParamsJson(), new NetCallBack() {
            @Override
            public void onSuccess(BaseBean bean, String result) {
                UpdateBean updateBean = JSON.parseObject(result, UpdateBean.class);
                Logger.d("------------current versionName:" + versionName + ",---update versionName:" + (null != updateBean ? updateBean.getLast_version() : null));
                // Any difference counts as an update, because the check is plain string
                // inequality: with versionName 1.2.0, a server reply of 1.3.0 and one of 1.1.0
                // both pass. Equal strings or a null bean end the callback without any UI.
                if (null != updateBean && !updateBean.getLast_version().equals(versionName)) {
                    String apkUrl = updateBean.getPath();
                    if (!AppUtils.strIsNull(apkUrl)) {
                        boolean isForce = false;
                        // The flag is compared case-insensitively, so 'yes', 'Yes' and 'YES' all
                        // pass isForce as true to UpdateDialog; any other text leaves it false.
                        if (updateBean.getIs_forceUpdate().toLowerCase().equals("yes")) {
                            isForce = true;
                        }
                        // The activity may have been closed while the request was in flight. A
                        // dialog cannot be shown for a null or finishing activity, so in that case
                        // the update prompt is skipped.
                        if (null != activity && !activity.isFinishing()) {
                            UpdateDialog dialog = new UpdateDialog(activity, updateBean, isForce);
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    public static void loadProvinces(BaseNet net, final BllCallBack<List<ProvinceBean>> callBack) {
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/plat/BaseInfo/GetProvinceInfo/", null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean bean, String result) {
                List<ProvinceBean> provinces = JSON.parseArray(result, ProvinceBean.class);
                callBack.onSuccess(bean, provinces);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    public static void loadProvinceCities(BaseNet net, String pid, final BllCallBack<List<CityBean>> callBack) {
        Map<String, String> params = new HashMap<>();
        // The caller's pid is the only parameter and is listed alone in params_order.
        params.put("pid", pid);
        params.put("params_order", "pid");

        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/plat/BaseInfo/GetCityInfoByProvinceID/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean bean, String result) {
                List<CityBean> cities = JSON.parseArray(result, CityBean.class);
                callBack.onSuccess(bean, cities);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }
}
