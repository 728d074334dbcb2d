/*
 * Fetches the price history of one customer card by passing a map with the card ID and a fixed
 * APPID to PriceHistoryListInteractor. An anonymous callback forwards the result to the view or
 * passes errors to the base presenter's onError. No loading state is shown, and the request's
 * Disposable is added to the inherited disposables.
 */
package com.mivanix.partner.customer.presenter;

import com.meldelix.engine.model.customer.impl.PriceHistoryListInteractorImpl;
import com.meldelix.engine.model.customer.interactor.PriceHistoryListInteractor;
import com.mivanix.partner.bean.customer_bean.PriceHistoryInfo;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.customer.contract.PriceHistoryListContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class PriceHistoryListPresenter extends BasePresenter2<PriceHistoryListContract.View>
        implements PriceHistoryListContract.Presenter {

    PriceHistoryListInteractor interactor = new PriceHistoryListInteractorImpl();

    @Override
    public void initialize() {

    }

    @Override
    public void getPriceHistoryList(String cardInfoId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("CardInfoID", cardInfoId);
        // Same fixed APPID value that ModifyCardRemarkPresenter sends.
        map.put("APPID", "2");
        Disposable disposable = interactor.getPriceHistoryList(new PriceHistoryListInteractor.GetPriceHistoryListRequestCallBack() {
            @Override
            public void GetPriceHistoryListSuccess(PriceHistoryInfo priceHistoryInfo) {
                view.getPriceHistoryListSuccess(priceHistoryInfo);
            }

            @Override
            public void onError(int retCode, String description) {
                // The qualified super call is needed here, because inside the anonymous class a
                // plain onError would resolve to the callback's own method.
                PriceHistoryListPresenter.super.onError(retCode, description);
            }
        }, map);

        disposables.add(disposable);
    }
}
