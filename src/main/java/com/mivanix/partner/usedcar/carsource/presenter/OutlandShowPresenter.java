/*
 * Manages outland show for a car source through one OutlandShowInteractorImpl built in the
 * constructor. It loads the detail and the setup for viewing and adding, calculates for a city
 * list, and adds, adjusts and cancels entries. Each request shows loading, starts the interactor
 * call and keeps its Disposable in the inherited container. Read-style calls use this presenter as
 * the callback and forward results on success. Add, adjust and cancel use anonymous callbacks that
 * also send the failure message to the view, dropping the error code.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.usedcar.InitOutlandShowBean;
import com.mivanix.partner.bean.usedcar.OutlandShowCityBean;
import com.mivanix.partner.bean.usedcar.OutlandShowDetailBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.carsource.contract.OutlandShowContract;
import com.mivanix.partner.usedcar.carsource.impl.OutlandShowInteractorImpl;
import com.mivanix.partner.usedcar.carsource.interactor.OutlandShowInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 外地展示Presenter
 */
public class OutlandShowPresenter extends BasePresenter2<OutlandShowContract.View> implements OutlandShowContract.Presenter,
        OutlandShowInteractor.CalculationOutlandShowCallBack, OutlandShowInteractor.GetOutlandShowDetailCallBack,
        OutlandShowInteractor.InitAddOutlandShowCallBack, OutlandShowInteractor.InitOutlandShowCallBack {

    /**
     * Shared by every request. It is created in the constructor because initialize() is empty.
     */
    private OutlandShowInteractor outlandShowInteractor;

    public OutlandShowPresenter() {
        outlandShowInteractor = new OutlandShowInteractorImpl();
    }


    @Override
    public void initialize() {

    }

    /**
     * 获取外地展示详情
     */
    @Override
    public void getOutlandShowDetail(String carSourceId) {
        view.onLoading();
        Disposable disposable = outlandShowInteractor.getOutlandShowDetail(carSourceId, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetOutlandShowDetailSuccess(OutlandShowDetailBean outlandShowDetailBean) {
        view.hideLoading();
        view.onGetOutlandShowDetailSuccess(outlandShowDetailBean);
    }

    @Override
    public void cancelOutlandShow(String carSourceId, List<String> outlandShowIds) {
        view.onLoading();
        // The whole list of outland show IDs goes in one request with the car source ID. Success
        // and failure each map to their own cancel view method.
        Disposable disposable = outlandShowInteractor.cancelOutlandShow(carSourceId, outlandShowIds, new OutlandShowInteractor.CancelOutlandShowCallBack() {
            @Override
            public void onCancelOutlandShowSuccess(String msg) {
                view.hideLoading();
                view.onCancelOutlandShowSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.onCancelOutlandShowFail(msg);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void calculationOutlandShow(String carSourceId, List<String> citys) {
        view.onLoading();
        // citys is a plain list of city strings here, while add and adjust take
        // OutlandShowCityBean objects. The result is only a message string.
        Disposable disposable = outlandShowInteractor.calculationOutlandShow(carSourceId, citys, this);
        disposables.add(disposable);
    }

    /**
     * 计算外地展示回调
     */
    @Override
    public void onCalculationOutlandShowSuccess(String msg) {
        view.hideLoading();
        view.onCalculationOutlandShowSuccess(msg);
    }


    @Override
    public void initAddOutlandShow(String carSourceId) {
        view.onLoading();
        // initAddOutlandShow and initOutlandShow return the same InitOutlandShowBean type but
        // arrive through separate callbacks and view methods, so the view can tell the add setup
        // from the general setup.
        Disposable disposable = outlandShowInteractor.initAddOutlandShow(carSourceId, this);
        disposables.add(disposable);
    }

    @Override
    public void onInitAddOutlandShowSuccess(InitOutlandShowBean outlandShowBean) {
        view.hideLoading();
        view.onInitAddOutlandShowSuccess(outlandShowBean);
    }


    /**
     * 添加外地展示
     */
    @Override
    public void addOutlandShow(String carsourceId, List<OutlandShowCityBean> citys, String mOptimizationId, String mFollowUpId) {
        view.onLoading();
        // The optimization and follow-up IDs travel with the city beans. On failure the code is
        // dropped and only the message goes to onAddOutlandShowFail.
        Disposable disposable = outlandShowInteractor.addOutlandShow(carsourceId, citys, mOptimizationId, mFollowUpId, new OutlandShowInteractor.AddOutlandShowCallBack() {
            @Override
            public void onAddOutlandShowSuccess(String msg) {
                view.hideLoading();
                view.onAddOutlandShowSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.onAddOutlandShowFail(msg);
            }
        });
        disposables.add(disposable);
    }


    /**
     * 调整外地展示
     */
    @Override
    public void setOutlandShow(String carsourceId, List<OutlandShowCityBean> citys, String mOptimizationId, String mFollowUpId) {
        view.onLoading();
        // Same arguments and callback pattern as addOutlandShow, but it calls setOutlandShow and
        // reports to the set-specific success and fail view methods.
        Disposable disposable = outlandShowInteractor.setOutlandShow(carsourceId, citys, mOptimizationId, mFollowUpId, new OutlandShowInteractor.SetOutlandShowCallBack() {
            @Override
            public void onSetOutlandShowSuccess(String msg) {
                view.hideLoading();
                view.onSetOutlandShowSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.onSetOutlandShowFail(msg);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void initOutlandShow(String carSourceId) {
        view.onLoading();
        // The result returns through onInitOutlandShowSuccess, not the add-setup callback.
        Disposable disposable = outlandShowInteractor.initOutlandShow(carSourceId, this);
        disposables.add(disposable);
    }

    @Override
    public void onInitOutlandShowSuccess(InitOutlandShowBean outlandShowBean) {
        view.hideLoading();
        view.onInitOutlandShowSuccess(outlandShowBean);
    }
}
