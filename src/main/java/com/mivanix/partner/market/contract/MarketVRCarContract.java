/*
 * MVP contract for the VR car list. The presenter request takes no arguments, and the view
 * receives the brand list when the request succeeds.
 */
package com.mivanix.partner.market.contract;

import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface MarketVRCarContract {
    interface View extends BaseView {
        /**
         * 获取VR车列表成功
         */
        void getVRCarListSuccess(List<MarketVRCarBrand> list);

    }

    interface Presenter extends BasePresenter<MarketVRCarContract.View> {
        void getVRCarList();
    }
}
