/*
 * Loads shop marketing figures for a date range and shop. getShopMarketingData shows the loading
 * state and sends the dates and shop ID through a ShopDataRepository with this presenter as the
 * callback. getShopMarketingDataSuccess hides the loading state and passes the data to the view.
 */
package com.mivanix.partner.homepage.homepage.presenter;

import com.meldelix.engine.model.homepage.impl.ShopDataRepository;
import com.meldelix.engine.model.homepage.interactor.ShopDataInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_market.ShopMarketingData;
import com.mivanix.partner.homepage.homepage.contract.ShopMarketingDataContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 商圈首页 营销数据Presenter
 */
public class ShopMarketingDataPresenter extends BasePresenter2<ShopMarketingDataContract.View>
        implements ShopDataInteractor.GetShopMarketingDataCallBack,
        ShopMarketingDataContract.Presenter {

    /**
     * Created once in the constructor. Each request's Disposable is added to disposables.
     */
    private ShopDataInteractor shopDataInteractor;

    public ShopMarketingDataPresenter() {
        shopDataInteractor = new ShopDataRepository();
    }


    @Override
    public void initialize() {

    }

    @Override
    public void getShopMarketingData(String startDate, String endDate, String shopId) {
        // Shown before the request is built; the matching hideLoading is in
        // getShopMarketingDataSuccess.
        view.onLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        // The dates are passed through unchanged, with no format or range check here.
        params.put("startdate", startDate);
        params.put("enddate", endDate);
        // The shopId argument is sent under the "brandId" key, the same key the leads request
        // uses.
        params.put("brandId", shopId);
        Disposable dispose = shopDataInteractor.getShopMarketingData(params, this);
        disposables.add(dispose);
    }

    @Override
    public void getShopMarketingDataSuccess(ShopMarketingData data) {
        view.hideLoading();
        view.getShopMarketingDataSuccess(data);
    }

}
