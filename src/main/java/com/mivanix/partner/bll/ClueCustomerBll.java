/*
 * Exposes the customer-record endpoints of the partner API as static methods that share no state.
 * Each method builds a parameter map, POSTs it through the given BaseNet and adapts the response
 * for a BllCallBack. On success the raw body is parsed with fastjson into the bean or list the
 * caller expects, passed through as a string, or replaced by null where only the outcome matters.
 * Transport failures go to onFailure unchanged. Only updateSmsTemplate and UpdateCustomerInfo
 * inspect the BaseBean result code; the other methods hand every delivered response to onSuccess.
 */
package com.mivanix.partner.bll;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.ClueCustomerInfo;
import com.mivanix.partner.bean.CuleConsultRecord;
import com.mivanix.partner.bean.CuleOperationRecord;
import com.mivanix.partner.bean.KeyValueBean;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.utils.Constants;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClueCustomerBll {
    //获取线索信息
    public static void getCustomerInfo(final BaseNet net, String customId, String dasAccountId, final BllCallBack<ClueCustomerInfo> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerInfoID", customId);
        params.put("DasAccountID", dasAccountId);
        // params_order names every other key in the map, in alphabetical order joined by ' + ',
        // and each request in this class that sends a map follows that pattern. When adding a
        // parameter, list its key here in the same order.
        params.put("params_order", "CustomerInfoID + DasAccountID");
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/GetCustomerInfo/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // The body is expected to be a single JSON object bound by field name onto
                // ClueCustomerInfo. The BaseBean envelope is passed to the caller alongside it.
                ClueCustomerInfo customerInfo = JSON.parseObject(success, ClueCustomerInfo.class);
                callBack.onSuccess(baseBean, customerInfo);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    public static void getConsultRecords(final BaseNet net, String customerInfoID, String lastId, final BllCallBack<List<CuleConsultRecord>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerInfoID", customerInfoID);
        // The caller's lastId is sent under the CustomerLeadRelationId key, next to the fixed page
        // size from Constants converted to a string.
        params.put("CustomerLeadRelationId", lastId);
        params.put("pagesize", Constants.PAGESIZE + "");
        params.put("params_order", "CustomerInfoID + CustomerLeadRelationId + pagesize");
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/GetCustomerAdvisory/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // Unlike getCustomerInfo, the body here is read as a JSON array with one
                // CuleConsultRecord per element, and the result code is not checked before
                // parsing.
                List<CuleConsultRecord> culeconsultrecords = JSON.parseArray(success, CuleConsultRecord.class);
                callBack.onSuccess(baseBean, culeconsultrecords);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    public static void getOperationRecords(final BaseNet net, String customerInfoId, final BllCallBack<List<CuleOperationRecord>> callBack) {
        Map<String, String> params = new HashMap<>();
        // The key is spelled CustomerInfoId with a lower-case d, unlike the CustomerInfoID key of
        // getCustomerInfo and getConsultRecords. Each key must stay exactly as written.
        params.put("CustomerInfoId", customerInfoId);
        params.put("params_order", "CustomerInfoId");
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/GetCustomerOperation/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                List<CuleOperationRecord> culeoperationrecords = JSON.parseArray(success, CuleOperationRecord.class);
                callBack.onSuccess(baseBean, culeoperationrecords);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    //标记已联系-发送短信
    public static void markCustomConnectedSendMessage(final BaseNet net, String customerInfoId, String dasAccountID, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerInfoId", customerInfoId);
        // APPID is a fixed literal, also sent by the call, buy-potential and update requests. It
        // comes first in params_order because it sorts before the other keys.
        params.put("APPID", "2");
        params.put("DasAccountID", dasAccountID);
        params.put("params_order", "APPID + CustomerInfoId + DasAccountID");
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/SendMessage/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // The response body is ignored and the callback receives null rather than true, so
                // the onSuccess call itself is the only success signal.
                callBack.onSuccess(baseBean, null);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    //标记已联系-打电话
    public static void markCustomConnectedCallTel(final BaseNet net, String customerInfoId, String dasAccountID, String phoneNum, final BllCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerInfoId", customerInfoId);
        params.put("APPID", "2");
        params.put("DasAccountID", dasAccountID);
        params.put("CustomerPhone", phoneNum);
        params.put("params_order", "APPID + CustomerInfoId + CustomerPhone + DasAccountID");
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/CallTel/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // Unlike the send-message variant, the raw body string is handed back unparsed,
                // and the caller interprets it.
                callBack.onSuccess(baseBean, success);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    public static void setBuyPotential(final BaseNet net, String customerInfoID, String intentionId, String type, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerInfoID", customerInfoID);
        params.put("APPID", "2");
        // intentionId travels under the BuyPotential key and type under Type; neither value is
        // checked here.
        params.put("BuyPotential", intentionId);
        params.put("Type", type);
        params.put("params_order", "APPID + BuyPotential + CustomerInfoID + Type");
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/SetBuyPotential/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                callBack.onSuccess(baseBean, null);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    public static void getSMSList(final BaseNet net, final BllCallBack<List<SmsItemBean>> callBack) {
        // Passing null instead of a map means no per-call parameters and no params_order are sent.
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/GetTemplateList/", null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                List<SmsItemBean> sms = JSON.parseArray(success, SmsItemBean.class);
                callBack.onSuccess(baseBean, sms);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    public static void GetMobileSmsList(final BaseNet net, String customerInfoID, final BllCallBack<List<SmsItemBean>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerInfoID", customerInfoID);
        params.put("params_order", "CustomerInfoID");
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/GetMobileSmsList/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // Parsed into the same SmsItemBean type as getSMSList, so both lists share one
                // element type.
                List<SmsItemBean> sms = JSON.parseArray(success, SmsItemBean.class);
                callBack.onSuccess(baseBean, sms);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    public static void updateSmsTemplate(final BaseNet net, String templateId, String templateContent, String templateTypeId, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("TemplateID", templateId);
        params.put("TemplateTypeId", templateTypeId);
        try {
            // Only the template text is URL-encoded as UTF-8, so spaces, '&' or Chinese text reach
            // the server escaped; for example, 'Hi there' becomes 'Hi+there'. A null
            // templateContent throws inside encode and is caught here, which leaves
            // TemplateContent out of the map.
            params.put("TemplateContent", URLEncoder.encode(templateContent, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("params_order", "TemplateContent + TemplateID + TemplateTypeId");
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/UpdateTemplateInfo/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // This is one of the two calls in the class that check the envelope. Only
                // SUCCESS_CODE reaches onSuccess with true; any other code becomes a failure
                // carrying the server's description.
                if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
                    callBack.onSuccess(baseBean, true);
                } else {
                    callBack.onFailure(baseBean.getDescription());
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    //修改线索信息
    public static void UpdateCustomerInfo(final BaseNet net, String customerInfoId, List<KeyValueBean> items, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerInfoId", customerInfoId);
        params.put("APPID", "2");
        // The items are serialized into one JSON array string sent as a single form value, for
        // example [{...},{...}] under DataList. An empty list becomes '[]'.
        params.put("DataList", JSONArray.toJSONString(items));
        params.put("params_order", "APPID + CustomerInfoId + DataList");
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/UpdateCustomerInfo/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
                    // Even on a confirmed SUCCESS_CODE the payload is null, not true.
                    callBack.onSuccess(baseBean, null);
                } else {
                    callBack.onFailure(baseBean.getDescription());
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }
}
