/*
 * Asks for a price quote for pinning several car sources over a time window, and submits the batch
 * pin request. Both calls go through SetTopImpl, show loading, and keep their Disposable in the
 * inherited disposables. Each success callback hides loading and forwards the result unchanged to
 * the view. setBatchTop takes the same ids, window and promotion type as the quote, plus a remark
 * and a totalPrice string.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.carsource.contract.SetTopContract;
import com.mivanix.partner.usedcar.carsource.impl.SetTopImpl;
import com.mivanix.partner.usedcar.carsource.interactor.SetTopInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SetTopPresenter extends BasePresenter2<SetTopContract.View> implements
        SetTopContract.Presenter
        , SetTopInteractor.GetSetTopPriceCallBack, SetTopInteractor.SetBatchTopCallBack {
    private SetTopInteractor interactor;

    /**
     * The interactor is created in the constructor, so initialize has nothing left to do.
     */
    public SetTopPresenter() {
        interactor = new SetTopImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getSetTopPrice(List<String> carSourceIdList, String topStartTime, String topEndTime, String promotionType) {
        view.onLoading();
        // The id list and time strings are passed through unchecked, so checking them is left to
        // the caller and the interactor.
        Disposable disposable = interactor.getSetTopPrice(carSourceIdList, topStartTime, topEndTime, promotionType, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetSetTopPriceSuccess(PromotionPriceRetBean promotionPriceRetBean) {
        view.hideLoading();
        view.onGetSetTopPriceSuccess(promotionPriceRetBean);
    }

    @Override
    public void setBatchTop(List<String> carSourceIdList, String topStartTime, String topEndTime, String promotionType, String remark, String totalPrice) {
        view.onLoading();
        // totalPrice is sent as the caller supplies it, and is not checked here against the
        // earlier quote.
        Disposable disposable = interactor.setBatchTop(carSourceIdList, topStartTime, topEndTime, promotionType, remark, totalPrice, this);
        disposables.add(disposable);
    }

    @Override
    public void onSetBatchTopSuccess(String orderLink) {
        view.hideLoading();
        view.onSetBatchTopSuccess(orderLink);
    }
}
