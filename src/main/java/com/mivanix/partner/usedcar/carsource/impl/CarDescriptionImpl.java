/*
 * Fetches a list of sensitive words from the server and hands it to a callback supplied by the
 * caller. Each call wraps the endpoint and an empty parameter map in EncryptedData, passes its
 * encrypted URL and body to the API service, and subscribes through the shared HttpClient with a
 * CallbackObserver built around the same callback.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourceDescriptionApiService;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarDescriptionImpl {

    private final com.mivanix.partner.common.http.newnet.base.net.HttpClient netClient = com.mivanix.partner.common.http.newnet.base.net.HttpClient.getInstance();
    /**
     * Built from netClient in a field initializer, so netClient must be declared above it; Java
     * runs field initializers in textual order.
     */
    private final CarSourceDescriptionApiService sensitiveWordsService = netClient.create(CarSourceDescriptionApiService.class);

    /**
     * 获取敏感词
     *
     * @param callBack 回调
     */
    public io.reactivex.disposables.Disposable getSensitiveWords(CallBack callBack) {

        // The request sends no filters, only an empty map.
        Map<String, String> params = new HashMap<>();

        com.mivanix.partner.common.http.newnet.base.net.EncryptedData<Map<String, String>> data = new com.mivanix.partner.common.http.newnet.base.net.EncryptedData<>(ApiUrls.sensitiveWordsUrl, params);


        io.reactivex.Observable<com.mivanix.partner.common.bean.net.BaseBean<List<String>>> observable = sensitiveWordsService.getSensitiveWords(data.getEncrptedUrl(), data.getRequestBody());

        return netClient.subscribe(observable, new com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object retValue) {
                // Unchecked cast: the observer receives Object, and this type matches the element
                // type of the observable built above.
                com.mivanix.partner.common.bean.net.BaseBean<List<String>> beanBaseBean = (com.mivanix.partner.common.bean.net.BaseBean<List<String>>) retValue;
                deliverSensitiveWords(beanBaseBean);
            }

            public void deliverSensitiveWords(com.mivanix.partner.common.bean.net.BaseBean<List<String>> beanBaseBean) {
                // Only the retValue list reaches the caller; the rest of the BaseBean envelope is
                // dropped.
                callBack.getSensitiveWordsSuccess(beanBaseBean.getRetValue());
            }
        });
    }

    public interface CallBack extends OnErrorCallBack {

        /**
         * 获取敏感词成功
         *
         * @param sensitiveWords 敏感词
         */
        void getSensitiveWordsSuccess(List<String> sensitiveWords);
    }
}
