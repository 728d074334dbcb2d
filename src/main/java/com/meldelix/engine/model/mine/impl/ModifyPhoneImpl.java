/*
 * Sends two phone-related requests through one service built in the constructor. sendCode posts
 * the new number with a picture verification code, its key, and device and app details.
 * changePhone posts the new number with the code argument it is given. Both wrap their map with an
 * endpoint URL in an EncryptedData, subscribe through netHelper and return the Disposable. Nothing
 * in this class enforces that sendCode is called before changePhone.
 */
package com.meldelix.engine.model.mine.impl;

import com.meldelix.engine.apiservice.mine.ModifyPhoneApiService;
import com.meldelix.engine.model.mine.interactor.ModifyPhoneInteractor;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhoneImpl extends CachedNetBase implements ModifyPhoneInteractor {

    private ModifyPhoneApiService modifyPhoneApiService;

    public ModifyPhoneImpl() {
        modifyPhoneApiService = netHelper.createService(ModifyPhoneApiService.class);
    }

    @Override
    public Disposable sendCode(String newPhone, String verifyCodePic, String verifyCodeKey, final SendCodeCallBack callBack) {

        Map<String,Object> params = new HashMap<>();
        params.put("phonenum",newPhone);
        params.put("type","3");
        // mcode and mverson come from CommonUtils at call time rather than from the caller, so
        // every sendCode carries the current device and app values.
        params.put("mcode", CommonUtils.getDeviceIdOrUuid());
        params.put("mappkey","YOUR_APP_KEY");
        params.put("mverson",CommonUtils.getAppVersion());
        params.put("verifyCode",verifyCodePic);
        params.put("verifyCodeKey",verifyCodeKey);

        EncryptedData<Map<String,Object>>  encryptedData = new EncryptedData<>(ApiUrls.sendCodeUrl,params);

        Observable<BaseBean<String>> flowable = modifyPhoneApiService.sendCode(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());

        return netHelper.subscribe(flowable, new CallbackObserver<BaseBean<String>>(callBack){
            @Override
            public void onSuccess(BaseBean<String> object) {

                handleSendCode(object);
            }

            public void handleSendCode(BaseBean<String> baseBean) {
                // The full BaseBean is forwarded, so the caller can read both the payload and the
                // description.
                callBack.onSendCodeSuccess(baseBean);
            }
        });

    }

    @Override
    public Disposable changePhone(String newPhone, String smsvcode, final ChangePhoneCallBack callBack) {

        Map<String,Object> params = new HashMap<>();
        params.put("phonenum",newPhone);
        params.put("code",smsvcode);

        EncryptedData<Map<String,Object>> encryptedData = new EncryptedData<>(ApiUrls.changePhoneUrl,params);

        Observable<BaseBean<String>> flowable = modifyPhoneApiService.changePhone(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());

        return netHelper.subscribe(flowable, new CallbackObserver<BaseBean<String>>(callBack){
            @Override
            public void onSuccess(BaseBean<String> object) {

                handleChangePhone(object);
            }

            public void handleChangePhone(BaseBean<String> object) {
                // Only the description text is forwarded; the String payload from getRetValue() is
                // not passed on.
                callBack.onChangePhoneSuccess(object.getDescription());
            }
        });
    }
}
