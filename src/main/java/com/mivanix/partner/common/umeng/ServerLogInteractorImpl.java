/*
 * Sends log payloads through a Retrofit service created from the shared HttpClient. logInfo and
 * logInfo_3 wrap the payload with EncryptedData against two different share-info endpoints, post
 * it through insertShareInfo, and turn the subscription result into LogCallBack calls. postWebLog
 * posts to the access-log endpoint and ignores the result.
 */
package com.mivanix.partner.common.umeng;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.config.ApiUrls;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class ServerLogInteractorImpl implements ServerLogInteractor {
    private HttpClient netClient;
    private LogApiService logApi;

    /**
     * Each instance builds its own service from HttpClient.getInstance(); FailedLogQueue and
     * LogInteractor each hold a separate instance.
     */
    public ServerLogInteractorImpl() {
        netClient = HttpClient.getInstance();
        logApi = netClient.create(LogApiService.class);
    }

    @Override
    public Disposable logInfo(JSONObject params, final LogInteractor.LogCallBack callback) {
        EncryptedData<JSONObject> encryptedData = new EncryptedData<>(ApiUrls.insertShareInfoUrl, params);
        Observable<BaseBean<RequestSuccessBean>> result = logApi.insertShareInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // The observer gets null where PosterShareInteractor passes its error callback, so
        // failures are reported only through the onError override below.
        return netClient.subscribe(result, new CallbackObserver<BaseBean<RequestSuccessBean>>(null) {
            @Override
            public void onSuccess(BaseBean<RequestSuccessBean> bean) {
                handleResult(bean);
            }


            public void handleResult(BaseBean<RequestSuccessBean> bean) {
                // Only RetValue is passed on; the rest of the BaseBean is dropped.
                callback.logSuccessCallBack(bean.getRetValue());
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first and logFailerCallBack last; for
                // logShareWithCallback and logShareChannel, that last call is what queues the
                // payload in FailedLogQueue.
                super.onError(e);
                callback.logFailerCallBack();
            }
        });
    }

    @Override
    public Disposable logInfo_3(JSONObject params, final LogInteractor.LogCallBack callback) {
        EncryptedData<JSONObject> encryptedData = new EncryptedData<>(ApiUrls.personalInsertShareInfoUrl, params);
        // Uses the insertShareInfo method, but with the personalInsertShareInfoUrl endpoint.
        Observable<BaseBean<RequestSuccessBean>> result = logApi.insertShareInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(result, new CallbackObserver<BaseBean<RequestSuccessBean>>(null) {
            @Override
            public void onSuccess(BaseBean<RequestSuccessBean> bean) {
                handleResult(bean);
            }


            public void handleResult(BaseBean<RequestSuccessBean> bean) {
                callback.logSuccessCallBack(bean.getRetValue());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Runs after the default handling, as in logInfo.
                callback.logFailerCallBack();
            }
        });
    }

    @Override
    public Disposable postWebLog(JSONObject params) {
        EncryptedData<JSONObject> encryptedData = new EncryptedData<>(ApiUrls.addXyAccessLogUrl, params);
        // Unlike the two share calls, the URL comes from getEncrptedAppUrl, and subscribing with a
        // null observer leaves the result unread.
        Observable<BaseBean<String>> result = logApi.postWebLog(encryptedData.getEncrptedAppUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(result, null);
    }
}
