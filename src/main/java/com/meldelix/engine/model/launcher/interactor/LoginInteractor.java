/*
 * Login operations by QR-code user id, by phone with a verification code, or by company code with
 * username, password and captcha, plus requests for image and phone verification codes. Each call
 * returns a Disposable the caller can keep to cancel the pending request. Results come back
 * through a callback whose inherited onError covers failures. Account login success receives the
 * full BaseBean wrapper, while QR and phone logins receive only the UserBean.
 */
package com.meldelix.engine.model.launcher.interactor;

import com.meldelix.engine.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.UserBean;

import io.reactivex.disposables.Disposable;

public interface LoginInteractor {

    Disposable doLoginForQRcode(String userid, LoginRequestCallBack callBack);  //通过二维码登录

    Disposable doLoginForPhone(String phoneNum, String authCode, LoginRequestCallBack callBack); //通过手机号码登录

    Disposable doLoginForAccount(String comCode, String username, String password, String VCode, LoginRequestCallBack callBack);    //使用账号登录

    //图形验证码
    Disposable obtainImgCode(String phoneNum, String authCode, String captcha, String sign, ObtainCodeCallBack callBack);

    //手机验证码
    Disposable obtainCode(String phoneNum, String authCode, ObtainCodeCallBack callBackForPhone);

    /**
     * Account login has its own failure hook besides onError, and onNoBindDealer reports a user id
     * with a message.
     */
    interface LoginRequestCallBack extends OnErrorCallBack
    {
        void doLoginAccountSuccess(BaseBean<UserBean> result);

        void doLoginQRcodeSuccess(UserBean result);

        void doLoginPhoneSuccess(UserBean result);


        //账号登录失败
        void onAccountLoginFailed();

        void onNoBindDealer(String uerId, String message);  //用户未绑定经销商

    }

    interface ObtainCodeCallBack extends OnErrorCallBack
    {
        void obtainCodeSuccess(String phoneNum, String authCode);  //请求成功

    }



}
