/*
 * Declares the actions a user can take on one car source, such as deleting, booking, marking a
 * sale, publishing or assigning a follower, plus two lookups that support them. Every method
 * except getRefuseReason takes an int sourceType and a car source id, and its success callback
 * passes that sourceType back, so the receiver knows which type a result belongs to without
 * storing it. Each method has its own single-method callback and returns a Disposable.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.ExtensionInfo;
import com.mivanix.partner.bean.usedcar.ShowCarsourceInitBean;
import com.mivanix.partner.bean.usedcar.UsedCarRefuseRetBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

/**
 * introduce:车源相关操作契约
 */
public interface CarSourceOperatingInteractor {
    /**
     * 删除车源
     */
    Disposable doDeleteCar(int sourceType, String carSourceId, DoDeleteCarCallBack callBack);

    /**
     * 获取车源操作的详细信息
     */
    Disposable showCarsourceInit(int sourceType, String carSourceId, ShowCarsourceInitCallBack callBack);

    /**
     * 获取拒绝原因
     */
    Disposable getRefuseReason(String refuseReasonType, GetRefuseReasonCallBack callBack);

    /**
     * 设置陈列车
     */
    Disposable setShowCar(int sourceType, String carSourceId, String displayViolationReason, SetShowCarCallBack callBack);

    /**
     * 标记成交
     */
    Disposable doSaleCar(int sourceType, String carSourceId, String dealPrice, String dealTime, DoSaleCarCallBack callBack);

    /**
     * 预约
     */
    Disposable doBookCar(int sourceType, String carSourceId, String subscriberName, String subscriberMobile, DoBookCarCallBack callBack);

    /**
     * 取消预约
     */
    Disposable doCancelBookCar(int sourceType, String carSourceId, String cancelBookRemarkType, DoCancelBookCarCallBack callBack);

    /**
     * 申请下架
     */
    Disposable doTakeOffCar(int sourceType, String carSourceId, String applyOffViolationReason, DoTakeOffCarCallBack callBack);

    /**
     * 转成草稿
     */
    Disposable doDraftCar(int sourceType, String carSourceId, DoDraftCarCallBack callBack);

    /**
     * 发布车源
     */
    Disposable doPublishCar(int sourceType, String carSourceId, DoPublishCarCallBack callBack);

    /**
     * 分配车源跟进人
     */
    Disposable doAssignFollower(int sourceType, String carSourceId, String followId, DoAssignFollowerCallBack callBack);

    /**
     * Gets the operation details together with the sourceType that was passed to
     * showCarsourceInit.
     */
    interface ShowCarsourceInitCallBack extends OnErrorCallBack {
        void onShowCarsourceInitSuccess(int sourceType, ShowCarsourceInitBean result);
    }

    /**
     * Assigning a follower reports only a String result, with no ExtensionInfo.
     */
    interface DoAssignFollowerCallBack extends OnErrorCallBack {
        void onDoAssignFollowerSuccess(int sourceType, String result);
    }

    interface DoPublishCarCallBack extends OnErrorCallBack {
        void onDoPublishCarSuccess(int sourceType, String result);
    }

    interface DoCancelBookCarCallBack extends OnErrorCallBack {
        void onDoCancelBookCarSuccess(int sourceType, String result);
    }

    interface DoDraftCarCallBack extends OnErrorCallBack {
        void onDoDraftCarSuccess(int sourceType, String result);
    }

    /**
     * Booking, take-off, sale and delete return an ExtensionInfo along with the String result; the
     * other actions return only the String.
     */
    interface DoBookCarCallBack extends OnErrorCallBack {
        void onDoBookCarSuccess(int sourceType, ExtensionInfo extensionInfo, String result);
    }

    /**
     * Like booking, take-off returns an ExtensionInfo before the String result.
     */
    interface DoTakeOffCarCallBack extends OnErrorCallBack {
        void onDoTakeOffCarSuccess(int sourceType, ExtensionInfo extensionInfo, String result);
    }

    interface SetShowCarCallBack extends OnErrorCallBack {
        void onSetShowCarSuccess(int sourceType, String result);
    }

    /**
     * A sale returns an ExtensionInfo as well; dealPrice and dealTime were sent as Strings.
     */
    interface DoSaleCarCallBack extends OnErrorCallBack {
        void onDoSaleCarSuccess(int sourceType, ExtensionInfo extensionInfo, String result);
    }

    /**
     * The only success method here without a sourceType, since getRefuseReason takes a
     * refuseReasonType string instead of a source.
     */
    interface GetRefuseReasonCallBack extends OnErrorCallBack {
        void onGetRefuseReasonSuccess(UsedCarRefuseRetBean result);
    }

    /**
     * Delete returns an ExtensionInfo and the String result, like sale.
     */
    interface DoDeleteCarCallBack extends OnErrorCallBack {
        void onDoDeleteCarSuccess(int sourceType, ExtensionInfo extensionInfo, String result);
    }
}
