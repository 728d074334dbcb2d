/*
 * Loads SMS templates and saves an edited template through two POST requests, reporting results
 * through a BllCallBack.
 */
package com.mivanix.partner.customer.request;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest.HttpMethod;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsRequests {

    public static void getSmsList(BaseNet net, final BllCallBack<List<SmsItemBean>> callBack){
        String url = ApiUrls.templateListUrl;
        net.doRequest(HttpMethod.POST, url, null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                // The body is parsed straight into a template list, with no extra checks on the
                // reply.
                List<SmsItemBean> list = JSON.parseArray(json, SmsItemBean.class);
                callBack.onSuccess(baseBean, list);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * Content is URL-encoded as UTF-8 before sending. If encoding throws, the request still goes
     * out without TemplateContent.
     */
    public static void sendTemplateSms(BaseNet net, String smsId, String templateContent, String templateTypeId, final BllCallBack<Boolean> callBack){
        String url = ApiUrls.updateTemplateInfoUrl;
        Map<String, String> params = new HashMap<>();
        params.put("TemplateID", smsId);
        params.put("TemplateTypeId", templateTypeId);
        try {
            String str = URLEncoder.encode(templateContent,"UTF-8");
            params.put("TemplateContent", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // params_order is a fixed literal naming the three template parameters.
        params.put("params_order", "TemplateContent + TemplateID + TemplateTypeId");
        net.doRequest(HttpMethod.POST, url, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                // A reply that reaches onSuccess counts as success only when its result equals
                // BaseBean.SUCCESS_CODE; otherwise the server's description is passed to
                // onFailure.
                if(baseBean.getResult() == BaseBean.SUCCESS_CODE){
                    callBack.onSuccess(baseBean, true);
                }else{
                    callBack.onFailure(baseBean.getDescription());
                }
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }
}
