/*
 * Reads and updates a customer's profile and sends user feedback. Each call POSTs a parameter map
 * through BaseNet and passes the result to a BllCallBack. Free text, meaning the customer name and
 * the feedback content, is URL-encoded as UTF-8 before it goes into the map, while the ID, phone
 * number and sex are sent as given.
 */
package com.mivanix.partner.bll;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.CustomerInfo;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CustomerInfoBll {

    public static void getFullUserInfo(BaseNet net, String customerid, final BllCallBack<CustomerInfo> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("customerid", customerid);
        params.put("params_order", "customerid ");

        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/im/Chat/GetCustomerInfoById/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // The body is bound onto a single CustomerInfo without first checking the
                // envelope's result code.
                CustomerInfo customerInfo = JSON.parseObject(success, CustomerInfo.class);
                callBack.onSuccess(baseBean, customerInfo);

            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    public static void setCustomerInfo(BaseNet net, String customerid, String customername, String mobilenum, String sex, final BllCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("customerid", customerid);
        try {
            // Java guarantees UTF-8 support, so this catch cannot fire for an unknown charset. A
            // null customername, however, throws a NullPointerException that is not caught here;
            // it reaches the caller before any request is made.
            params.put("customername", URLEncoder.encode(customername,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // mobilenum and sex are sent exactly as given, without encoding.
        params.put("mobilenum", mobilenum);
        params.put("sex", sex);
        params.put("params_order", "customerid + customername + mobilenum + sex ");

        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/im/Chat/SetCustomerInfo/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // The raw body string is returned to the caller unparsed.
                callBack.onSuccess(baseBean, success);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    //意见反馈
    public static void setFeedback(BaseNet net,String content, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        try {
            // As in setCustomerInfo, the text is sent encoded, so 'a b' goes as 'a+b'. A null
            // content throws out of this method uncaught.
            params.put("content", URLEncoder.encode(content,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("params_order", "content");

        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/plat/BaseInfo/SetFeedback/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // The body is parsed as a JSON boolean, so a body of true or false becomes that
                // Boolean value.
                callBack.onSuccess(baseBean, JSON.parseObject(success, Boolean.class));
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

}
