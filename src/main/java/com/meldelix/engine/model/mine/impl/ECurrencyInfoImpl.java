/*
 * Builds two requests for the current user, one for e-coin details and one for an auto-login
 * result, and hands each result to a callback supplied by the caller. Each method fills a
 * parameter map and wraps it with its endpoint URL in an EncryptedData. It passes that object's
 * URL and body to the shared service and hands the resulting Observable to netHelper.subscribe.
 * The returned Disposable lets the caller cancel the request. Only the success path is written
 * here; the callback is also passed to CallbackObserver's constructor.
 */
package com.meldelix.engine.model.mine.impl;

import com.meldelix.engine.apiservice.mine.ECurrencyInfoApiService;
import com.meldelix.engine.model.mine.interactor.ECurrencyInfoInteractor;
import com.mivanix.partner.bean.ECurrencyTask;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.user.UserManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interactor for the e-coin details and auto-login requests; both go through one API service built
 * once per instance from the inherited netHelper.
 */
public class ECurrencyInfoImpl extends CachedNetBase implements ECurrencyInfoInteractor {
    /**
     * Created in the constructor from the inherited netHelper, so netHelper must already be set
     * when this subclass constructor runs.
     */
    private ECurrencyInfoApiService ecoinApiService;

    public ECurrencyInfoImpl() {
        ecoinApiService = netHelper.createService(ECurrencyInfoApiService.class);
    }

    @Override
    public Disposable getEcoinDetails(final GetEcoinDetailsCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        // The user id is read each time a request is built, not once when the interactor is
        // created.
        params.put("SCID", UserManager.getUserid());

        EncryptedData<Map<String,Object>> encryptedData = new EncryptedData<>(ApiUrls.ecoinDetailsUrl, params);

        Observable<BaseBean<ECurrencyTask>> flowable = ecoinApiService.getEcoinDetails(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(flowable, new CallbackObserver<BaseBean<ECurrencyTask>>(callback){
            @Override
            public void onSuccess(BaseBean<ECurrencyTask> object) {
                handleEcoinDetails(object);
            }

            public void handleEcoinDetails(BaseBean<ECurrencyTask> object) {
                // Only the payload from getRetValue() is passed on here, unlike getAutoLogin,
                // which forwards the whole BaseBean.
                callback.onGetEcoinDetailsSuccess(object.getRetValue());
            }
        });

    }

    @Override
    public Disposable getAutoLogin(final GetAutoLoginCallBack callback) {
        Map<String,Object> params = new HashMap<>();
        params.put("uid",UserManager.getUserid());
        // fromtype and redirect are fixed values sent on every call; only uid varies.
        params.put("fromtype", "2");
        params.put("redirect", "");

        EncryptedData<Map<String,Object>> encryptedData = new EncryptedData<>(ApiUrls.duibaAutoLoginUrl,params);

        Observable<BaseBean<List<String>>> flowable = ecoinApiService.getAutoLogin(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());

        return netHelper.subscribe(flowable, new CallbackObserver<BaseBean<List<String>>>(callback){
            @Override
            public void onSuccess(BaseBean<List<String>> object) {

                handleAutoLogin(object);

            }

            public void handleAutoLogin(BaseBean<List<String>> object) {
                // The whole BaseBean reaches the callback, so the caller unwraps the List<String>
                // payload itself.
                callback.onAutoLogin(object);
            }
        });
    }
}
