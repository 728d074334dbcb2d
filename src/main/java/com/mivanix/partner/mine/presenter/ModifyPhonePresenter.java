/*
 * Runs the two requests of a phone change. sendCode asks for a verification code for a number, and
 * changePhone submits the number with a code. Each request shows loading and tracks its
 * Disposable. Each success callback hides loading and forwards the result unchanged to the view.
 */
package com.mivanix.partner.mine.presenter;

import com.meldelix.engine.model.mine.impl.ModifyPhoneImpl;
import com.meldelix.engine.model.mine.interactor.ModifyPhoneInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.mine.contract.ModifyPhoneContract;

import io.reactivex.disposables.Disposable;

public class ModifyPhonePresenter extends BasePresenter2<ModifyPhoneContract.View> implements ModifyPhoneInteractor.ChangePhoneCallBack,
        ModifyPhoneInteractor.SendCodeCallBack,
        ModifyPhoneContract.Presenter {

    private ModifyPhoneInteractor modifyPhoneInteractor;

    public ModifyPhonePresenter(){
        modifyPhoneInteractor = new ModifyPhoneImpl();
    }

    @Override
    public void sendCode(String phone, String checkCode, String captchaCode) {
        view.onLoading();
        Disposable disposable = modifyPhoneInteractor.sendCode(phone,checkCode,captchaCode,this);
        disposables.add(disposable);
    }

    @Override
    public void onSendCodeSuccess(BaseBean baseBean) {
        view.hideLoading();
        view.onSendCodeSuccess(baseBean);
    }

    @Override
    public void changePhone(String phone, String msgCode) {
        view.onLoading();
        Disposable disposable = modifyPhoneInteractor.changePhone(phone,msgCode,this);
        disposables.add(disposable);
    }

    @Override
    public void onChangePhoneSuccess(String msg) {
        view.hideLoading();
        view.onChangePhoneSuccess(msg);
    }

    @Override
    public void initialize() {

    }
}
