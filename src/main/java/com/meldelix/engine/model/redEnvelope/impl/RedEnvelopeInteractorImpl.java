/*
 * Requests red-envelope data from two endpoints, ApiUrls.redEnvelopeUrl and
 * ApiUrls.fetchRedEnvelopeUrl, through the client returned by HttpClient.getEncryptedInstance.
 * Both methods follow the same path: EncryptedData combines the URL and the caller's params,
 * apiService turns its URL and body into an Observable, and httpClient.execute runs it with an
 * anonymous CallbackObserver. That observer's onSuccess hands BaseBean.getRetValue to the caller's
 * callback. The returned Disposable is the caller's handle on the running request.
 */
package com.meldelix.engine.model.redEnvelope.impl;

import com.meldelix.engine.apiservice.redEnvelope.RedEnvelopeApiService;
import com.meldelix.engine.model.redEnvelope.interactor.RedEnvelopeInteractor;
import com.mivanix.partner.bean.RedEnvelopeWrapBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

public class RedEnvelopeInteractorImpl implements RedEnvelopeInteractor {

    private HttpClient httpClient;

    private RedEnvelopeApiService apiService;

    /**
     * apiService is created from httpClient, so the client must be assigned first; both fields are
     * set only here.
     */
    public RedEnvelopeInteractorImpl() {
        this.httpClient = HttpClient.getEncryptedInstance();
        this.apiService = this.httpClient.createService(RedEnvelopeApiService.class);
    }

    /**
     * The same callback is given to the CallbackObserver constructor and to the success handler
     * below.
     */
    @Override
    public Disposable GetRedEnvelope(HashMap<String, String> params, final GetRedEnvelopeCallBack callback) {
        EncryptedData encryptedData = new EncryptedData(ApiUrls.redEnvelopeUrl, params);
        Observable<BaseBean<RedEnvelopeWrapBean>> observable = apiService.GetRedEnvelope(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.execute(observable,new CallbackObserver<BaseBean<RedEnvelopeWrapBean>>(callback){
            @Override
            public void onSuccess(BaseBean<RedEnvelopeWrapBean> data) {
                handleRedEnvelope(data);
            }

            public void handleRedEnvelope(BaseBean<RedEnvelopeWrapBean> data){
                callback.getRedEnvelopeSuccess(data.getRetValue());
                // getRedEnvelopeSuccess has already been called with getRetValue at this point, so
                // when result equals BaseBean.ERROR_CODE the caller receives a value and the
                // description is also shown as a toast.
                if (data.getResult()==BaseBean.ERROR_CODE){
                    CommonUtils.showToast(data.getDescription());
                }
            }
        });
    }

    /**
     * Same flow as GetRedEnvelope, aimed at fetchRedEnvelopeUrl.
     */
    @Override
    public Disposable FetchRedEnvelope(HashMap<String, String> params, final FetchRedEnvelopeCallBack callback) {
        EncryptedData encryptedData = new EncryptedData(ApiUrls.fetchRedEnvelopeUrl, params);
        Observable<BaseBean<RedEnvelopeWrapBean>> observable = apiService.FetchRedEnvelope(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.execute(observable,new CallbackObserver<BaseBean<RedEnvelopeWrapBean>>(callback){
            @Override
            public void onSuccess(BaseBean<RedEnvelopeWrapBean> data) {
                handleRedEnvelope(data);
            }

            public void handleRedEnvelope(BaseBean<RedEnvelopeWrapBean> data){
                callback.fetchRedEnvelopeSuccess(data.getRetValue());
                // As in GetRedEnvelope, the toast follows the success callback and appears only
                // when result equals BaseBean.ERROR_CODE.
                if (data.getResult()==BaseBean.ERROR_CODE){
                    CommonUtils.showToast(data.getDescription());
                }
            }
        });
    }
}
