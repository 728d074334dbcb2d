/*
 * Declares one asynchronous call that records whether the user accepted the user agreement; it
 * returns an RxJava Disposable and reports the server bean through AddUserAgreementCallBack.
 */
package com.mivanix.login.interactor;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface PrivacyInteractor {


    interface AddUserAgreementCallBack extends OnErrorCallBack {
        void onAddUserAgreementSuccess(BaseBean<Object> bean);
    }

    /**
     *
     * @param isAgree 同意 true 否则 false
     */
    Disposable addUserAgreement(boolean isAgree,AddUserAgreementCallBack callBack);

}
