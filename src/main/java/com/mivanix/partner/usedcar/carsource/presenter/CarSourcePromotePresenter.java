/*
 * Loads and cancels promotion data for an optimization ID: the general promote data, the car-top
 * setup and the wait-refresh setup, each through a CarSourcePromoteImpl interactor with this
 * presenter as callback. The interactor exists only after initialize() runs, so no request method
 * may be called before it. Data callbacks hide loading and pass the bean to the view. Both cancel
 * callbacks broadcast two refresh events and close the screen.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.usedcar.CarSourcePromoteBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.carsource.contract.CarSourcePromoteContract;
import com.mivanix.partner.usedcar.carsource.impl.CarSourcePromoteImpl;
import com.mivanix.partner.usedcar.carsource.interactor.CarSourcePromoteInteractor;

import io.reactivex.disposables.Disposable;

public class CarSourcePromotePresenter extends BasePresenter2<CarSourcePromoteContract.View> implements CarSourcePromoteContract.Presenter, CarSourcePromoteInteractor.CallBack {

    /**
     * Null until initialize(), and every request method dereferences it.
     */
    private CarSourcePromoteImpl promoteInteractor;

    @Override
    public void initialize() {
        promoteInteractor = new CarSourcePromoteImpl();
    }


    @Override
    public void getPromoteData(String optimizationId) {
        view.onLoading();
        // The result comes back through OnPromotDataSuccess.
        promoteInteractor.getPromotData(optimizationId, this);
    }

    @Override
    public void getInitCarTopData(String optimizationId) {
        view.onLoading();
        Disposable disposable = promoteInteractor.getInitCarTopData(optimizationId, this);
        disposables.add(disposable);
    }

    @Override
    public void cancelCarTop(String optimizationId) {
        view.onLoading();
        Disposable disposable = promoteInteractor.cancelCarTop(optimizationId, this);
        disposables.add(disposable);
    }


    @Override
    public void getRefreshWaitData(String optimizationId) {
        view.onLoading();
        promoteInteractor.getRefreshWaitData(optimizationId, this);
    }

    @Override
    public void cancelWaitRefresh(String optimizationId) {
        view.onLoading();
        promoteInteractor.cancelWaitRefresh(optimizationId, this);
    }

    @Override
    public void OnPromotDataSuccess(CarSourcePromoteBean carSourcePromoteBean) {
        view.hideLoading();
        // Loading is hidden first so a null bean still clears the spinner. A null bean then
        // produces no view call.
        if (carSourcePromoteBean == null) return;
        view.onPromoteDataSuccess(carSourcePromoteBean);
    }

    @Override
    public void onInitCarTopDataSuccess(CarSourcePromoteBean carSourcePromoteBean) {
        view.hideLoading();
        view.onInitCarTopDataSuccess(carSourcePromoteBean);
    }

    @Override
    public void onRefreshWaitDataSuccess(CarSourcePromoteBean carSourcePromoteBean) {
        view.hideLoading();
        view.onRefreshWaitSuccess(carSourcePromoteBean);
    }

    @Override
    public void onCancelCarTopSuccess() {
        // Cancelling car top and cancelling wait refresh end the same way, through
        // refreshListAndFinish.
        refreshListAndFinish();
    }

    @Override
    public void cancelWaitRefreshSuccess() {
        refreshListAndFinish();
    }

    /**
     * Posts the list-refresh and detail-refresh events before hiding loading and finishing the
     * activity. This tells other screens listening for those event names to reload even though
     * this one closes.
     */
    private void refreshListAndFinish() {
        EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_LIST_REFRESH"));
        EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH"));
        view.hideLoading();
        view.finishActivity();
    }

}
