/*
 * Loads daily sign-in data for one month. getSignInfo shows loading, starts the request with the
 * month string as given and tracks its Disposable. The success callback hides loading and hands
 * the EveryDaySignBean to the view.
 */
package com.mivanix.partner.mine.presenter;

import com.meldelix.engine.model.mine.impl.EveryDaySignImpl;
import com.meldelix.engine.model.mine.interactor.EveryDaySignInteractor;
import com.mivanix.partner.bean.EveryDaySignBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.mine.contract.EveryDaySignContract;

import io.reactivex.disposables.Disposable;

public class EveryDaySignPresenter extends BasePresenter2<EveryDaySignContract.View> implements EveryDaySignInteractor.EveryDaySignCallBack,
        EveryDaySignContract.Presenter{

    private EveryDaySignInteractor signInteractor;

    public EveryDaySignPresenter(){
        signInteractor = new EveryDaySignImpl();
    }

    @Override
    public void getSignInfo(String month) {
        view.onLoading();
        Disposable disposable =signInteractor.getSignInfo(month,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetSignInfoSuccess(EveryDaySignBean bean) {
        view.hideLoading();
        view.onGetSignInfoSuccess(bean);
    }


    /**
     * Does nothing, so loading starts only when getSignInfo is called.
     */
    @Override
    public void initialize() {

    }
}
