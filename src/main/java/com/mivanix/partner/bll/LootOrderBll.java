/*
 * Reads the public order pool and claims an order from it, both through the BaseNetActivity passed
 * in. The list call unwraps the Order field of the response before parsing it into LootOrder
 * objects. The claim call hands back the raw response text.
 */
package com.mivanix.partner.bll;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.LootOrder;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LootOrderBll {

    /**
     * The page index is sent as its decimal string, so index 3 goes out as "3".
     */
    public static void getLootOrderData(BaseNetActivity netActivity, int index, final BllCallBack<List<LootOrder>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(index));
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/Lms/PublicOrder/GetPublicOrderList/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // An empty body counts as success with a null list, so callers must tell null
                // apart from an empty list.
                if (TextUtils.isEmpty(success)){
                    callBack.onSuccess(baseBean,null);
                    return;
                }
                try {
                    // optString returns the Order value as text. A body of {"Order":[]} gives
                    // "[]", which parses to an empty list and succeeds. A body without Order gives
                    // an empty string and falls through to onFailure.
                    String data = new JSONObject(success).optString("Order");
                    if (!TextUtils.isEmpty(data)) {
                        callBack.onSuccess(baseBean, JSON.parseArray(data, LootOrder.class));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached both when Order is missing or empty and when the body cannot be read as
                // a JSON object; both cases report the same error text.
                callBack.onFailure("json错误");
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    public static void doLootOrder(BaseNetActivity netActivity, String orderid, final BllCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderid);
        // The source value is a fixed string, and the server's raw response is passed to the
        // callback without parsing.
        params.put("source", "20002");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/Lms/PublicOrder/FetchPublicOrder/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                callBack.onSuccess(baseBean, success);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

}
