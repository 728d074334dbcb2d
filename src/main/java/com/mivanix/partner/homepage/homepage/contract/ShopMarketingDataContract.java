/*
 * MVP contract for shop marketing: it takes the same three string arguments as the leads contract,
 * dealer id, minimum date and advertiser type, and is answered with a ShopMarketingData.
 */
package com.mivanix.partner.homepage.homepage.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_market.ShopMarketingData;

public interface ShopMarketingDataContract {

    interface View extends BaseView {
        void getShopMarketingDataSuccess(ShopMarketingData data);
    }

    interface Presenter extends BasePresenter<View> {
        void getShopMarketingData(String dealerId, String minDate, String advertiserType);
    }
}
