/*
 * Loads a user's dynamic list: a caller-built parameter map is wrapped with userDynamicListUrl in
 * EncryptedData, sent through CustomerDynamicApiService, and subscribed on the shared HttpClient.
 * The returned Disposable cancels the request.
 */
package com.meldelix.engine.model.customer.impl;

import com.meldelix.engine.apiservice.customer.CustomerDynamicApiService;
import com.meldelix.engine.model.customer.interactor.CustomerDynamicInteractor;
import com.mivanix.partner.bean.customer_bean.UserDynamicWrapBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CustomerDynamicInteractorImpl implements CustomerDynamicInteractor {
    private HttpClient httpClient = HttpClient.getInstance();
    /**
     * This initializer uses httpClient, so the two fields must keep their order.
     */
    private CustomerDynamicApiService dynamicApiService = httpClient.createService(CustomerDynamicApiService.class);
    @Override
    public Disposable LoadUserDynamicList(HashMap<String, Object> model, final LoadUserDynamicListCallBack callBack) {
        // The model map is sent exactly as supplied, with Object values; nothing here adds APPID
        // or other keys, so the caller owns the full parameter set.
        EncryptedData<Map<String, Object>> encryptedData
                = new EncryptedData<>(ApiUrls.userDynamicListUrl, model);
        Observable<BaseBean<UserDynamicWrapBean>> observable = dynamicApiService.getUserDynamicList(
                encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());
        Disposable sub = httpClient.subscribe(observable, new CallbackObserver<BaseBean<UserDynamicWrapBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<UserDynamicWrapBean> body) {
                // RetValue reaches the callback before the Result check, so on an ERROR_CODE reply
                // the callback still runs and a toast with the server's Description follows it.
                callBack.LoadUserDynamicListCallBackSuccess(body.getRetValue());
                if (body.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(body.getDescription());
                }
            }
        });

        return sub;
    }
}
