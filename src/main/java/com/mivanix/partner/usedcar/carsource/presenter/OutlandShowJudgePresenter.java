/*
 * Sends a single check for a car source ID through OutlandShowInteractorImpl and shows the
 * returned message. The view stays in its loading state until onJudgeOutlandShowSuccess arrives.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.carsource.contract.OutlandShowJudgeContract;
import com.mivanix.partner.usedcar.carsource.impl.OutlandShowInteractorImpl;
import com.mivanix.partner.usedcar.carsource.interactor.OutlandShowInteractor;

import io.reactivex.disposables.Disposable;

public class OutlandShowJudgePresenter extends BasePresenter2<OutlandShowJudgeContract.View> implements OutlandShowJudgeContract.Presenter, OutlandShowInteractor.JudgeOutlandShowCallBack {

    private OutlandShowInteractor outlandShowInteractor;

    public OutlandShowJudgePresenter() {
        outlandShowInteractor = new OutlandShowInteractorImpl();
    }


    @Override
    public void initialize() {

    }

    @Override
    public void judgeOutlandShow(String carSourceId) {
        view.onLoading();
        // The car source ID is a String here, unlike the int IDs in the operating presenter. The
        // Disposable is kept in the inherited container.
        Disposable disposable = outlandShowInteractor.judgeOutlandShow(carSourceId, this);
        disposables.add(disposable);
    }

    @Override
    public void onJudgeOutlandShowSuccess(String msg) {
        view.hideLoading();
        view.onJudgeOutlandShowSuccess(msg);
    }
}
