/*
 * Implements the login interactor by sending account requests through the inherited netHelper.
 * Every method follows the same path: it builds a string map of request fields, wraps the map with
 * an ApiUrls endpoint in EncryptedData, passes the resulting URL and request body to a
 * LanucherApiService method, and subscribes through netHelper with a CallbackObserver. Each
 * observer casts the raw response to a BaseBean of the expected payload type and forwards values
 * from it to the matching callback method, while errors go to the observer's base handling. The
 * returned Disposable lets the caller cancel the pending request.
 */
package com.mivanix.login.account;

import com.mivanix.login.apiservice.LanucherApiService;
import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.login.bean.LoginRetBean;
import com.mivanix.login.interactor.LoginInteractor;
import com.mivanix.login.verifycode.LoginCountdownManager;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号相关请求接口的实现类
 *
 */
public class AccountInteractorImpl extends CachedNetBase implements LoginInteractor {

    /**
     * Created from the inherited netHelper while the instance is being built, so netHelper has to
     * be ready before this initializer runs.
     */
    private LanucherApiService apiService = netHelper.createService(LanucherApiService.class);


    /**
     * 手机登录
     *
     * @param phoneNum 手机号
     * @param code     短信验证码
     */
    @Override
    public Disposable doLoginForPhone(final String phoneNum, String code, final LoginRequestCallBack callback) {
        // The login requests in this class share the device fields mcode, mappkey, mverson,
        // DeviceNum and MobileType, and only the credential fields differ between methods.
        Map<String, String> map = new HashMap<>();
        map.put("phonenum", phoneNum);
        map.put("code", code);
        map.put("mcode", CommonUtils.getDeviceIdOrUuid());
        map.put("mappkey", "YOUR_MAPPKEY");
        map.put("mverson", CommonUtils.getAppVersion());
        //U-M推送的设备号
        map.put("DeviceNum", SpHelper.getInstance().getString("UM_device_token", ""));
        map.put("MobileType", CommonUtils.getDeviceModel());
        // The service call below takes both the encrypted app URL and the request body from this
        // one object.
        EncryptedData data = new EncryptedData<>(ApiUrls.platLoginByPhoneUrl, map);
        Observable observable = apiService.doLogin(data.getEncrptedAppUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callback) {
            @Override
            public void onSuccess(Object t) {
                // The cast is unchecked and assumes the response emitted by doLogin is a BaseBean
                // carrying a LoginRetBean.
                handleResponse((BaseBean<LoginRetBean>) t);
            }

            public void handleResponse(BaseBean<LoginRetBean> t) {
                // phoneNum is captured by the anonymous observer, hence final, and handed back
                // with the result so the caller receives the number used alongside the returned
                // login data.
                callback.doLoginPhoneSuccess(t.getRetValue(), phoneNum);
            }
        });

    }

    /**
     * 账号登录
     */
    @Override
    public Disposable doLoginForAccount(String loginName, String password,
                                        String captchaVerification,
                                        final LoginRequestCallBack callback) {
        Map<String, String> map = new HashMap<>();
        map.put("loginname", loginName);
        map.put("password", password);
        map.put("mcode", CommonUtils.getDeviceIdOrUuid());
        map.put("mappkey", "YOUR_MAPPKEY");
        map.put("mverson", CommonUtils.getAppVersion());
        //U-M推送的设备号
        map.put("DeviceNum", SpHelper.getInstance().getString("UM_device_token", ""));
        map.put("MobileType", CommonUtils.getDeviceModel());
        // Unlike the phone and QR-code logins, this request also carries the captcha verification
        // token.
        map.put("captchaVerification", captchaVerification);
        EncryptedData data = new EncryptedData<>(ApiUrls.loginPwdUrl, map);
        Observable observable = apiService.doLogin(data.getEncrptedAppUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callback) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<LoginRetBean>) t);
            }

            public void handleResponse(BaseBean<LoginRetBean> t) {
                callback.doLoginAccountSuccess(t.getRetValue());
            }

            // Calls super first so the observer's shared error handling still runs, then signals
            // the login-specific failure; the phone and QR-code logins have no such override and
            // rely on the shared handling alone.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onAccountLoginFailed();
            }
        });

    }

    /**
     * 扫描二维码登录
     */
    @Override
    public Disposable doLoginForQRcode(String phoneNum, final LoginRequestCallBack callback) {
        Map<String, String> map = new HashMap<>();
        map.put("phonenum", phoneNum);
        // The code field is sent as an empty string, which keeps the same field set as the phone
        // login while supplying no code.
        map.put("code", "");
        map.put("mcode", CommonUtils.getDeviceIdOrUuid());
        map.put("mappkey", "YOUR_MAPPKEY");
        map.put("mverson", CommonUtils.getAppVersion());
        //U-M推送的设备号
        map.put("DeviceNum", SpHelper.getInstance().getString("UM_device_token", ""));
        map.put("MobileType", CommonUtils.getDeviceModel());
        // The QR-code login reuses doLogin with its own endpoint, so its response is cast to the
        // same LoginRetBean shape as the other two logins.
        EncryptedData data = new EncryptedData<>(ApiUrls.loginByQrCodeUrl, map);
        Observable observable = apiService.doLogin(data.getEncrptedAppUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callback) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<LoginRetBean>) t);
            }

            public void handleResponse(BaseBean<LoginRetBean> t) {
                callback.doLoginQRcodeSuccess(t.getRetValue());
            }
        });
    }

    /**
     * 发送验证码
     */
    @Override
    public Disposable obtainCode(String phoneNum, String type, final String codeType,
                                 final ObtainCodeCallBack callback) {
        Map<String, String> map = new HashMap<>();
        map.put("phonenum", phoneNum);
        map.put("type", type);
        map.put("mcode", CommonUtils.getDeviceIdOrUuid());
        map.put("mappkey", "YOUR_MAPPKEY");
        map.put("mverson", CommonUtils.getAppVersion());
        // Code requests send no DeviceNum or MobileType, unlike the login requests.
        map.put("codeType", codeType);
        EncryptedData data = new EncryptedData<>(ApiUrls.loginSendCodeUrl, map);
        Observable observable = apiService.obtainCode(data.getEncrptedAppUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callback) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<Boolean>) t);
            }

            // The Boolean payload is not read here, and success reports the captured codeType
            // together with the response description and errorname.
            public void handleResponse(BaseBean<Boolean> t) {
                callback.obtainCodeSuccess(codeType, t.getDescription(), t.getErrorname());
            }
        });
    }

    /**
     * 携带图形验证码发送验证码
     */
    @Override
    public Disposable obtainImgCode(String phoneNum, String type, final String codeType,
                                    String verifyCode, String verifyCodeKey,
                                    final ObtainCodeCallBack callback) {
        Map<String, String> map = new HashMap<>();
        map.put("phonenum", phoneNum);
        map.put("type", type);
        map.put("mcode", CommonUtils.getDeviceIdOrUuid());
        map.put("mappkey", "YOUR_MAPPKEY");
        map.put("mverson", CommonUtils.getAppVersion());
        map.put("verifyCode", verifyCode);
        map.put("verifyCodeKey", verifyCodeKey);
        map.put("codeType", codeType);
        // Uses the same loginSendCodeUrl endpoint as obtainCode. The only difference is the added
        // verifyCode and verifyCodeKey fields.
        EncryptedData data = new EncryptedData<>(ApiUrls.loginSendCodeUrl, map);
        Observable observable = apiService.obtainCode(data.getEncrptedAppUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callback) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<Boolean>) t);
            }

            public void handleResponse(BaseBean<Boolean> t) {
                callback.obtainCodeSuccess(codeType, t.getDescription(), t.getErrorname());
            }
        });
    }

    /**
     * 根据userId登录
     */
    @Override
    public Disposable doLoginByUsedId(String userId, String appToken,
                                      final LoginRequestCallBack callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appToken", appToken);
        map.put("mcode", CommonUtils.getDeviceIdOrUuid());
        // Reads the stored push device token and falls back to an empty string when none is
        // stored, so the field is always present in the map.
        map.put("DeviceNum", SpHelper.getInstance().getString("UM_device_token", ""));
        map.put("mappkey", "YOUR_MAPPKEY");
        map.put("mverson", CommonUtils.getAppVersion());
        map.put("MobileType", CommonUtils.getDeviceModel());
        EncryptedData data = new EncryptedData<>(ApiUrls.loginByUserIdUrl, map);
        // This login uses its own service method and expects a UserBean payload rather than a
        // LoginRetBean.
        Observable observable = apiService.doLoginByUsedId(data.getEncrptedAppUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callback) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<UserBean>) t);
            }

            public void handleResponse(BaseBean<UserBean> t) {
                // The countdown records under loginCountDownKey are cleared only on a successful
                // response and only after the callback has run, so a failed login leaves them in
                // place.
                callback.doLoginByUserIdSuccess(t.getRetValue());
                LoginCountdownManager.getInstance().clearObtainRecords(LoginCountdownManager.loginCountDownKey);
            }

            @Override
            public void onError(Throwable e) {
                // As in the account login, the shared error handling runs first and the login
                // failure callback second.
                super.onError(e);
                callback.onAccountLoginFailed();
            }
        });
    }

    @Override
    public Disposable getAccountList(final GetAccountListCallBack callback) {
        // No request fields are sent, and EncryptedData is built from the endpoint alone.
        EncryptedData<Object> data = new EncryptedData<>(ApiUrls.accountListUrl);
        // This request, like switchByUserId, uses the URL from getEncrptedUrl rather than the
        // app-form URL used by the login and code requests.
        Observable observable = apiService.getAccountList(data.getEncrptedUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callback) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<List<LoginDealerBean>>) t);
            }

            public void handleResponse(BaseBean<List<LoginDealerBean>> t) {
                callback.getAccountListSuccess(t.getRetValue());
            }
        });
    }

    @Override
    public Disposable switchByUserId(String userId, String captchaVerification,
                                     final SwitchByUserIdCallBack callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // captchaVerification is sent with the user id, as in the account login.
        map.put("captchaVerification", captchaVerification);
        map.put("mcode", CommonUtils.getDeviceIdOrUuid());
        map.put("DeviceNum", SpHelper.getInstance().getString("UM_device_token", ""));
        map.put("mappkey", "YOUR_MAPPKEY");
        map.put("mverson", CommonUtils.getAppVersion());
        map.put("MobileType", CommonUtils.getDeviceModel());

        EncryptedData data = new EncryptedData<>(ApiUrls.switchByUserIdUrl, map);
        Observable observable = apiService.switchByUserId(data.getEncrptedUrl(), data.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver(callback) {
            @Override
            public void onSuccess(Object t) {
                handleResponse((BaseBean<UserBean>) t);
            }

            public void handleResponse(BaseBean<UserBean> t) {
                // Both the returned user bean and the response description are forwarded.
                callback.switchByUserIdSuccess(t.getRetValue(), t.getDescription());
            }
        });
    }
}
