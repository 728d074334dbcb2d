/*
 * Reports to the server whether the current user accepted the privacy agreement. addUserAgreement
 * collects user and device details into a field map and wraps it with the agreement endpoint in
 * EncryptedData. It posts the result through PrivacyApiService on the shared HttpClient and, on
 * success, hands the whole response bean to the callback.
 */
package com.mivanix.login.account;

import com.mivanix.login.apiservice.PrivacyApiService;
import com.mivanix.login.interactor.PrivacyInteractor;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐私协议：上报用户是否同意
 */
public class PrivacyInteractorImpl extends CachedNetBase implements PrivacyInteractor {

    /**
     * Declared before privacyApiService, whose initializer creates the service from this client.
     */
    private HttpClient netClient = HttpClient.getInstance();
    private PrivacyApiService privacyApiService = netClient.createService(PrivacyApiService.class);

    @Override
    public Disposable addUserAgreement(boolean isAgree, final AddUserAgreementCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("UserID", UserManager.getUserid());
        // The account name and the device model are URL-encoded before going into the map, while
        // the other values are stored as returned.
        map.put("UserName", CommonUtils.urlEncode(UserManager.getAccountname()));
        // true is sent as 1 and false as 0.
        map.put("IsAgree", isAgree ? "1" : "0");
        map.put("DeviceNumber", CommonUtils.getDeviceIdOrUuid());
        // AppVersion comes from getVersionName, not from the getAppVersion used for mverson in the
        // login requests.
        map.put("AppVersion", CommonUtils.getVersionName());
        map.put("NetworkType", CommonUtils.getCurrentNetworkType());
        map.put("MobileModel", CommonUtils.urlEncode(CommonUtils.getDeviceModel()));
        map.put("AgreementVersion", "1.0");
        EncryptedData data = new EncryptedData<>(ApiUrls.addAgreementUrl, map);
        Observable observable = privacyApiService.addUserAgreement(data.getEncrptedAppUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<Object>) t);
            }

            public void handleResponse(BaseBean<Object> t) {
                callBack.onAddUserAgreementSuccess(t);
            }
        });
    }

}
