/*
 * MVP contract for shop leads: the presenter request takes dealer id, minimum date and advertiser
 * type strings, and the view gets a ShopLeadsData back.
 */
package com.mivanix.partner.homepage.homepage.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.ShopLeadsData;

public interface ShopLeadsDataContract {

    interface View extends BaseView {
        void getShopLeadsDataSuccess(ShopLeadsData data);
    }

    interface Presenter extends BasePresenter<View> {
        void getShopLeadsData(String dealerId, String minDate, String advertiserType);
    }
}
