/*
 * Asks the server whether the current user may run a live, using one request that carries only the
 * endpoint and no parameters. The CallbackObserver passes just the LivePermiissionsVerifyBean from
 * getRetValue() to livePermissionsVerifySuccess. ApplyLiveImpl.submitApplyLive receives the same
 * bean type, but still inside its BaseBean.
 */
package com.mivanix.partner.live.impl;

import com.meldelix.engine.apiservice.live.LivePermissionsVerifyApiService;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.live.interactor.LivePermissionsVerifyInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class LivePermissionsVerifyImpl implements LivePermissionsVerifyInteractor {

    private final HttpClient netClient = HttpClient.getInstance();
    private LivePermissionsVerifyApiService livePermissionsVerifyService;

    public LivePermissionsVerifyImpl() {
        livePermissionsVerifyService = netClient.createService(LivePermissionsVerifyApiService.class);
    }

    @Override
    public Disposable livePermissionsVerify(final LivePermissionsVerifyCallBack callBack) {
        // No parameter map; the endpoint alone makes up the request.
        EncryptedData bean = new EncryptedData(ApiUrls.livePermissionVerifyUrl);
        Observable<BaseBean<LivePermiissionsVerifyBean>> liveObservable =  livePermissionsVerifyService.livePermissionsVerify(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LivePermiissionsVerifyBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LivePermiissionsVerifyBean> result) {
                handleResult(result);
            }

            private void handleResult(BaseBean<LivePermiissionsVerifyBean> result) {
                // Only the unwrapped bean reaches the callback, and result is not null-checked
                // before getRetValue() is called.
                callBack.livePermissionsVerifySuccess(result.getRetValue());
            }
        });
    }
}
