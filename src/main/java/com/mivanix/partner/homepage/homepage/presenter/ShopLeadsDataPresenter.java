/*
 * Loads shop lead figures for a date range and shop. getShopLeadsData shows the loading state and
 * sends the dates and shop ID through a ShopDataRepository with this presenter as the callback.
 * getShopLeadsDataSuccess hides the loading state and passes the data to the view.
 */
package com.mivanix.partner.homepage.homepage.presenter;

import com.meldelix.engine.model.homepage.impl.ShopDataRepository;
import com.meldelix.engine.model.homepage.interactor.ShopDataInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.ShopLeadsData;
import com.mivanix.partner.homepage.homepage.contract.ShopLeadsDataContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 商圈首页 线索数据Presenter
 */
public class ShopLeadsDataPresenter extends BasePresenter2<ShopLeadsDataContract.View>
        implements ShopDataInteractor.GetShopLeadsDataCallBack,
        ShopLeadsDataContract.Presenter {

    /**
     * Created once in the constructor. Each request's Disposable is added to disposables.
     */
    private ShopDataInteractor shopDataInteractor;

    public ShopLeadsDataPresenter() {
        shopDataInteractor = new ShopDataRepository();
    }


    @Override
    public void initialize() {

    }

    @Override
    public void getShopLeadsData(String startDate, String endDate, String shopId) {
        // Shown before the request is built; the matching hideLoading is in
        // getShopLeadsDataSuccess.
        view.onLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        // The dates are passed through unchanged, with no format or range check here.
        params.put("startdate", startDate);
        params.put("enddate", endDate);
        // The shopId argument is sent under the "brandId" key.
        params.put("brandId", shopId);
        Disposable dispose = shopDataInteractor.getShopLeadsData(params, this);
        disposables.add(dispose);
    }

    @Override
    public void getShopLeadsDataSuccess(ShopLeadsData data) {
        view.hideLoading();
        view.getShopLeadsDataSuccess(data);
    }

}
