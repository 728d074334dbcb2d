/*
 * Loads launcher configuration over the network. getCommonConfig sends an encrypted request to the
 * base config url and passes the returned string map to the caller's callback. getGrayTestConfig
 * posts the user, dealer, device and app version with the requested keys, and it stores the result
 * in the GrayTestManager singleton instead of returning it. Both requests go through the netHelper
 * inherited from CachedNetBase, which subscribes them and returns the Disposable.
 */
package com.meldelix.engine.model.launcher.impl;

import com.meldelix.engine.apiservice.launcher.LanucherApiService;
import com.meldelix.engine.model.launcher.interactor.BaseConfigInteractor;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.GrayTestConfig;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.GrayTestManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class BaseConfigInteractorImpl extends CachedNetBase implements BaseConfigInteractor {

    /**
     * Built once in the constructor, and used only by getGrayTestConfig.
     */
    private LanucherApiService apiService;

    public BaseConfigInteractorImpl() {
        apiService = netHelper.create(LanucherApiService.class);
    }


    @Override
    public Disposable getCommonConfig(final CommonConfigCallBack callback) {
        EncryptedData data = new EncryptedData<>(ApiUrls.baseConfigUrl);

        // Creates a new service from netHelper here rather than reusing the apiService field, and
        // uses the app url accessor of EncryptedData.
        Observable observable = netHelper.create(LanucherApiService.class)
                .getCommonConfig(data.getEncrptedAppUrl(), data.getRequestBody());

        return netHelper.subscribe(
                observable,
                new CallbackObserver<BaseBean<HashMap<String, String>>>(callback) {
                    @Override
                    public void onSuccess(BaseBean<HashMap<String, String>> result) {
                        handleConfig(result);
                    }

                    public void handleConfig(BaseBean<HashMap<String, String>> result) {
                        // Hands over the raw retValue map unchanged, with no check for null.
                        callback.onGetConfigSuccess(result.getRetValue());
                    }
                }
        );
    }


    @Override
    public Disposable getGrayTestConfig(List keys) {
        // The user, dealer and device values are read when the call is made, so they reflect the
        // session that is current at that moment.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dasAccountId", UserManager.getUserid());
        params.put("dealerId", UserManager.getDealerid());
        params.put("deviceCode", CommonUtils.getDeviceId2());
        params.put("version", CommonUtils.getAppVersion());
        params.put("keys", keys);

        // Unlike getCommonConfig, this request sends the params map in the encrypted body and uses
        // getEncrptedUrl rather than the app url accessor.
        EncryptedData data = new EncryptedData<>(ApiUrls.grayUrl, params);

        Observable observable = apiService.getGrayTestConfig(data.getEncrptedUrl(), data.getRequestBody());

        return netHelper.subscribe(
                observable,
                new CallbackObserver<BaseBean<GrayTestConfig>>(null) {
                    @Override
                    public void onSuccess(BaseBean<GrayTestConfig> result) {
                        handleGrayConfig(result);
                    }

                    public void handleGrayConfig(BaseBean<GrayTestConfig> result) {
                        GrayTestManager.getInstance().saveGrayTestConfig(result.getRetValue());
                    }
                }
        );
    }

}
