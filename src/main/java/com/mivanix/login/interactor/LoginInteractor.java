/*
 * Declares the login-side network operations as asynchronous calls that each return an RxJava
 * Disposable, with results delivered through nested callback interfaces that all extend
 * OnErrorCallBack. Logging in by account, QR code, phone code or user id all share one callback
 * type. Account listing, account switching and code requests each have their own callback. Callers
 * keep the returned Disposable so a pending request can be disposed.
 */
package com.mivanix.login.interactor;

import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.login.bean.LoginRetBean;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 登录相关的接口
 */
public interface LoginInteractor {

    /**
     * All four login methods below take this one type, so it carries a separate success method for
     * each route plus two outcomes that are not a success.
     */
    interface LoginRequestCallBack extends OnErrorCallBack {

        void doLoginAccountSuccess(LoginRetBean loginRetBean);

        void doLoginPhoneSuccess(LoginRetBean loginRetBean, String key);

        void doLoginByUserIdSuccess(UserBean user);

        void doLoginQRcodeSuccess(LoginRetBean loginRetBean);

        void onNoBindDealer(String phone, String phoneCode);

        void onAccountLoginFailed();

    }

    Disposable doLoginForAccount(String account, String password, String verifyKey, LoginRequestCallBack callBack);

    Disposable doLoginForQRcode(String data, LoginRequestCallBack callBack);

    Disposable doLoginForPhone(String phone, String phoneCode, LoginRequestCallBack callBack);

    Disposable doLoginByUsedId(String dab2ToEbAssign, String autologinCode, LoginRequestCallBack callBack);


    interface GetAccountListCallBack extends OnErrorCallBack {
        void getAccountListSuccess(List<LoginDealerBean> dealers);
    }

    /**
     * 获取账号列表
     */
    Disposable getAccountList(GetAccountListCallBack callBack);


    interface SwitchByUserIdCallBack extends OnErrorCallBack {
        void switchByUserIdSuccess(UserBean user, String key);
    }

    /**
     * 切换账号
     */
    Disposable switchByUserId(String dasAccountId, String verifyResult, SwitchByUserIdCallBack callBack);


    /**
     * The SMS code request and the image code request both report success through this one
     * callback type.
     */
    interface ObtainCodeCallBack extends OnErrorCallBack {
        void obtainCodeSuccess(String phone, String registrationID, String merchantNo);
    }

    /**
     * 获取验证码
     */
    Disposable obtainCode(String phone, String imgCode, String imgCodeKey, ObtainCodeCallBack callBack);

    /**
     * 获取图形验证码
     */
    Disposable obtainImgCode(String account, String src, String imgCode, String imgCodeKey, String verifyCode,
                             ObtainCodeCallBack callBack);



}
