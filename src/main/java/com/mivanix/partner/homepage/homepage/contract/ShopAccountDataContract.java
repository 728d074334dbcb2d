/*
 * MVP contract for shop account data: getShopAccountData takes a dealer id and a minimum date
 * string, and the view receives a ShopAccountData on success.
 */
package com.mivanix.partner.homepage.homepage.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_account.ShopAccountData;

public interface ShopAccountDataContract {

    interface View extends BaseView {
        void getShopAccountDataSuccess(ShopAccountData data);
    }

    interface Presenter extends BasePresenter<View> {
        // 获取店铺账户数据
        void getShopAccountData(String dealerId, String minDate);
    }
}
