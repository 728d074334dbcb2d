/*
 * Drives the calling screen. Each request shows the view's loading state, hands the work to the
 * interactor with this presenter as the callback, and adds the returned Disposable to the
 * inherited disposables. Each success callback hides loading and forwards the result to the view,
 * while a failed phone change only hides loading.
 */
package com.mivanix.partner.assistantxiaoyi.presenter;

import com.mivanix.partner.assistantxiaoyi.contract.CallBusinessContract;
import com.mivanix.partner.assistantxiaoyi.inteactor.CallBusinessInteractor;
import com.mivanix.partner.assistantxiaoyi.interactorimpl.CallBusinessInteractorImpl;
import com.mivanix.partner.bean.assistantxiaoyi.QueryPhoneRetBean;
import com.mivanix.partner.bean.assistantxiaoyi.SendCallRetBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;

import io.reactivex.disposables.Disposable;

public class CallAssistantPresenter extends BasePresenter2<CallBusinessContract.View> implements CallBusinessContract.Presenter, CallBusinessInteractor.ModifyPhoneNumCallBack, CallBusinessInteractor.QueryCallerPhoneCallBack, CallBusinessInteractor.SendCallCallBack {

    /**
     * One interactor per presenter, created along with it.
     */
    private CallBusinessInteractor callBusinessInteractor = new CallBusinessInteractorImpl();

    @Override
    public void queryCallerPhone(int position, String calleePhone, String csId, String carId) {
        view.onLoading();
        // Passing this routes the result to onQueryCallerPhoneSuccess below.
        Disposable disposable = callBusinessInteractor.queryCallerPhone(position, calleePhone, csId, carId, this);
        // Kept in the inherited collection so this request can be disposed along with the
        // presenter's other requests.
        disposables.add(disposable);
    }

    @Override
    public void onQueryCallerPhoneSuccess(int position, QueryPhoneRetBean queryPhoneRetBean) {
        view.hideLoading();
        view.onQueryCallerPhoneSuccess(position, queryPhoneRetBean);
    }

    @Override
    public void sendCall(String calleePhone, String csId, String carId) {
        view.onLoading();
        Disposable disposable = callBusinessInteractor.sendCall(calleePhone, csId, carId, this);
        disposables.add(disposable);
    }

    @Override
    public void updateMianPhoneNum(String phone, int position) {
        view.onLoading();
        // The arguments swap order here: the contract takes phone then position, and the
        // interactor takes position then phone.
        Disposable disposable = callBusinessInteractor.updateMianPhoneNum(position, phone, this);
        disposables.add(disposable);
    }

    @Override
    public void onSendCallSuccess(SendCallRetBean sendCallRetBean) {
        view.hideLoading();
        view.onSendCallSuccess(sendCallRetBean);
    }


    @Override
    public void initialize() {

    }

    @Override
    public void onModifyPhoneNumSuccess(String phone, int position) {
        view.hideLoading();
        view.onUpdateMianPhoneNumSuccess(phone, position);
    }

    @Override
    public void onModifyPhoneNumFail() {
        // The view gets no call here; the interactor has already toasted the server description.
        view.hideLoading();
    }
}
