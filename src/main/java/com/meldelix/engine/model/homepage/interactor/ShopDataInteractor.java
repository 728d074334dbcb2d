/*
 * Declares the three shop data requests: marketing, leads and account. Each takes a parameter map
 * and a callback and returns a Disposable to cancel it. Each has its own callback interface,
 * extending OnErrorCallBack, with a single success method carrying the unwrapped payload.
 */
package com.meldelix.engine.model.homepage.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_account.ShopAccountData;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.ShopLeadsData;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_market.ShopMarketingData;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface ShopDataInteractor {

    Disposable getShopMarketingData(HashMap<String, String> param, GetShopMarketingDataCallBack callBack);
    Disposable getShopLeadsData(HashMap<String, String> param, GetShopLeadsDataCallBack callBack);
    Disposable getShopAccountData(HashMap<String, String> param, GetShopAccountDataCallBack callBack);


    interface GetShopMarketingDataCallBack extends OnErrorCallBack{
        void getShopMarketingDataSuccess(ShopMarketingData shopMarketingData);
    }

    interface GetShopLeadsDataCallBack extends OnErrorCallBack{
        void getShopLeadsDataSuccess(ShopLeadsData shopLeadsData);
    }

    interface GetShopAccountDataCallBack extends OnErrorCallBack{
        void getShopAccountDataSuccess(ShopAccountData shopAccountData);
    }
}
