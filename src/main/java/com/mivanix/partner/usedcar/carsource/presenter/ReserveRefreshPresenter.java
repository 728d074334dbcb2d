/*
 * Presents the reserve-refresh screen in two steps: a price quote for the chosen cars, date and
 * promotions, then the reservation itself. The interactor is built in the constructor and the
 * presenter acts as the callback for both calls. Each request shows loading, keeps its Disposable
 * in disposables, and each success hides loading before passing the result to the view.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.carsource.contract.ReserveRefreshContract;
import com.mivanix.partner.usedcar.carsource.impl.ReserveRefreshImpl;
import com.mivanix.partner.usedcar.carsource.interactor.ReserveRefreshInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReserveRefreshPresenter extends BasePresenter2<ReserveRefreshContract.View> implements ReserveRefreshContract.Presenter, ReserveRefreshInteractor.GetReserveRefreshPriceCallBack, ReserveRefreshInteractor.SetBatchReserveRefreshCallBack {

    private ReserveRefreshInteractor interactor;

    public ReserveRefreshPresenter() {
        // Built in the constructor; initialize does nothing.
        interactor = new ReserveRefreshImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getReserveRefreshPrice(List<String> idLists, String refreshDate, String buyBjbPrice, List<String> promotions) {
        view.onLoading();
        // The quote is returned as a PromotionPriceRetBean and reaches
        // onGetReserveRefreshPriceSuccess.
        Disposable disposable = interactor.getReserveRefreshPrice(idLists, refreshDate, buyBjbPrice, promotions, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetReserveRefreshPriceSuccess(PromotionPriceRetBean promotionPriceRetBean) {
        view.hideLoading();
        view.onGetReserveRefreshPriceSuccess(promotionPriceRetBean);
    }

    @Override
    public void setBatchReserveRefresh(List<String> carResourceId, String refreshTime, String buyPrice, String timeType, List<String> promotionCode, String singlePrice) {
        view.onLoading();
        // Arguments are passed through in the order received; success yields an order number
        // string.
        Disposable disposable = interactor.setBatchReserveRefresh(carResourceId, refreshTime, buyPrice, timeType, promotionCode, singlePrice, this);
        disposables.add(disposable);
    }

    @Override
    public void onSetBatchReserveRefreshSuccess(String orderNum) {
        view.hideLoading();
        // The order number is handed to the view unchanged.
        view.onSetBatchReserveRefreshSuccess(orderNum);
    }

}
