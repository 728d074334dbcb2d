/*
 * Turns car-source actions from the view into calls on one CarSourceOperatingImpl interactor and
 * sends each result back to the view. The actions are sell, book, cancel booking, take off,
 * delete, publish, convert to draft, assign follower and set show, plus loading the show setup and
 * the refusal reasons. Every request first shows the loading state, then starts the interactor
 * call, then stores the returned Disposable in the inherited disposables container. For most
 * actions the presenter passes itself as the callback, so the matching on...Success method hides
 * loading and forwards the result. Set show, cancel booking and publish instead use anonymous
 * callbacks that also report failure messages to the view.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.usedcar.ExtensionInfo;
import com.mivanix.partner.bean.usedcar.ShowCarsourceInitBean;
import com.mivanix.partner.bean.usedcar.UsedCarRefuseRetBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceOperatingContract;
import com.mivanix.partner.usedcar.carsource.impl.CarSourceOperatingImpl;
import com.mivanix.partner.usedcar.carsource.interactor.CarSourceOperatingInteractor;

import io.reactivex.disposables.Disposable;

public class CarSourceOperatingPresenter extends BasePresenter2<CarSourceOperatingContract.View>
        implements CarSourceOperatingContract.Presenter,
        CarSourceOperatingInteractor.DoAssignFollowerCallBack, CarSourceOperatingInteractor.DoBookCarCallBack,
        CarSourceOperatingInteractor.DoDeleteCarCallBack, CarSourceOperatingInteractor.DoDraftCarCallBack,
        CarSourceOperatingInteractor.DoSaleCarCallBack, CarSourceOperatingInteractor.DoTakeOffCarCallBack,
        CarSourceOperatingInteractor.GetRefuseReasonCallBack
        , CarSourceOperatingInteractor.ShowCarsourceInitCallBack {

    /**
     * Built in the constructor because initialize() does nothing here, so the interactor is usable
     * as soon as the presenter exists.
     */
    private CarSourceOperatingInteractor operatingInteractor;

    public CarSourceOperatingPresenter() {
        operatingInteractor = new CarSourceOperatingImpl();
    }

    /**
     * 卖车
     *
     * @param carSourceId      车源ID
     * @param detailPrice      优化详细价格的最新报价
     * @param priceModificationMark 优化详细价格发生变化标记
     * @param optimizationId   优化ID
     */
    @Override
    public void doSaleCar(int carSourceId,String detailPrice, String priceModificationMark, String optimizationId) {
        view.onLoading();
        // The presenter itself is the callback, so the result arrives in onDoSaleCarSuccess, which
        // undoes the onLoading call above.
        Disposable disposable = operatingInteractor.doSaleCar(carSourceId,detailPrice, priceModificationMark, optimizationId, this);
        disposables.add(disposable);
    }

    /**
     * Hides the loading shown by doSaleCar and passes the car source ID, extension info and
     * message on unchanged, so the view can tell which car the result belongs to.
     */
    @Override
    public void onDoSaleCarSuccess(int carSourceId,ExtensionInfo extensionInfo, String msg) {
        view.hideLoading();
        view.onDoSaleCarSuccess(carSourceId,extensionInfo, msg);
    }

    /**
     * 订车
     *
     * @param carSourceId      车源ID
     * @param dasHistoryId     认证详细记录ID
     * @param vehicleHistoryId 检测详细记录ID
     * @param optimizationId   优化ID
     */
    @Override
    public void doBookCar(int carSourceId,String dasHistoryId, String vehicleHistoryId, String optimizationId) {
        view.onLoading();
        // The booking result comes back through onDoBookCarSuccess on this presenter.
        Disposable disposable = operatingInteractor.doBookCar(carSourceId,dasHistoryId, vehicleHistoryId, optimizationId, this);
        disposables.add(disposable);
    }

    /**
     * Pairs with doBookCar: it ends loading, then forwards the ID, ExtensionInfo and message as
     * received.
     */
    @Override
    public void onDoBookCarSuccess(int carSourceId,ExtensionInfo extensionInfo, String msg) {
        view.hideLoading();
        view.onDoBookCarSuccess(carSourceId,extensionInfo, msg);
    }

    /**
     * 下架
     *
     * @param carSourceId      车源ID
     * @param vehicleHistoryId 检测详细记录ID
     * @param optimizationId   优化ID
     */
    @Override
    public void doTakeOffCar(int carSourceId,String vehicleHistoryId, String optimizationId) {
        view.onLoading();
        // The take-off result returns through onDoTakeOffCarSuccess below.
        Disposable disposable = operatingInteractor.doTakeOffCar(carSourceId,vehicleHistoryId, optimizationId, this);
        disposables.add(disposable);
    }

    @Override
    public void onDoTakeOffCarSuccess(int carSourceId,ExtensionInfo extensionInfo, String msg) {
        view.hideLoading();
        view.onDoTakeOffCarSuccess(carSourceId,extensionInfo, msg);
    }

    /**
     * 删除车源
     *
     * @param carSourceId    车源ID
     * @param optimizationId 优化ID
     */
    @Override
    public void doDeleteCar(int carSourceId,String optimizationId) {
        view.onLoading();
        // The delete result returns through onDoDeleteCarSuccess below.
        Disposable disposable = operatingInteractor.doDeleteCar(carSourceId,optimizationId, this);
        disposables.add(disposable);
    }

    @Override
    public void onDoDeleteCarSuccess(int carSourceId,ExtensionInfo extensionInfo, String msg) {
        view.hideLoading();
        view.onDoDeleteCarSuccess(carSourceId,extensionInfo, msg);
    }

    /**
     * 展示车源初始化
     *
     * @param carSourceId 车源ID
     */
    @Override
    public void showCarsourceInit(int carSourceId, String filiale) {
        view.onLoading();
        // filiale is passed through untouched with the car source ID, and the response returns via
        // onShowCarsourceInitSuccess.
        Disposable disposable = operatingInteractor.showCarsourceInit(carSourceId, filiale, this);
        disposables.add(disposable);
    }

    @Override
    public void onShowCarsourceInitSuccess(int carSourceId, ShowCarsourceInitBean showCarsourceInitBean) {
        view.hideLoading();
        view.onShowCarsourceInitSuccess(carSourceId, showCarsourceInitBean);
    }

    /**
     * Empty because all setup happens in the constructor.
     */
    @Override
    public void initialize() {

    }


    @Override
    public void setShowCar(int carSourceId, String guideMessage, String outLeaderId) {
        view.onLoading();
        // An anonymous callback is used here instead of this presenter, so success and failure
        // both hide loading and map to the set-show view methods. The error code is dropped and
        // only the message reaches the view.
        Disposable disposable = operatingInteractor.setShowCar(carSourceId, guideMessage, outLeaderId, new CarSourceOperatingInteractor.SetShowCarCallBack() {
            @Override
            public void onSetShowCarSuccess(int carSourceId, String msg) {
                view.hideLoading();
                view.onSetShowCarSuccess(carSourceId,msg);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.onSetShowCarFail(msg);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void getRefuseReason(String isSecondHand) {
        view.onLoading();
        // isSecondHand is passed through as a string, and the reason list comes back through
        // onGetRefuseReasonSuccess.
        Disposable disposable = operatingInteractor.getRefuseReason(isSecondHand, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetRefuseReasonSuccess(UsedCarRefuseRetBean usedCarRefuseRetBean) {
        view.hideLoading();
        view.onGetRefuseReasonSuccess(usedCarRefuseRetBean);
    }

    /**
     * 取消订车
     *
     * @param carSourceId    车源ID
     * @param optimizationId 优化ID
     * @param status         状态
     */
    @Override
    public void doCancelBookCar(int carSourceId, String optimizationId, String status) {
        view.onLoading();
        // status is forwarded as given. On failure only the message reaches onDoCancelBookCarFail,
        // and the code is ignored.
        Disposable disposable = operatingInteractor.doCancelBookCar(carSourceId, optimizationId, status, new CarSourceOperatingInteractor.DoCancelBookCarCallBack() {
            @Override
            public void onDoCancelBookCarSuccess(int carSourceId, String msg) {
                view.hideLoading();
                view.onDoCancelBookCarSuccess(carSourceId, msg);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.onDoCancelBookCarFail(msg);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void doPublishCar(int carSourceId, String optimizationId) {
        view.onLoading();
        // Same anonymous-callback pattern as cancel booking. Success passes the ID and message,
        // and failure passes only the message to onDoPublishCarFail.
        Disposable disposable = operatingInteractor.doPublishCar(carSourceId, optimizationId, new CarSourceOperatingInteractor.DoPublishCarCallBack() {
            @Override
            public void onDoPublishCarSuccess(int carSourceId, String msg) {
                view.hideLoading();
                view.onDoPublishCarSuccess(carSourceId, msg);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.onDoPublishCarFail(msg);
            }
        });
        disposables.add(disposable);
    }

    /**
     * 分配跟进人
     *
     * @param carSourceId  车源ID
     * @param followerId   分配人员ID
     */
    @Override
    public void doAssignFollower(int carSourceId,String followerId,String followerName) {
        view.onLoading();
        // Both the follower ID and the follower name are sent to the interactor. The result
        // returns through onDoAssignFollowerSuccess.
        Disposable disposable = operatingInteractor.doAssignFollower(carSourceId,followerId,followerName, this);
        disposables.add(disposable);
    }

    @Override
    public void onDoAssignFollowerSuccess(int carSourceId, String msg) {
        view.hideLoading();
        view.onDoAssignFollowerSuccess(carSourceId,msg);
    }

    //车源转草稿
    @Override
    public void doDraftCar(int carSourceId,String optimizationId) {
        view.onLoading();
        // The draft result returns through onDoDraftCarSuccess, which, like the assign callback,
        // carries only the ID and the message.
        Disposable disposable = operatingInteractor.doDraftCar(carSourceId,optimizationId, this);
        disposables.add(disposable);
    }

    @Override
    public void onDoDraftCarSuccess(int carSourceId, String msg) {
        view.hideLoading();
        view.onDoDraftCarSuccess(carSourceId,msg);
    }

}
