/*
 * Declares the three network steps of password recovery: send an SMS code, check that code against
 * the phone, then set the new password using the checked code. Each step returns an RxJava
 * Disposable and reports through its own callback extending OnErrorCallBack, and the recovery
 * screens call them in that order.
 */
package com.mivanix.login.interactor;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface ModifyPasswordInteractor {

    interface SendCodeCallBack extends OnErrorCallBack {
        void onSendCodeSuccess(BaseBean<Object> bean);
    }
    /**
     * 发送短信验证码
     */
    Disposable sendCode(String phone, String src, String imgcode, String imgcodekey, SendCodeCallBack callBack);


    interface CheckMobileCodeCallBack extends OnErrorCallBack {
        void onCheckMobileCodeSuccess(BaseBean<Object> bean, String phone, String code);
    }
    /**
     * 校验登录手机验证码
     */
    Disposable checkMobileCode(String phone, String code, CheckMobileCodeCallBack callBack);


    interface LoginUpdatePasswordCallBack extends OnErrorCallBack {
        void onLoginUpdatePasswordSuccess(BaseBean<Object> bean);
    }

    /**
     * 更新密码
     */
    Disposable loginUpdatePassword(String phone, String password, String code, LoginUpdatePasswordCallBack callBack);

}
