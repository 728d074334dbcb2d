/*
 * Sends the IM customer detail requests: a customer's details, consultation and operation records,
 * a phone-call report and updates to customer template fields. Each method fills a string map and
 * POSTs it through the caller's BaseNet. It then adapts the NetCallBack result to a BllCallBack,
 * parsing with fastjson wherever a typed result is wanted. Every request adds a params_order entry
 * beside its data. The two update methods also serialize a KeyValueBean list into one JSON string
 * parameter and check the result code themselves.
 */
package com.mivanix.partner.bll;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.IMConsultRecord;
import com.mivanix.partner.bean.IMCustomerInfo;
import com.mivanix.partner.bean.IMOperationRecord;
import com.mivanix.partner.bean.KeyValueBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMCustomerInfoBll {
    /**
     * 从服务器获取IM客户详细信息
     */
    public static void getIMCustomerInfo(BaseNet netActivity, String CustomerIMID, String DasAccountID, String IMID, final BllCallBack<IMCustomerInfo> callBack) {
        // Both the customer's IM id and the agent's IM id are sent along with DasAccountID, and
        // the reply is parsed as one IMCustomerInfo object.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerIMID", CustomerIMID);//客户IMID
        params.put("DasAccountID", DasAccountID);//DasAccountID
        params.put("IMID", IMID);//客服IMID
        params.put("params_order", "customerid ");//params_order参数
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/AppCustomerInterface/IMCustomer/GetCustomerInfo/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                IMCustomerInfo customerInfo = JSON.parseObject(success, IMCustomerInfo.class);
                callBack.onSuccess(baseBean, customerInfo);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 获取咨询记录List
     */
    public static void getConsultRecords(BaseNet netActivity, String CustomerIMID, String LeadCreateTime, String pagesize, final BllCallBack<List<IMConsultRecord>> callBack) {
        // The time and page size go out exactly as given, with no checks. The reply is read as a
        // JSON array of IMConsultRecord.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerIMID", CustomerIMID);//客户IMID
        params.put("LeadCreateTime", LeadCreateTime);//LeadCreateTime LastFollowDate
        params.put("pagesize", pagesize);//pagesize
        params.put("params_order", "customerid ");//params_order参数
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/AppCustomerInterface/IMCustomer/GetCustomerAdvisory/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                List<IMConsultRecord> culeconsultrecords = JSON.parseArray(success, IMConsultRecord.class);
                callBack.onSuccess(baseBean, culeconsultrecords);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 获取客户操作记录
     */
    public static void getOperationRecords(BaseNet netActivity, String CustomerIMID, final BllCallBack<List<IMOperationRecord>> callBack) {
        // Needs only the customer IM id; the reply is read as a JSON array of IMOperationRecord.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerIMID", CustomerIMID);//客户IMID
        params.put("params_order", "customerid ");//params_order参数
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/AppCustomerInterface/IMCustomer/GetCustomerOperation/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                List<IMOperationRecord> culeoperationrecords = JSON.parseArray(success, IMOperationRecord.class);
                callBack.onSuccess(baseBean, culeoperationrecords);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 拨打客户电话后通知服务器
     */
    public static void markCustomConnectedCallTel(BaseNet netActivity, String customerInfoId, String dasAccountID, String phoneNum, final BllCallBack<String> callBack) {
        // APPID is the same fixed string as in the update methods. The server's response text goes
        // to the callback unparsed, so callers receive whatever string came back.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerInfoId", customerInfoId);
        params.put("APPID", "2");
        params.put("DasAccountID", dasAccountID);
        params.put("CustomerPhone", phoneNum);
        params.put("params_order", "customerid ");
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/AppCustomerInterface/IMCustomer/CallTel/", params, new NetCallBack() {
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

    /**
     * Updates the customer picked by customerinfoid. The whole items list is sent as one JSON
     * array string under datalist, so an empty list goes out as an empty array.
     */
    public static void UpdateCustomerInfo(BaseNet netActivity, String customerinfoid, List<KeyValueBean> items, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("customerinfoid", customerinfoid);
        params.put("appid", "2");
        params.put("datalist", JSONArray.toJSONString(items));
        params.put("params_order", "TemplateContent + TemplateID + TemplateTypeId");//params_order参数

        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/AppCustomerInterface/Customer/UpdateTemplateInfo/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                // Unlike the read requests in this class, success here depends on the BaseBean
                // result code. Only SUCCESS_CODE reaches onSuccess, and it carries null rather
                // than a Boolean. Any other code becomes onFailure with the server's description
                // text.
                if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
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

    /**
     * This overload takes the endpoint URL from the caller and keys the customer by IM id instead
     * of customerinfoid. Its parameter names differ in case from the other overload, while the
     * result-code handling is identical.
     */
    public static void UpdateCustomerInfo(BaseNet netActivity, String url, String customerIMID, List<KeyValueBean> items, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerIMID", customerIMID);
        params.put("APPID", "2");
        params.put("DataList", JSONArray.toJSONString(items));
        params.put("params_order", "APPID + CustomerInfoId + DataList");

        netActivity.doRequest(HttpRequest.HttpMethod.POST, url, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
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
