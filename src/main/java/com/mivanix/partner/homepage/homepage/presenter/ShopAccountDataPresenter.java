/*
 * Loads shop account figures for a date range. getShopAccountData shows the loading state and
 * sends the dates through a ShopDataRepository with this presenter as the callback.
 * getShopAccountDataSuccess hides the loading state and hands the data to the view.
 */
package com.mivanix.partner.homepage.homepage.presenter;

import com.meldelix.engine.model.homepage.impl.ShopDataRepository;
import com.meldelix.engine.model.homepage.interactor.ShopDataInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_account.ShopAccountData;
import com.mivanix.partner.homepage.homepage.contract.ShopAccountDataContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 商圈首页 账户数据Presenter
 */
public class ShopAccountDataPresenter extends BasePresenter2<ShopAccountDataContract.View>
        implements ShopDataInteractor.GetShopAccountDataCallBack,
        ShopAccountDataContract.Presenter {

    /**
     * Created once in the constructor. Each request's Disposable is added to disposables.
     */
    private ShopDataInteractor shopDataInteractor;

    public ShopAccountDataPresenter() {
        shopDataInteractor = new ShopDataRepository();
    }


    @Override
    public void initialize() {

    }

    @Override
    public void getShopAccountData(String startDate, String endDate) {
        // Shown before the request is built; the matching hideLoading is in
        // getShopAccountDataSuccess.
        view.onLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        // Both dates go into the map unchanged, with no format or order check. A null date is
        // stored as a null value.
        params.put("startdate", startDate);
        params.put("enddate", endDate);
        Disposable dispose = shopDataInteractor.getShopAccountData(params, this);
        disposables.add(dispose);
    }

    @Override
    public void getShopAccountDataSuccess(ShopAccountData data) {
        view.hideLoading();
        view.getShopAccountDataSuccess(data);
    }

}
