/*
 * Wraps the public order and region requests: listing and grabbing public orders, and loading
 * provinces and cities. Each is a POST whose JSON reply is parsed and passed to a BllCallBack. The
 * grab endpoint's base URL is chosen by isOrderFilteringEnabled, which reads the OrderFiltering
 * entry from ConfigManager.
 */
package com.mivanix.partner.customer.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.CityBean;
import com.mivanix.partner.bean.LootOrder;
import com.mivanix.partner.bean.ProvinceBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest.HttpMethod;
import com.mivanix.partner.common.utils.config.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRegionRequests {

    /**
     * Sends the page index and cid, then expects a JSON object whose Order field holds the array
     * of orders.
     */
    public static void getLootOrders(BaseNetActivity net, int pageIndex, String msid, final BllCallBack<List<LootOrder>> callBack){
        String url = ApiUrls.crmPublicOrderBase + "GetPublicOrderList/";
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("cid", msid);
        net.doRequest(HttpMethod.POST, url, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                // An empty body counts as success with a null list, so callers must treat null as
                // no orders.
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jo;
                    try {
                        jo = new JSONObject(json);
                        String res = jo.optString("Order");
                        // Only a non-empty Order field returns early with the parsed list. A
                        // missing or empty field, like a JSONException, falls through to onFailure
                        // with a fixed message.
                        if (!TextUtils.isEmpty(res)) {
                            List<LootOrder> list = JSON.parseArray(res, LootOrder.class);
                            callBack.onSuccess(baseBean, list);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //json格式不对，提示错误
                    callBack.onFailure("json错误");
                } else {
                    callBack.onSuccess(baseBean, null);
                }
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * 抢单
     */
    public static void fetchPublicOrder(BaseNetActivity net, String orderId, final BllCallBack<String> callBack) {

        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("source", "20002");
        String url = ApiUrls.crmPublicOrderBase + "FetchPublicOrder/";
        // Uses crmPublicOrderBase by default and switches to publicOrderLmsBase only when
        // OrderFiltering is exactly 0.
        if (!isOrderFilteringEnabled())
            url = ApiUrls.publicOrderLmsBase + "FetchPublicOrder/";

        net.doRequest(HttpMethod.POST, url, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                // The raw reply string is passed on unchanged; the caller decides whether the grab
                // succeeded.
                callBack.onSuccess(baseBean, json);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    public static void getProvinces(BaseNet net, final BllCallBack<List<ProvinceBean>> callBack) {
        String url = ApiUrls.dealerSaleProvinceUrl;
        Map<String, String> params = new HashMap<>();
        // An empty params map is sent rather than null.
        net.doRequest(HttpMethod.POST, url, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                List<ProvinceBean> list = JSON.parseArray(json, ProvinceBean.class);
                // A null parse result becomes an empty list so the all entry with id -1 can always
                // be inserted at index 0. The callback therefore always gets at least one item.
                if (list == null) list = new ArrayList<>();
                ProvinceBean allBean = new ProvinceBean();
                allBean.setProvinceID("-1");
                allBean.setProvinceName("全部");
                list.add(0, allBean);
                callBack.onSuccess(baseBean, list);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    public static void getCities(BaseNetActivity net, String pid, final BllCallBack<List<CityBean>> callBack) {
        String url = ApiUrls.dealerSaleCityUrl;
        Map<String, String> params = new HashMap<>();
        // pid selects the province whose cities are loaded; unlike getProvinces, no all entry is
        // added.
        params.put("pid", pid);
        net.doRequest(HttpMethod.POST, url, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                List<CityBean> list = JSON.parseArray(json, CityBean.class);
                callBack.onSuccess(baseBean, list);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * Example: OrderFiltering missing, empty or 1 gives true; only the exact string 0 gives false.
     */
    public static boolean isOrderFilteringEnabled() {
        String str = ConfigManager.getInstance().getConfigMap().get("OrderFiltering");
        boolean onlyOldOrder = !TextUtils.isEmpty(str) && str.equals("0");
        return !onlyOldOrder;
    }
}
