/*
 * Runs the customer detail requests: loading the card detail and the timeline, and editing the
 * intention level, remark, car, name and status. Each method puts its fields and a fixed APPID of
 * "2" into a map. EncryptedData turns the map into an encrypted URL and body for the API service,
 * and HttpClient.subscribe2 runs the call with a CallbackObserver built from the caller's
 * callback. The Disposable returned to the caller cancels the call. Free-text fields are
 * URL-encoded as UTF-8 before they enter the request. Each success handler forwards part of the
 * response, or values kept from the arguments, to the callback.
 */
package com.mivanix.partner.usedcar.customer.remote;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.apiservice.usedcar.UsedCarCustomerApiService;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetailsEditNoteBean;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerLead;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerDetailInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsedCarCustomerDetailInteractorImpl implements UsedCarCustomerDetailInteractor {

    private final HttpClient httpClient;
    private final UsedCarCustomerApiService customerApi;

    public UsedCarCustomerDetailInteractorImpl() {
        // Both fields come from the shared HttpClient instance and are set once, so every request
        // here goes through the same service.
        this.httpClient = HttpClient.getInstance();
        this.customerApi = httpClient.createService(UsedCarCustomerApiService.class);
    }

    @Override
    public Disposable getCustomerDetailInfo(final CallBack callBack, String cardinfoID) {
        Map<String, String> map = new HashMap<>();
        map.put("CardInfoID", cardinfoID);
        map.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.customerDetailsUrl, map);
        Observable<BaseBean<UsedCarCustomerDetail>> observable = customerApi
                .getCustomerCardDetail48(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<UsedCarCustomerDetail>>(callBack) {

            @Override
            public void onSuccess(BaseBean<UsedCarCustomerDetail> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<UsedCarCustomerDetail> response) {
                // The callback gets the returned value even when the result code equals
                // ERROR_CODE; the toast with the server description is shown only in that case,
                // after the callback.
                callBack.setCustomerCardDetailInfo(response.getRetValue());
                if (response.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(response.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable getCustomerRecordInfo(final CallBack callBack, String cardinfoID) {
        Map<String, String> map = new HashMap<>();
        map.put("CardInfoID", cardinfoID);
        map.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.usedCarTimelineUrl, map);
        Observable<BaseBean<List<UsedCarCustomerLead.CustomerLeadRelationListBean>>> observable = customerApi
                .getCustomerRecordList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<List<UsedCarCustomerLead.CustomerLeadRelationListBean>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<List<UsedCarCustomerLead.CustomerLeadRelationListBean>> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<List<UsedCarCustomerLead.CustomerLeadRelationListBean>> response) {
                // The list is passed on as returned, with no check for null or empty.
                callBack.onGetRecordList(response.getRetValue());
            }
        });

    }

    @Override
    public Disposable modifyIntentionBuyCar(final CustomerInfoCallBack callBack, String cardinfoID,
            final IdNameBean idNameBean) {
        Map<String, String> map = new HashMap<>();
        map.put("CardInfoID", cardinfoID);
        // Only the option ID is sent, so idNameBean must be non-null.
        map.put("PotentialLevelOption", idNameBean.getId());
        map.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.usedCarEditPotentialLevelUrl, map);
        Observable<BaseBean<Map<String, String>>> observable = customerApi
                .modifyPotentionLevel(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<Map<String, String>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<Map<String, String>> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<Map<String, String>> response) {
                // The callback receives the server description, the level option echoed in the
                // response, and the name from the passed bean, which the server does not return.
                callBack.setIntentionBuyCar(response.getDescription(), response.getRetValue().get("PotentialLevelOption"), idNameBean.getName());
            }
        });
    }

    @Override
    public Disposable save(int cardinfoID, String note, final CustomerInfoCallBack callBack) {
        try {
            // The note is URL-encoded before it enters the map, e.g. "a b&c" becomes "a+b%26c";
            // Java always supports UTF-8, so the catch does not run in practice.
            note = URLEncoder.encode(note, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // The int ID is sent as its decimal text.
        map.put("CardInfoID", String.valueOf(cardinfoID));
        map.put("Remark", note);
        map.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.usedCarEditRemarkUrl, map);
        Observable<BaseBean<UsedCarCustomerDetailsEditNoteBean>> observable = customerApi
                .editNote(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<UsedCarCustomerDetailsEditNoteBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<UsedCarCustomerDetailsEditNoteBean> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<UsedCarCustomerDetailsEditNoteBean> response) {
                // The whole response goes to onSave, so the caller reads the result and
                // description itself.
                callBack.onSave(response);
            }
        });
    }

    @Override
    public Disposable modifyCarID(final CustomerInfoCallBack callBack, String cardinfoID, String carID,
            final String carName, final String carTypeName) {

        Map<String, String> map = new HashMap<>();
        map.put("CardInfoID", cardinfoID);
        // Only the car ID is sent; carName and carTypeName stay local and are handed to the
        // callback on success.
        map.put("CarID", carID);
        map.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.editSerialUrl, map);
        Observable<BaseBean<Map<String, String>>> observable = customerApi.modifyCarID(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<Map<String, String>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<Map<String, String>> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<Map<String, String>> response) {
                callBack.setCarId(response.getDescription(), carName, carTypeName);
            }
        });
    }

    @Override
    public Disposable editCustomerName(final EditCustomerNameRequestCallBack callBack, String cardinfoID,
            final String customerName) {
        Map<String, String> map = new HashMap<>();
        map.put("CardInfoID", cardinfoID);
        try {
            // The encoded name goes into the request, while the callback later gets the original,
            // unencoded customerName.
            map.put("CustomerName", URLEncoder.encode(customerName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.usedCarEditCustomerNameUrl, map);
        Observable<BaseBean<String>> observable = customerApi.editCustomerName(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                // The name is reported before the server description is shown as a toast.
                callBack.setCustomerName(customerName);
                CommonUtils.showToast(response.getDescription());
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
            // The three texts are encoded in place on the caller's object, so passing the same
            // instance again encodes them twice, e.g. "%" becomes "%25" and then "%2525". Each
            // text must be non-null, because URLEncoder.encode throws on null.
            String encodeCustomerName = URLEncoder.encode(customerStatusParam.getCustomerName(), "UTF-8");
            String encodeValidReasonText = URLEncoder.encode(customerStatusParam.getValidReasonText(), "UTF-8");
            String encodeDefeatOtherReasonText = URLEncoder.encode(customerStatusParam.getDefeatOtherReasonText(), "UTF-8");
            customerStatusParam.setCustomerName(encodeCustomerName);
            customerStatusParam.setValidReasonText(encodeValidReasonText);
            customerStatusParam.setDefeatOtherReasonText(encodeDefeatOtherReasonText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Serializing the bean with fastjson and parsing it back gives a JSONObject map, so APPID
        // can be added as an extra key without a field on the bean.
        com.alibaba.fastjson.JSONObject statusParams = com.alibaba.fastjson.JSONObject.parseObject(JSON.toJSONString(customerStatusParam));
        statusParams.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.usedCarEditCustomerStatusUrl, statusParams);
        Observable<BaseBean<String>> observable = customerApi
                .editCustomerStatus(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe2(observable, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<String> response) {
                // An empty error name means success; otherwise onError gets code -1 and the server
                // description.
                if (CommonUtils.isEmpty(response.getErrorname())){
                    callBack.onEditCustomerStatusSuccess(response.getDescription());
                }else {
                    callBack.onError(-1,response.getDescription());
                }
            }
        });
    }

}
