/*
 * Runs the follow-up requests: loading a card's follow detail, saving a quick follow entry, and
 * changing a customer's status. Each request turns its parameters into an encrypted URL and body
 * through EncryptedData and sends them with the service created from the shared HttpClient.
 * subscribe2 runs the call with a CallbackObserver built from the caller's callback and returns a
 * Disposable. The two edit methods first URL-encode their text fields in place on the caller's
 * parameter object. They then serialize that object with fastjson, and they treat an empty error
 * name in the response as success.
 */
package com.mivanix.partner.usedcar.customer.remote;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.apiservice.usedcar.UsedCarCustomerFollowApiService;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerFollow;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.bean.usedcar.UsedCarEditQuickFollowParam;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerFollowInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UsedCarCustomerFollowInteractorImpl implements UsedCarCustomerFollowInteractor{

    private HttpClient httpClient;
    private UsedCarCustomerFollowApiService followApi;

    public UsedCarCustomerFollowInteractorImpl() {
        httpClient = HttpClient.getInstance();
        // The service is created once per interactor from the shared HttpClient instance.
        followApi = httpClient.createService(UsedCarCustomerFollowApiService.class);
    }

    @Override
    public Disposable getCardFollowDetail(String cardInfoID, final GetCardFollowDetailRequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("CardInfoID", cardInfoID);
        map.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.quickFollowUrl, map);
        Observable<BaseBean<UsedCarCustomerFollow>> observable = followApi
                .getCardFollowDetail(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<UsedCarCustomerFollow>>(callBack) {

            @Override
            public void onSuccess(BaseBean<UsedCarCustomerFollow> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<UsedCarCustomerFollow> response) {
                // Passes the returned follow detail as is, with no null check.
                callBack.onGetCardFollowDetailSuccess(response.getRetValue());
            }
        });

    }

    @Override
    public Disposable editQuickCardFollowInfo(UsedCarEditQuickFollowParam editQuickFollowParam, final EditQuickCardFollowInfoCallBack callBack) {
        try {
            // The three texts are encoded in place on the caller's object, e.g. "10:30" becomes
            // "10%3A30"; reusing the same instance encodes them again, and a null text makes
            // URLEncoder.encode throw.
            String encodeCustomerName = URLEncoder.encode(editQuickFollowParam.getCustomerName(), "UTF-8");
            String encodeRemark = URLEncoder.encode(editQuickFollowParam.getRemark(), "UTF-8");
            String encodeAppointmentToShowDate = URLEncoder.encode(editQuickFollowParam.getAppointmentToShopDate(),"UTF-8");
            editQuickFollowParam.setCustomerName(encodeCustomerName);
            editQuickFollowParam.setRemark(encodeRemark);
            editQuickFollowParam.setAppointmentToShopDate(encodeAppointmentToShowDate);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // No APPID is added here; the body holds only the fields the bean serializes to.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.saveQuickFollowUrl,
                com.alibaba.fastjson.JSONObject.parseObject(JSON.toJSONString(editQuickFollowParam)));
        Observable<BaseBean<String>> observable = followApi.editQuickCardFollowInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                // An empty error name means success; otherwise onError gets code -1 and the server
                // description.
                if (CommonUtils.isEmpty(response.getErrorname())){
                    callBack.onEditQuickCardFollowInfoSuccess(response.getDescription());
                }else {
                    callBack.onError(-1,response.getDescription());
                }
            }
        });
    }

    /**
     * 修改客户状态
     *
     * @param customerStatusParam
     * @param callBack
     */
    @Override
    public Disposable editCustomerStatus(UsedCarEditCustomerStatusParam customerStatusParam, final EditCustomerStatusCallBack callBack) {
        try {
            String encodeCustomerName = URLEncoder.encode(customerStatusParam.getCustomerName(), "UTF-8");
            String encodeValidReasonText = URLEncoder.encode(customerStatusParam.getValidReasonText(), "UTF-8");
            String encodeDefeatOtherReasonText = URLEncoder.encode(customerStatusParam.getDefeatOtherReasonText(), "UTF-8");
            customerStatusParam.setCustomerName(encodeCustomerName);
            customerStatusParam.setValidReasonText(encodeValidReasonText);
            customerStatusParam.setDefeatOtherReasonText(encodeDefeatOtherReasonText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // APPID is set on the bean before serialization, so it goes into the JSON body and also
        // stays set on the caller's object.
        customerStatusParam.setAPPID("2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.usedCarEditCustomerStatusUrl,
                com.alibaba.fastjson.JSONObject.parseObject(JSON.toJSONString(customerStatusParam)));
        Observable<BaseBean<String>> observable = followApi
                .editCustomerStatus(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                // Uses the same rule as the quick follow save: an empty error name reports
                // success, and anything else reports error code -1 with the description.
                if (CommonUtils.isEmpty(response.getErrorname())){
                    callBack.onEditCustomerStatusSuccess(response.getDescription());
                }else {
                    callBack.onError(-1,response.getDescription());
                }
            }
        });
    }
}
