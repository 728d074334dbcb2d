/*
 * Loads the details, the state history and the share data for one car source. The two data
 * requests pass this presenter as the interactor CallBack, and each result handler hides loading
 * and then forwards the data to the view. The share request uses its own anonymous callback, shows
 * no loading and keeps its Disposable in the inherited disposables collection. initialize must run
 * first to create the interactor.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.usedcar.CarSourceDetailsBean;
import com.mivanix.partner.bean.usedcar.StateRecordsBean;
import com.mivanix.partner.bean.usedcar.UsedCarDetailShareBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceDetailsContract;
import com.mivanix.partner.usedcar.carsource.impl.CarSourceDetailsImpl;
import com.mivanix.partner.usedcar.carsource.interactor.CarSourceDetailsInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CarSourceDetailsPresenter extends BasePresenter2<CarSourceDetailsContract.View>
        implements CarSourceDetailsContract.Presenter, CarSourceDetailsInteractor.CallBack {

    private CarSourceDetailsInteractor interactor;


    @Override
    public void initialize() {
        interactor = new CarSourceDetailsImpl();
    }


    @Override
    public void getCarSourceDataSuccess(String carSourceID) {
        view.onLoading();
        interactor.getCarSourceData(carSourceID, this);

    }

    @Override
    public void getStateRecordsData(String carSourceID) {
        // Unlike the share request, the two data requests return no Disposable here, so nothing is
        // added to disposables for them.
        view.onLoading();
        interactor.getStateRecordsData(carSourceID, this);

    }

    @Override
    public void getShareCarSourceDetail(String carSourceId) {
        // Runs silently in the background with no loading indicator; only a successful result
        // reaches the view.
        Disposable disposable = interactor.getShareCarSourceDetail(carSourceId, new CarSourceDetailsInteractor.ShareCarSourceDetailCallBack() {
            @Override
            public void OnGetShareCarSourceDetailSuccess(UsedCarDetailShareBean bean) {
                view.onGetShareCarSourceDetailSuccess(bean);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        disposables.add(disposable);
    }


    @Override
    public void OnCarSourceDataSuccess(CarSourceDetailsBean carSourceDetailsBean) {
        // Each data request hides loading on its own success, so when both run at once, the first
        // one to finish clears the indicator.
        view.hideLoading();
        view.carSourceDataSuccess(carSourceDetailsBean);
    }

    @Override
    public void OnStateRecordsDataSuccess(List<StateRecordsBean> mRecordsBeanList) {
        view.hideLoading();
        view.onStateRecordsSuccess(mRecordsBeanList);
    }


}
