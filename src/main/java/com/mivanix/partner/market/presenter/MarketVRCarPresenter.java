/*
 * Loads the VR car brand list through a MarketVRCarImpl interactor. getVRCarList shows loading and
 * starts the request with this presenter as the callback. getVRCarListSuccess hides loading and
 * then passes the brands to the view. The subscription is kept in disposables.
 */
package com.mivanix.partner.market.presenter;

import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.market.contract.MarketVRCarContract;
import com.mivanix.partner.market.impl.MarketVRCarImpl;
import com.mivanix.partner.market.interactor.MarketVRCarInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MarketVRCarPresenter extends BasePresenter2<MarketVRCarContract.View> implements MarketVRCarContract.Presenter, MarketVRCarInteractor.GetVRCarListCallBack {

    private MarketVRCarInteractor interactor = new MarketVRCarImpl();

    @Override
    public void initialize() {
    }

    @Override
    public void getVRCarList() {
        view.onLoading();
        Disposable subscribe = interactor.getVRCarList(this);
        this.disposables.add(subscribe);
    }

    @Override
    public void getVRCarListSuccess(List<MarketVRCarBrand> dataList) {
        view.hideLoading();
        view.getVRCarListSuccess(dataList);
    }
}
