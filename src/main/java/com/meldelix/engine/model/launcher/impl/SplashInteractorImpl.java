/*
 * Fetches the base configuration during startup, and reads the stored user. getBaseConfig encrypts
 * a request to the same base config url that BaseConfigInteractorImpl uses, subscribes through the
 * inherited netHelper, and passes the returned map to the callback. getUserInfo makes no network
 * call and simply returns what UserManager holds.
 */
package com.meldelix.engine.model.launcher.impl;

import com.meldelix.engine.apiservice.launcher.LanucherApiService;
import com.meldelix.engine.model.launcher.interactor.SplashInteractor;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.user.UserManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Map;

public class SplashInteractorImpl extends CachedNetBase implements SplashInteractor {


    @Override
    public Disposable getBaseConfig(final SplashRequestCallBack callback) {
        // The cast of null to Map selects the two-argument EncryptedData constructor, with no
        // params map, so the request carries only the url.
        EncryptedData data = new EncryptedData<Map<String, String>>(ApiUrls.baseConfigUrl, (Map) null);

        // Calls getConfigData rather than getCommonConfig on LanucherApiService, and the result is
        // typed as Map rather than HashMap.
        Observable observable = netHelper.create(LanucherApiService.class)
                .getConfigData(data.getEncrptedAppUrl(), data.getRequestBody());

        return netHelper.subscribe(
                observable,
                new CallbackObserver<BaseBean<Map<String, String>>>(callback) {
                    @Override
                    public void onSuccess(BaseBean<Map<String, String>> result) {
                        handleConfigData(result);
                    }

                    public void handleConfigData(BaseBean<Map<String, String>> result) {
                        callback.onGetConfigDataSucess(result.getRetValue());
                    }
                }
        );
    }

    @Override
    public UserBean getUserInfo() {
        // Synchronous: it returns at once with whatever UserManager currently holds and creates no
        // Disposable.
        return UserManager.getUserInfo();
    }


}
