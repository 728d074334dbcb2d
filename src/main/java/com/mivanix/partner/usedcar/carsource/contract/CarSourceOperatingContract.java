/*
 * Contract for actions on a car source in a list: publish, draft, delete, take off, sell, book,
 * cancel booking, assign a follower, force-push and load refuse reasons. Most requests take the
 * list position along with the car source id, and the matching view callbacks take both back, so
 * an implementation can refresh the affected row. Some actions declare a failure callback with a
 * message, while others declare only success.
 */
package com.mivanix.partner.usedcar.carsource.contract;

import com.mivanix.partner.bean.usedcar.ExtensionInfo;
import com.mivanix.partner.bean.usedcar.ShowCarsourceInitBean;
import com.mivanix.partner.bean.usedcar.UsedCarRefuseRetBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface CarSourceOperatingContract {
    interface View extends BaseView {
        /**
         * 获取拒绝理由。
         */
        void onGetRefuseReasonSuccess(UsedCarRefuseRetBean data);

        /**
         * 设置强推成功。
         */
        void onSetShowCarSuccess(int position, String carSourceId);

        /**
         * 设置强推失败。
         */
        void onSetShowCarFail(String message);

        /**
         * 强推相关的信息初始化
         */
        void onShowCarsourceInitSuccess(int position, ShowCarsourceInitBean data);

        /**
         * 发布成功
         */
        void onDoPublishCarSuccess(int position, String carSourceId);

        /**
         * 发布失败
         */
        void onDoPublishCarFail(String message);

        /**
         * 取消预约成功
         */
        void onDoCancelBookCarSuccess(int position, String carSourceId);

        /**
         * 取消预约失败
         */
        void onDoCancelBookCarFail(String message);

        /**
         * Draft success has no failure counterpart. Unlike delete, take off, sale and book, it
         * carries no ExtensionInfo.
         */
        void onDoDraftCarSuccess(int position, String carSourceId);

        /**
         * Delete, take off, sale and book successes each carry an ExtensionInfo between position
         * and id. None of these four has a failure callback declared here.
         */
        void onDoDeleteCarSuccess(int position, ExtensionInfo data, String carSourceId);

        void onDoTakeOffCarSuccess(int position, ExtensionInfo data, String carSourceId);

        void onDoSaleCarSuccess(int position, ExtensionInfo data, String carSourceId);

        void onDoBookCarSuccess(int position, ExtensionInfo data, String carSourceId);

        /**
         * Follower assignment success carries only the position and the car source id.
         */
        void onDoAssignFollowerSuccess(int position, String carSourceId);
    }

    /**
     * Values such as endTime, salePrice, remark, followerId and operationType are plain strings,
     * so any formatting or validation rests with the caller or the implementation.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取拒绝理由。
         */
        void getRefuseReason(String carSourceId);

        /**
         * 设置强推
         */
        void setShowCar(int position, String carSourceId, String endTime);

        /**
         * 强推相关的信息初始化
         */
        void showCarsourceInit(int position, String carSourceId);

        /**
         * 预约中的取消预约
         */
        void doCancelBookCar(int position, String carSourceId,
                             String remark);

        /**
         * 发布车源。
         */
        void doPublishCar(int position, String carSourceId);

        /**
         * 草稿车源。
         */
        void doDraftCar(int position, String carSourceId);

        /**
         * 删除车源。
         */
        void doDeleteCar(int position, String carSourceId);

        /**
         * 下架车源。
         */
        void doTakeOffCar(int position, String carSourceId, String operationType);

        /**
         * 设为已售
         */
        void doSaleCar(int position, String carSourceId,
                       String salePrice, String operationType);

        /**
         * 车源预约。
         */
        void doBookCar(int position, String carSourceId,
                       String followerId, String operationType);

        /**
         * 指定跟进人
         */
        void doAssignFollower(int position, String carSourceId, String followerId);
    }
}
