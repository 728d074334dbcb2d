/*
 * Sends the user's agree-or-decline choice through PrivacyInteractorImpl, stores the Disposable in
 * disposables, and forwards the success BaseBean to the view.
 */
package com.mivanix.login.presenter;

import android.content.Context;

import com.mivanix.login.account.PrivacyInteractorImpl;
import com.mivanix.login.contract.PrivacyContract;
import com.mivanix.login.interactor.PrivacyInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.disposables.Disposable;

public class PrivacyPresenter extends BasePresenter2<PrivacyContract.View> implements PrivacyContract.Presenter, PrivacyInteractor.AddUserAgreementCallBack {

    private final PrivacyInteractor interactor = new PrivacyInteractorImpl();

    public PrivacyPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void addUserAgreement(boolean isAgree) {
        // No loading state is shown or hidden around this request, and no error handler is defined
        // here, so failures go through whatever BasePresenter2 does with this callback.
        Disposable disposable = interactor.addUserAgreement(isAgree, this);
        disposables.add(disposable);
    }

    @Override
    public void onAddUserAgreementSuccess(BaseBean<Object> baseBean) {
        view.onAddUserAgreementSuccess(baseBean);
    }
}
