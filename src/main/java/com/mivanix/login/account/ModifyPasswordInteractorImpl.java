/*
 * Sends the password requests: sending a code, checking a mobile code and setting a new password.
 * Each method builds a string field map, wraps it with its ApiUrls endpoint in EncryptedData, and
 * calls the matching ModifyPasswordApiService method with the encrypted app URL and request body.
 * Each then subscribes through the shared HttpClient instance rather than the inherited netHelper.
 * On success the whole BaseBean is handed to the callback instead of an unwrapped payload.
 */
package com.mivanix.login.account;

import com.mivanix.login.apiservice.ModifyPasswordApiService;
import com.mivanix.login.interactor.ModifyPasswordInteractor;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码的实现类
 */
public class ModifyPasswordInteractorImpl extends CachedNetBase implements ModifyPasswordInteractor {

    /**
     * Must stay declared before the service field, because field initializers run in textual order
     * and the service is created from this client.
     */
    private HttpClient netClient = HttpClient.getInstance();
    private ModifyPasswordApiService modifyPasswordApiService = netClient.createService(ModifyPasswordApiService.class);

    @Override
    public Disposable loginUpdatePassword(String mobile, String newPwd,
                                          String smsCode, final LoginUpdatePasswordCallBack callback) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", smsCode);
        map.put("password", newPwd);
        map.put("mcode", CommonUtils.getDeviceIdOrUuid());
        map.put("mappkey", "YOUR_MAPPKEY");
        map.put("mverson", CommonUtils.getAppVersion());
        EncryptedData data = new EncryptedData<>(ApiUrls.updateDasPasswordUrl, map);
        Observable observable = modifyPasswordApiService.loginUpdatePassword(data.getEncrptedAppUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver(callback) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<Object>) t);
            }

            public void handleResponse(BaseBean<Object> t) {
                // The full response bean is passed on, so the caller reads any status or message
                // from it directly.
                callback.onLoginUpdatePasswordSuccess(t);
            }
        });
    }

    @Override
    public Disposable checkMobileCode(final String mobile, final String smsCode, final CheckMobileCodeCallBack callback) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The code type is fixed to 4 here, and unlike the other two requests no mcode, mappkey or
        // mverson fields are sent.
        map.put("type", "4");
        map.put("code", smsCode);
        EncryptedData data = new EncryptedData<>(ApiUrls.checkMobileCodeUrl, map);
        Observable observable = modifyPasswordApiService.checkMobileCode(data.getEncrptedAppUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver(callback) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<Object>) t);
            }

            public void handleResponse(BaseBean<Object> t) {
                // mobile and smsCode are captured and returned with the response, so the caller
                // gets back the exact values that were checked.
                callback.onCheckMobileCodeSuccess(t, mobile, smsCode);
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param phonenum  手机号
     * @param type      验证码类型
     */
    @Override
    public Disposable sendCode(String phonenum, String type, String verifyCode,
                               String verifyCodeKey, final SendCodeCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("phonenum", phonenum);
        map.put("type", type);
        map.put("mcode", CommonUtils.getDeviceIdOrUuid());
        map.put("mappkey", "YOUR_MAPPKEY");
        map.put("mverson", CommonUtils.getAppVersion());
        // The image verification code and its key are sent with the phone number, as in the
        // account interactor's obtainImgCode.
        map.put("verifyCode", verifyCode);
        map.put("verifyCodeKey", verifyCodeKey);
        // params_order is sent as an ordinary field whose value is this literal string, added to
        // the map like any other entry.
        map.put("params_order", "mappkey + mcode + mverson+ phonenum + type");
        EncryptedData data = new EncryptedData<>(ApiUrls.sendCodeUrl, map);
        Observable observable = modifyPasswordApiService.sendCode(data.getEncrptedAppUrl(), data.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<Object>) t);
            }

            public void handleResponse(BaseBean<Object> t) {
                callBack.onSendCodeSuccess(t);
            }
        });
    }
}
