/*
 * Presenter for changing a password: sending an SMS code, checking it, then updating the password.
 * Each call shows loading, hands its arguments to ModifyPasswordInteractorImpl and stores the
 * Disposable in disposables. Each success hides loading and passes the BaseBean to the view. A
 * successful code check also hands the view a key and head, and loginUpdatePassword takes a key
 * and head as its first two arguments.
 */
package com.mivanix.login.presenter;

import android.content.Context;

import com.mivanix.login.account.ModifyPasswordInteractorImpl;
import com.mivanix.login.contract.ModifyPasswordContract;
import com.mivanix.login.interactor.ModifyPasswordInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.disposables.Disposable;

public class ModifyPasswordPresenter extends BasePresenter2<ModifyPasswordContract.View> implements ModifyPasswordContract.Presenter, ModifyPasswordInteractor.CheckMobileCodeCallBack, ModifyPasswordInteractor.LoginUpdatePasswordCallBack {

    private final ModifyPasswordInteractor interactor = new ModifyPasswordInteractorImpl();

    public ModifyPasswordPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loginUpdatePassword(String key, String head, String encryptPwd) {
        view.onLoading();
        Disposable disposable = interactor.loginUpdatePassword(key, head, encryptPwd, this);
        disposables.add(disposable);
    }

    @Override
    public void onLoginUpdatePasswordSuccess(BaseBean<Object> baseBean) {
        view.hideLoading();
        view.onLoginUpdatePasswordSuccess(baseBean);
    }


    @Override
    public void checkMobileCode(String phone, String messageCode) {
        view.onLoading();
        Disposable disposable = interactor.checkMobileCode(phone, messageCode, this);
        disposables.add(disposable);
    }

    @Override
    public void onCheckMobileCodeSuccess(BaseBean<Object> baseBean, String key, String head) {
        // Key and head are forwarded unchanged alongside the result.
        view.hideLoading();
        view.onCheckMobileCodeSuccess(baseBean, key, head);
    }

    @Override
    public void sendCode(String phone, String head, String code, String key) {
        view.onLoading();
        // Unlike the other two calls, sendCode reports through an inline callback. Its onError
        // hides loading and passes only errMsg to onSendCodeFail, leaving errCode out.
        Disposable disposable = interactor.sendCode(phone, head, code, key, new ModifyPasswordInteractor.SendCodeCallBack() {
            @Override
            public void onSendCodeSuccess(BaseBean<Object> baseBean) {
                view.hideLoading();
                view.onSendCodeSuccess(baseBean);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                view.hideLoading();
                view.onSendCodeFail(errMsg);
            }
        });
        disposables.add(disposable);
    }
}
