/*
 * Pairs a view and a presenter for sending whether the user agreed to the user agreement. The
 * presenter's addUserAgreement answers through onAddUserAgreementSuccess with the response bean.
 */
package com.mivanix.login.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.BaseBean;

public interface PrivacyContract {
    interface View extends BaseView {
        void onAddUserAgreementSuccess(BaseBean<Object> data);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 提交用户协议
         */
        void addUserAgreement(boolean isAgree);

    }
}
