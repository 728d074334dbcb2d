/*
 * Requests the update configuration. The app version, device id and version go into a parameter
 * map, EncryptedData turns that map and the configured URL into the request URL and body, and
 * UpdateApiService posts them. HttpClient subscribes the call and returns the Disposable so the
 * caller can stop it; on success the response's ret value goes to the callback.
 */
package com.mivanix.partner.common.update.impl;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UpdateBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.update.api.UpdateApiService;
import com.mivanix.partner.common.update.interactor.UpdateInfoInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UpdateInfoInteractorImpl implements UpdateInfoInteractor {

    private final UpdateApiService updateApi;
    private HttpClient client;

    public UpdateInfoInteractorImpl() {
        // Both the client and the Retrofit service come from the shared HttpClient instance.
        client = HttpClient.getInstance();
        updateApi = client.create(UpdateApiService.class);
    }

    @Override
    public Disposable getUpdateConfig(final UpdateInfoCallBack callback, String appVersion, String deviceId, String version) {
        Map<String, Object> params2 = new HashMap<>();
        params2.put("appversion", appVersion);
        params2.put("deviceid", deviceId);
        params2.put("version", version);

        EncryptedData data = new EncryptedData(ApiUrls.updateConfigUrl, params2);

        Observable<BaseBean<UpdateBean>> observable = updateApi.getUpdateConfig(data.getEncrptedUrl(), data.getRequestBody());
        // Only onSuccess is overridden here; the callback is also handed to CallbackObserver's
        // constructor.
        return client.subscribe(observable, new CallbackObserver<BaseBean<UpdateBean>>(callback) {
            @Override
            public void onSuccess(BaseBean<UpdateBean> baseBean) {
                deliverUpdate(baseBean);
            }

            public void deliverUpdate(BaseBean<UpdateBean> baseBean) {
                callback.onUpdateInfo(baseBean.getRetValue());
            }
        });

    }


}
