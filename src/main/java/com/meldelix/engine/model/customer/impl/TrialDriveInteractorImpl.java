/*
 * Requests trial-drive data for one mobile number and returns the full response envelope to the
 * caller's callback. The number goes into a single-entry map, and EncryptedData turns it and the
 * detail URL into an encrypted URL and body for TrialDriveApiService. The shared HttpClient then
 * subscribes with a CallbackObserver built from the callback.
 */
package com.meldelix.engine.model.customer.impl;

import com.meldelix.engine.apiservice.customer.TrialDriveApiService;
import com.meldelix.engine.model.customer.interactor.TrialDriveInteractor;
import com.mivanix.partner.bean.TrialDriveBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TrialDriveInteractorImpl implements TrialDriveInteractor {

    /**
     * Must stay above trialDriveApi, whose initializer reads it; initializers run in declaration
     * order.
     */
    private final HttpClient netClient = HttpClient.getInstance();
    private final TrialDriveApiService trialDriveApi = netClient.createService(TrialDriveApiService.class);

    @Override
    public Disposable getTrialDrive(final CallBack callBack, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        EncryptedData<Map<String, String>> encrptedData =
                new EncryptedData<>(ApiUrls.driveDetailUrl, params);
        io.reactivex.Observable dataProtocol = trialDriveApi.getTrialDriveData(
                encrptedData.getEncrptedUrl(), encrptedData.getRequestBody());
        return netClient.subscribe(dataProtocol, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((BaseBean) o);
            }

            public void handleSuccess(BaseBean<TrialDriveBean> resultResponseBean) {
                // Passes the whole BaseBean, not just retValue, so the callback can inspect the
                // envelope itself.
                callBack.onGetTrialDrive(resultResponseBean);
            }
        });
    }
}
