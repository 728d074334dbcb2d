/*
 * Static helpers for the customer IM screens, each of which builds a string map of form fields,
 * POSTs it through the caller's BaseNet and adapts the NetCallBack result onto a BllCallBack.
 * Every method adds a "params_order" field. Every method except sendCustomerData posts to a fixed
 * ApiUrls endpoint; sendCustomerData posts to a URL the caller passes in. The three read calls
 * turn the json string into beans or lists with fastjson. submitCustomerPhone hands the raw json
 * on unparsed, and the two upload calls check the result code before they report success. The
 * class holds no state, so calls are independent and can be made in any order.
 */
package com.mivanix.partner.im.bll;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.IMConsultRecord;
import com.mivanix.partner.bean.IMCustomerInfo;
import com.mivanix.partner.bean.IMOperationRecord;
import com.mivanix.partner.bean.KeyValueBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description Im相关的API
 */
public class CustomerImApi {
    /**
     * 获取IM详情
     *
     * @param customerImId 客户的imId
     * @param accountId    登录的账号Id
     * @param imId         聊天Id
     */
    public static void getCustomerInfo(BaseNet baseNet, String customerImId, String accountId, String imId, final BllCallBack<IMCustomerInfo> callback) {
        // Keys and their letter case are sent exactly as written, and they differ between methods
        // (CustomerIMID here, customerinfoid in sendTemplateData), so copy them exactly when
        // adding fields.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerIMID", customerImId);
        params.put("DasAccountID", accountId);
        params.put("IMID", imId);
        // getConsultRecords, getOperationRecords and submitCustomerPhone send this same
        // params_order value.
        params.put("params_order", "customerid ");
        baseNet.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.imCustomerInfoUrl, params, new NetCallBack() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                // The json string handed to onSuccess is read as one object. If fastjson throws on
                // bad input, the exception escapes this callback and callback.onFailure is not
                // called.
                IMCustomerInfo data = JSON.parseObject(json, IMCustomerInfo.class);
                callback.onSuccess(baseBean, data);
            }
        });
    }

    /**
     * 获取客户最近的咨询记录
     */
    public static void getConsultRecords(BaseNet baseNet, String customerIMID, String leadCreateTime, String pageSize, final BllCallBack<List<IMConsultRecord>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerIMID", customerIMID);
        // Time and page size go out as strings with no formatting here, so callers must pass them
        // already in the form the server reads.
        params.put("LeadCreateTime", leadCreateTime);
        params.put("pagesize", pageSize);
        params.put("params_order", "customerid ");

        baseNet.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.imCustomerAdvisoryUrl, params, new NetCallBack() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                // json must hold an array, and each element becomes one IMConsultRecord in the
                // list passed to the caller.
                List<IMConsultRecord> datas = JSON.parseArray(json, IMConsultRecord.class);
                callback.onSuccess(baseBean, datas);
            }
        });
    }

    /**
     * Loads a customer's operation records by IM id. It follows the same flow as
     * getConsultRecords, but only the id and params_order are sent.
     */
    public static void getOperationRecords(BaseNet baseNet, String customerIMID, final BllCallBack<List<IMOperationRecord>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerIMID", customerIMID);
        params.put("params_order", "customerid ");

        baseNet.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.imCustomerOperationUrl, params, new NetCallBack() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                List<IMOperationRecord> datas = JSON.parseArray(json, IMOperationRecord.class);
                callback.onSuccess(baseBean, datas);
            }
        });
    }

    /**
     * Sends a customer's phone number. On success the raw json is passed through without checking
     * baseBean's result code, so callers must inspect baseBean themselves.
     */
    public static void submitCustomerPhone(BaseNet baseNet, String customerInfoId, String accountId, String phone, final BllCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerInfoId", customerInfoId);
        // submitCustomerPhone, sendTemplateData and sendCustomerData all send this same fixed
        // APPID value.
        params.put("APPID", "2");
        params.put("DasAccountID", accountId);
        params.put("CustomerPhone", phone);
        params.put("params_order", "customerid ");

        baseNet.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.updateImCustomerInfoUrl, params, new NetCallBack() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                callback.onSuccess(baseBean, json);
            }
        });
    }

    /**
     * 上传回复模板数据
     *
     * @param customerInfoId 客户id
     * @param jsonList       模板数据
     */
    public static void sendTemplateData(BaseNet baseNet, String customerInfoId, List<KeyValueBean> jsonList, final BllCallBack<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerinfoid", customerInfoId);
        params.put("appid", "2");
        // The list is serialized by fastjson into a single JSON array string carried in one form
        // field. An empty list, for example, is sent as "[]".
        params.put("datalist", JSONArray.toJSONString(jsonList));
        params.put("params_order", "TemplateContent + TemplateID + TemplateTypeId");

        baseNet.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.updateAppCustomerInfoUrl, params, new NetCallBack() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                // A transport success still fails here unless the result equals SUCCESS_CODE. The
                // server description then becomes the failure message, and on success the Boolean
                // data argument is null.
                if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {//上传成功
                    callback.onSuccess(baseBean, null);
                } else {
                    callback.onFailure(baseBean.getDescription());
                }
            }
        });
    }

    /**
     * @param apiUrl 接口地址
     * @param list   上传的数据
     */
    public static void sendCustomerData(BaseNet baseNet, String apiUrl, String customerInfoId, List<KeyValueBean> list
            , final BllCallBack<Boolean> callback) {
        // The endpoint comes from the caller, and customerInfoId is sent under the key
        // CustomerIMID.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerIMID", customerInfoId);
        params.put("APPID", "2");
        params.put("DataList", JSONArray.toJSONString(list));
        params.put("params_order", "APPID + CustomerInfoId + DataList");
        baseNet.doRequest(HttpRequest.HttpMethod.POST, apiUrl, params, new NetCallBack() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                // Applies the same result-code rule as sendTemplateData.
                if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {//上传成功
                    callback.onSuccess(baseBean, null);
                } else {
                    callback.onFailure(baseBean.getDescription());
                }
            }
        });
    }
}
