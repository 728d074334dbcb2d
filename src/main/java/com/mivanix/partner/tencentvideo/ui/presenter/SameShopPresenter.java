/*
 * Loads a dealer's videos and deletes a video through MarketVideoInteractor, which calls back into
 * this class. After a delete succeeds, the view is asked to refresh instead of receiving data. The
 * interactor is created in initialize, so initialize must run before either request.
 */
package com.mivanix.partner.tencentvideo.ui.presenter;

import com.meldelix.engine.model.video.impl.MarketVideoInteractorImpl;
import com.meldelix.engine.model.video.interactor.MarketVideoInteractor;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.tencentvideo.ui.contract.SameShopContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SameShopPresenter extends BasePresenter2<SameShopContract.View> implements MarketVideoInteractor.OnSameShopRequestCallBack, SameShopContract.Prsenter {

    private MarketVideoInteractor interactor;

    @Override
    public void initialize() {
        this.interactor = new MarketVideoInteractorImpl();
    }

    @Override
    public void getSameShopVideoList(String dealerId) {
        view.onLoading();
        Disposable disposable = interactor.getSameShopVideoList(this, dealerId);
        disposables.add(disposable);
    }

    @Override
    public void deleteVideoById() {
        view.onLoading();
        // The id to delete is read from the view at call time, and the request's Disposable is
        // kept in the base class's disposables.
        Disposable disposable = interactor.deleteVideoById(this, view.getVideoId());
        disposables.add(disposable);
    }

    @Override
    public void getSameShopVideoListSuccess(List<MarkerVideoBean> list) {
        view.hideLoading();
        view.getSameShopVideoListSuccess(list);
    }

    @Override
    public void deleteVideoSuccess() {
        view.hideLoading();
        view.refreshData();
    }
}
