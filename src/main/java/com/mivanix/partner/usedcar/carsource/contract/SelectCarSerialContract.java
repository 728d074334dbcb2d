/*
 * Contract for picking a car series and style. The presenter loads series by brand id or styles by
 * series id, and the view receives the item lists.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.UsedCarSerialBean;
import com.mivanix.partner.bean.usedcar.UsedCarStyleBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface SelectCarSerialContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取车系列表
         */
        void getSerialList(String brandId);

        /**
         * A variant of getSerialList that adds a tag string; no separate callback is declared for
         * it.
         */
        void getSerialListForCommon(String brandId, String tag);

        /**
         * 获取车款列表
         */
        void getStyleList(String serialId);
    }

    interface View extends BaseView {
        /**
         * 获取车系列表成功
         */
        void onGetSerialList(List<UsedCarSerialBean.SerialItem> serialItems);

        /**
         * 获取车款列表成功
         */
        void onGetStyleList(List<UsedCarStyleBean.StyleItem> styleItems);
    }
}
