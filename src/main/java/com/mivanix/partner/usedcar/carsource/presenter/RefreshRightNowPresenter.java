/*
 * Presents the refresh-now screen: it loads initial refresh data for a list of car sources, then
 * submits a batch refresh. Each request shows loading and puts its Disposable into disposables.
 * The interactor is built in the constructor, so initialize has nothing to do. Initial data
 * returns through the callback this class implements, while the batch request uses an anonymous
 * callback that handles both success and error.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.usedcar.carsource.contract.RefreshRightNowContract;
import com.mivanix.partner.usedcar.carsource.impl.RefreshRightNowImpl;
import com.mivanix.partner.usedcar.carsource.interactor.RefreshRightNowInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RefreshRightNowPresenter extends BasePresenter2<RefreshRightNowContract.View> implements RefreshRightNowContract.Presenter, RefreshRightNowInteractor.GetInitRefreshDataCallBack {

    private RefreshRightNowInteractor interactor;

    public RefreshRightNowPresenter() {
        // Built in the constructor, so it is ready before initialize is called.
        interactor = new RefreshRightNowImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getInitRefreshData(List<UsedCarSource> carSources) {
        view.onLoading();
        // Disposables go into disposables so pending requests are cancelled with the
        // presenter.
        Disposable disposable = interactor.getInitRefreshData(carSources, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetInitRefreshDataSuccess(List<UsedCarSource> carList, PromotionPriceRetBean promotion) {
        view.hideLoading();
        // The car list and promotion price come back together and are passed on unchanged.
        view.onGetInitRefreshDataSuccess(carList, promotion);
    }

    @Override
    public void setBatchRefreshNow(List<String> carResourceIds, String total, String single, String typeBatch) {
        view.onLoading();
        // The anonymous callback uses the presenter's view field, so it works only while that view
        // is still set.
        Disposable disposable = interactor.setBatchRefreshNow(carResourceIds, total, single, typeBatch, new RefreshRightNowInteractor.SetBatchRefreshNowCallBack() {
            @Override
            public void onSetBatchRefreshNowSuccess(String msg) {
                view.hideLoading();
                view.onSetBatchRefreshNowSuccess(msg);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
                // Errors go to the view's fail method with the server message instead of a toast.
                view.onSetBatchRefreshNowFail(message);
            }
        });
        disposables.add(disposable);
    }

}
