/*
 * Wraps three customer endpoints as static asynchronous calls. Each one builds a string map of
 * form fields, posts it through the caller's BaseNet and relays the outcome to a BllCallBack. On
 * success the retValue text is turned into the callback's type with fastjson (a CustomerInfo or a
 * Boolean), or is passed on as the plain string. On failure only the description string is passed
 * on. Each map also carries a "params_order" entry naming its other keys.
 */
package com.mivanix.partner.im.bll;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.CustomerInfo;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CustomerBll {

    /**
     * 根据客户id获取客户详细信息
     */
    public static void getCustomerInfo(BaseNet baseNet, String customerId, final BllCallBack<CustomerInfo> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("customerid", customerId);
        map.put("params_order", "customerid ");
        baseNet.doRequest(HttpMethod.POST, ApiUrls.getCustomerInfoByIdUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String retValue) {
                // The JSON object in retValue becomes a CustomerInfo here, so callers never parse
                // text themselves.
                CustomerInfo customerInfo = JSON.parseObject(retValue, CustomerInfo.class);
                callBack.onSuccess(baseBean, customerInfo);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * 上报客户信息
     */
    public static void updateCustomer(BaseNet baseNet, String customerId, String customerName, String mobileNum, String sex, final BllCallBack<String> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("customerid", customerId);
        try {
            // Only the name is URL-encoded, so a space becomes "+" and non-ASCII letters become
            // %XX UTF-8 bytes; id, mobile and sex go as given. Every Java platform must support
            // UTF-8, but if the catch ever ran the customername key would be missing.
            map.put("customername", URLEncoder.encode(customerName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("mobilenum", mobileNum);
        map.put("sex", sex);
        map.put("params_order", "customerid + customername + mobilenum + sex ");

        baseNet.doRequest(HttpMethod.POST, ApiUrls.setCustomerInfoUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String retValue) {
                // retValue is handed on as the raw string, unparsed.
                callBack.onSuccess(baseBean, retValue);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * 验证内容
     */
    public static void checkContent(BaseNet baseNet, String content, final BllCallBack<Boolean> callBack) {
        Map<String, String> map = new HashMap<>();
        try {
            // The content is URL-encoded in UTF-8 the same way as a customer name before posting.
            map.put("content", URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("params_order", "content");
        baseNet.doRequest(HttpMethod.POST, ApiUrls.checkContentUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String retValue) {
                // The reply is read as a JSON boolean and goes to the caller as a Boolean.
                Boolean result = JSON.parseObject(retValue, Boolean.class);
                callBack.onSuccess(baseBean, result);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }
}
