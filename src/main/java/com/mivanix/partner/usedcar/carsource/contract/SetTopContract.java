/*
 * Contract for batch top placement. The presenter gets a price for a set of car source ids, a pay
 * type, a booking type and a count. It then submits the batch with that price and a status.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface SetTopContract {

    interface View extends BaseView {
        /**
         * 价格
         */
        void onGetSetTopPriceSuccess(PromotionPriceRetBean skuResult);

        /**
         * 返回
         */
        void onSetBatchTopSuccess(String data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 根据时间获取价格
         */
        void getSetTopPrice(List<String> carSourceIdList,
                            String payType,
                            String bookingType,
                            String bookingCount);

        /**
         * Takes the same inputs as getSetTopPrice plus price and status. Its only declared result
         * is onSetBatchTopSuccess, which carries a string.
         */
        void setBatchTop(List<String> carSourceIdList,
                         String payType,
                         String bookingType,
                         String price,
                         String bookingCount,
                         String status);
    }
}
