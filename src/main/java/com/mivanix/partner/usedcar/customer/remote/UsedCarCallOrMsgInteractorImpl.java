/*
 * Sends two customer requests, one for a call number and one for a message template, and builds
 * both the same way. A parameter map with a fixed APPID of "2" is wrapped in EncryptedData, and
 * its encrypted URL and body go to the service created from the shared HttpClient. The call is
 * subscribed through subscribe2 with a CallbackObserver holding the caller's callback, and the
 * returned Disposable lets the caller cancel it. On success, one value is read from the response
 * map and handed back.
 */
package com.mivanix.partner.usedcar.customer.remote;

import com.meldelix.engine.apiservice.usedcar.UsedCarCallOrMsgApiService;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCallOrMsgInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UsedCarCallOrMsgInteractorImpl implements UsedCarCallOrMsgInteractor{
    private HttpClient httpClient;
    private UsedCarCallOrMsgApiService callOrMsgApi;

    public UsedCarCallOrMsgInteractorImpl(){
        // Uses the shared HttpClient instance; the API service is created once per interactor and
        // reused by both requests.
        httpClient = HttpClient.getInstance();
        callOrMsgApi = httpClient.createService(UsedCarCallOrMsgApiService.class);
    }

    /**
     * 获取不透传电话（绑定）
     * @param source
     * @param customerMobile 客户电话
     * @param cardInfoId
     * @param callBack
     */
    @Override
    public Disposable getCardCallNum(String source, String customerMobile, String cardInfoId, final CallRequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("Source", source);
        params.put("CustomerPhone", customerMobile);
        params.put("CardInfoID", cardInfoId);
        // The keys are the server's field names and must keep this exact spelling.
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.customerCallUrl, params);
        Observable<BaseBean<Map<String, String>>> observable = callOrMsgApi
                .getCallCustomerPhone(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<Map<String, String>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<Map<String, String>> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<Map<String, String>> response) {
                // Reads the "CustomerPhone" entry of the returned map; if that entry is missing,
                // setCall receives null.
                callBack.setCall(response.getRetValue().get("CustomerPhone"));
            }
        });
    }

    /**
     * 获取短信模板
     * @param source
     * @param cardInfoID
     * @param customerKey
     * @param callBack
     */
    @Override
    public Disposable getCustomerMsg(String source, String cardInfoID, final String customerKey, final GetCustomerMsgCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("Source", source);
        map.put("CardInfoID", cardInfoID);
        map.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.customerMsgUrl, map);
        Observable<BaseBean<Map<String, String>>> observable = callOrMsgApi
                .getCustomerMsg(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<Map<String, String>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<Map<String, String>> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<Map<String, String>> response) {
                // customerKey is not sent to the server; it is passed back with the template text
                // so the caller can tell which customer the reply belongs to.
                callBack.getCustomerMsgSuccess(customerKey, response.getRetValue().get("text"));
            }
        });
    }
}
