/*
 * Contract for the promotion page of a car source. The presenter loads promotion data by car
 * source id and loads prices and refresh-queue data by promotion type. It can also cancel a queued
 * refresh or a bid ranking. All three view callbacks receive the same CarSourcePromoteBean type.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.CarSourcePromoteBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface CarSourcePromoteContract {

    interface View extends BaseView {

        /**
         * 四大推广获取数据成功
         */
        void onPromoteDataSuccess(CarSourcePromoteBean data);

        /**
         * 获取预置车源顶价格成功
         */
        void onInitCarTopDataSuccess(CarSourcePromoteBean data);

        /**
         * 获取刷新排队的数据
         */
        void onRefreshWaitSuccess(CarSourcePromoteBean data);
    }

    /**
     * The two cancel requests have no dedicated view callback in this contract.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 四大推广的数据
         */
        void getPromoteData(String carSourceId);

        /**
         * 获取预置车源顶价格
         */
        void getInitCarTopData(String promotionType);

        /**
         * 获取刷新排队的数据
         */
        void getRefreshWaitData(String promotionType);

        /**
         * 取消刷新排队
         */
        void cancelWaitRefresh(String carSourceId);
        /**
         * 取消竞价排名
         */
        void cancelCarTop(String carSourceId);
    }
}
