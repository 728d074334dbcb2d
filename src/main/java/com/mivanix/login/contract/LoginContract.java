/*
 * Defines the view and presenter of the login screen. The presenter handles several kinds of
 * request: account and password, phone and code, a QR auth code, a chosen account id, and requests
 * for a code. Results reach the view through callbacks such as onAccountLogin, onPhoneLogin,
 * onQRcodeLogin and onObtainCode, along with their failure callbacks.
 */
package com.mivanix.login.contract;

import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.UserBean;

import java.util.ArrayList;

public interface LoginContract {

    interface View extends BaseView {

        void onAccountLogin(UserBean data);

        void onPhoneLogin(UserBean data);

        void onAccountLoginFailed();

        /**
         * Gets back the phone number and captcha type the code was asked for, together with a
         * message.
         */
        void onObtainCode(String phone, String captchaType, String msg);

        void onObtainCodeFailed();

        void onNoBindDealer(String phone);

        void onQRcodeLogin(UserBean data);

        /**
         * Hands over an app token and a list of accounts to pick from, the same pair of values
         * that LoginRetBean holds.
         */
        void onChooseLoginDealer(String appToken, String type, ArrayList<LoginDealerBean> userList);

        void onLoginByUserId(UserBean data);


    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 账号登录
         *
         * @param loginName  登录名
         * @param loginPwd   密码
         * @param captchaKey 验证码key
         */
        void doLoginForAccount(String loginName, String loginPwd, String captchaKey);

        /**
         * 手机验证登录
         *
         * @param mobilephone 手机号
         * @param mobileCode  手机验证码
         */
        void doLoginForPhone(String mobilephone, String mobileCode);

        void doLoginForQRcode(String authCode);

        /**
         * Takes the dasAccountId of a LoginDealerBean together with an app token, which is the
         * pair of values onChooseLoginDealer provides.
         */
        void doLoginByUsedId(String dasAccountId, String appToken);


        /**
         * 点击获取验证码请求工作
         *
         * @param mobilephone 手机
         * @param captchaKey  验证码key
         */
        void clickObtainCode(String mobilephone, String captchaKey);

        /**
         * 点击获取图形码验证码请求工作
         *
         * @param mobilephone 手机
         * @param captchaCode 验证码内容
         * @param captchaKey  验证码key
         */
        void clickObtainImgCode(String mobilephone, String captchaCode, String captchaKey, String type);


    }

}
