/*
 * Declares the MVP pairing for shop management. The Presenter makes a single request and the View
 * receives the resulting ShopManageBean in one success callback.
 */
package com.mivanix.partner.mine.contract;

import com.mivanix.partner.bean.mine.ShopManageBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface ShopManageContract {
    interface View extends BaseView {
        // 获取成功
        void onGetShopMangeSuccess(ShopManageBean shopMange);

    }

    interface Presenter extends BasePresenter<View> {

        //请求数据
        void getShopMange();

    }

}
