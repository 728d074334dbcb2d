/*
 * Loads dealer brand statistics for its view. getDealerBrandList shows loading and asks the
 * interactor with an empty parameter map. On success it hides loading and passes the result to the
 * view; errors go to the base presenter's onError.
 */
package com.mivanix.partner.homepage.mydata.presenter;

import com.meldelix.engine.model.datastatistics.dealerBrand.impl.DealerBrandInteractorImpl;
import com.meldelix.engine.model.datastatistics.dealerBrand.interactor.DealerBrandInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.homepage.datastatistics.DealerBrandWrapBean;
import com.mivanix.partner.homepage.mydata.contract.DealerBrandContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 车商品牌统计Presenter层
 */

public class DealerBrandPresenter extends BasePresenter2<DealerBrandContract.View> implements DealerBrandContract.Presenter {
    private final DealerBrandInteractor dealerBrandInteractor = new DealerBrandInteractorImpl();

    @Override
    public void initialize() {
    }

    @Override
    public void getDealerBrandList() {
        // Uses the inherited view directly, so call this only while a view is attached.
        view.onLoading();
        HashMap<String, String> params = new HashMap<>();
        // The request carries no parameters; the map is sent empty.
        Disposable disposable = dealerBrandInteractor.getDealerBrandList(params, new DealerBrandInteractor.GetDealerBrandListCallBack() {
            @Override
            public void getDealerBeandSuccess(DealerBrandWrapBean dealerBrandWrapBean) {
                view.hideLoading();
                view.loadDealerBrandList(dealerBrandWrapBean);
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                DealerBrandPresenter.super.onError(errorCode, errorDesc);
            }
        });
        // The request's Disposable is kept in the inherited disposables collection along with the
        // presenter's other requests.
        disposables.add(disposable);
    }
}
