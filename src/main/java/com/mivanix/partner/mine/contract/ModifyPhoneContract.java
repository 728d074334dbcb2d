/*
 * Declares the MVP pairing for changing the phone number. The Presenter sends a code and then
 * submits the phone with that code, and the View gets one callback for each step.
 */
package com.mivanix.partner.mine.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.BaseBean;

public interface ModifyPhoneContract {

    interface View extends BaseView {

        void onChangePhoneSuccess(String newPhone);

        void onSendCodeSuccess(BaseBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Takes the phone number together with validKey and validType, which are passed through as
         * given.
         */
        void sendCode(String phone, String validKey, String validType);

        void changePhone(String phone, String code);
    }
}
