/*
 * Contract for refreshing car sources at once in a batch. The presenter loads initial data and
 * pricing for a list of UsedCarSource. It then submits a refresh for a list of ids, with pay type,
 * price and count as strings. Both the success and failure callbacks carry a car source id.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface RefreshRightNowContract {
    interface View extends BaseView {

        /**
         * 返回初始信息
         */
        void onGetInitRefreshDataSuccess(List<UsedCarSource> carSourceList,
                                         PromotionPriceRetBean skuResult);


        /**
         * 批量刷新
         */
        void onSetBatchRefreshNowSuccess(String carSourceId);

        /**
         * Failure carries a car source id, not a message.
         */
        void onSetBatchRefreshNowFail(String carSourceId);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取初始信息
         */
        void getInitRefreshData(List<UsedCarSource> carSourceList);

        /**
         * 批量刷新
         */
        void setBatchRefreshNow(List<String> carSourceIdList,
                                String payType,
                                String price,
                                String refreshCount);
    }
}
