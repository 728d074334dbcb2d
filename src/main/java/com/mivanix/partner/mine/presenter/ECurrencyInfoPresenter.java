/*
 * Drives the e-currency screen through three requests: coin details, auto-login and sign-in. Each
 * request shows the view's loading state and adds its Disposable to disposables. Each result
 * arrives as the matching interactor callback, which hides loading and forwards the data to the
 * view. ECurrencyInfoImpl serves coin data and login, and PersionalInteractor serves signing.
 */
package com.mivanix.partner.mine.presenter;

import com.meldelix.engine.model.mine.impl.ECurrencyInfoImpl;
import com.meldelix.engine.model.mine.interactor.ECurrencyInfoInteractor;
import com.meldelix.engine.model.mine.interactor.PersionalInteractor;
import com.mivanix.partner.bean.ECurrencyTask;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.mine.contract.ECurrencyInfoContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ECurrencyInfoPresenter extends BasePresenter2<ECurrencyInfoContract.View> implements ECurrencyInfoInteractor.GetAutoLoginCallBack,
        ECurrencyInfoInteractor.GetEcoinDetailsCallBack,
        PersionalInteractor.OnDoSignCallBack,
        ECurrencyInfoContract.Presenter{

    private ECurrencyInfoInteractor ecurrencyInteractor;
    private PersionalInteractor persionalInteractor;

    public ECurrencyInfoPresenter(){
        ecurrencyInteractor = new ECurrencyInfoImpl();
        persionalInteractor = new PersionalInteractor();
    }

    @Override
    public void getEcoinDetails() {
        view.onLoading();
        Disposable disposable =ecurrencyInteractor.getEcoinDetails(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetEcoinDetailsSuccess(ECurrencyTask bean) {
        view.hideLoading();
        view.onGetEcoinDetailsSuccess(bean);
    }

    @Override
    public void getAutoLogin() {
        view.onLoading();
        Disposable disposable =ecurrencyInteractor.getAutoLogin(this);
        disposables.add(disposable);
    }

    /**
     * Unwraps the returned list. An empty list gives the view null; otherwise the view gets only
     * the first string, so ["a","b"] yields "a". bean itself must not be null.
     */
    @Override
    public void onAutoLogin(BaseBean<List<String>> bean) {
        view.hideLoading();
        if(CommonUtils.isListEmpty(bean.getRetValue())){
            view.onAutoLogin(null);
        }else{
            view.onAutoLogin(bean.getRetValue().get(0));
        }
    }

    @Override
    public void doSign() {
        view.onLoading();
        Disposable disposable =persionalInteractor.doSign2(this);
        disposables.add(disposable);
    }

    /**
     * Passes the SignRet payload and the message to the view separately. signRet must be non-null,
     * since getRetValue is called on it.
     */
    @Override
    public void onSign(BaseBean<SignRet> signRet, String msg) {
        view.hideLoading();
        view.onSign(signRet.getRetValue(),msg);
    }

    @Override
    public void initialize() {

    }
}
