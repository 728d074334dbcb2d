/*
 * Sends the three calling requests to the gateway. Each method packs its string arguments into a
 * HashMap, wraps the map and endpoint in EncryptedData, and passes the derived URL and body to the
 * API service. It then subscribes through the shared HttpClient and returns its Disposable. Errors
 * reach the callback through CallbackObserver, and only the phone-change request inspects the
 * result code before calling back.
 */
package com.mivanix.partner.assistantxiaoyi.interactorimpl;

import com.meldelix.engine.apiservice.assistantxiaoyi.CallBusinessApiService;
import com.mivanix.partner.assistantxiaoyi.config.CallUrls;
import com.mivanix.partner.assistantxiaoyi.inteactor.CallBusinessInteractor;
import com.mivanix.partner.bean.assistantxiaoyi.QueryPhoneRetBean;
import com.mivanix.partner.bean.assistantxiaoyi.SendCallRetBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CallBusinessInteractorImpl implements CallBusinessInteractor {

    private final HttpClient httpClient = HttpClient.getInstance();

    /**
     * Created once per interactor instance, when the fields are initialized.
     */
    private final CallBusinessApiService callBusinessApiService = httpClient.createService(CallBusinessApiService.class);

    @Override
    public Disposable queryCallerPhone(final int position, String calleePhone, String csId, String carId, final QueryCallerPhoneCallBack callBack) {
        Map<String, String> args = new HashMap<>();
        // HashMap accepts null values, so a null argument is stored as null rather than rejected
        // here.
        args.put("calleePhone", calleePhone);
        args.put("csId", csId);
        args.put("carId", carId);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(CallUrls.queryCallerPhoneUrl, args);

        Observable<BaseBean<QueryPhoneRetBean>> observable = callBusinessApiService.queryCallerPhone(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // callBack goes to CallbackObserver as its error handler; only onSuccess is overridden.
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<QueryPhoneRetBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<QueryPhoneRetBean> result) {
                handleQueryCallerPhoneResult(result);
            }

            public void handleQueryCallerPhoneResult(BaseBean<QueryPhoneRetBean> result) {
                // No result code is checked here; whatever retValue reaches onSuccess is
                // forwarded.
                callBack.onQueryCallerPhoneSuccess(position, result.getRetValue());
            }
        });
    }

    @Override
    public Disposable sendCall(String calleePhone, String csId, String carId, final SendCallCallBack callBack) {
        Map<String, String> args = new HashMap<>();
        args.put("calleePhone", calleePhone);
        args.put("csId", csId);
        args.put("carId", carId);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(CallUrls.sendCallUrl, args);

        Observable<BaseBean<SendCallRetBean>> observable = callBusinessApiService.sendCall(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<SendCallRetBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<SendCallRetBean> result) {
                handleSendCallResult(result);
            }

            public void handleSendCallResult(BaseBean<SendCallRetBean> result) {
                callBack.onSendCallSuccess(result.getRetValue());
            }
        });
    }

    @Override
    public Disposable updateMianPhoneNum(final int position, final String phone, final ModifyPhoneNumCallBack callBack) {
        Map<String, String> args = new HashMap<>();
        // Only the phone is sent; position stays local for the callback.
        args.put("phone", phone);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(CallUrls.updateCallerPhoneUrl, args);

        // The response's retValue is a plain string, shown as a toast on success.
        Observable<BaseBean<String>> observable = callBusinessApiService.modifyPhoneNum(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> result) {
                handleModifyPhoneNumResult(result);
            }

            public void handleModifyPhoneNumResult(BaseBean<String> result) {
                // These are two separate checks: a code equal to neither constant calls neither
                // callback, so the presenter gets no reply for that response.
                if (result.getResult() == BaseBean.ERROR_CODE) {
                    // On error the server description is toasted before the failure callback.
                    ToastUtils.showToast(result.getDescription());
                    callBack.onModifyPhoneNumFail();
                }
                if (result.getResult() == BaseBean.SUCCESS_CODE) {
                    ToastUtils.showToast(result.getRetValue());
                    callBack.onModifyPhoneNumSuccess(phone, position);
                }
            }
        });
    }
}
