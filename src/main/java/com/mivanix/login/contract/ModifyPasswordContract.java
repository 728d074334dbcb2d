/*
 * Defines the password change steps as a view and a presenter. sendCode asks for a phone code,
 * checkMobileCode checks it, and loginUpdatePassword sets the new password under an app token.
 * Each step has its own success callback, and onCheckMobileCodeSuccess passes the checked code and
 * phone back to the view.
 */
package com.mivanix.login.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.BaseBean;

public interface ModifyPasswordContract {

    interface View extends BaseView {

        void onSendCodeSuccess(BaseBean<Object> data);

        void onSendCodeFail(String msg);

        void onCheckMobileCodeSuccess(BaseBean<Object> data, String identifyCode, String mobilePhone);

        void onLoginUpdatePasswordSuccess(BaseBean<Object> data);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取验证码
         */
        void sendCode(String mobilePhone, String captchaCode, String captchaKey, String mobileNumberType);

        void checkMobileCode(String identifyCode, String mobilePhone);

        void loginUpdatePassword(String appToken, String password, String passwordConfirmation);

    }

}
