/*
 * Contract for scheduled refresh. The presenter fetches a price for a list of car source ids, a
 * pay type, a refresh count and a list of order times. It then submits a batch with that price,
 * one order time, order task ids and a status.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface ReserveRefreshContract {
    interface View extends BaseView {
        /**
         * 价格
         */
        void onGetReserveRefreshPriceSuccess(PromotionPriceRetBean skuResult);

        /**
         * Only success is declared for the batch submit; no failure callback exists here.
         */
        void onSetBatchReserveRefreshSuccess(String carSourceId);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取价格
         */
        void getReserveRefreshPrice(List<String> carSourceIdList,
                                    String payType,
                                    String refreshCount,
                                    List<String> orderTimeList);

        /**
         * 批量刷新
         */
        void setBatchReserveRefresh(List<String> carSourceIdList,
                                    String payType,
                                    String price,
                                    String orderTime,
                                    List<String> orderTaskIdList,
                                    String status);
    }
}
