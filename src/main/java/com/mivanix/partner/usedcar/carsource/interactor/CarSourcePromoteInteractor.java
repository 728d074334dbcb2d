/*
 * Declares the promotion requests for one promoted car source: load promotion data, load and
 * cancel a waiting refresh, and load and cancel top placement. All five share one CallBack, so
 * whoever implements it handles every result, each in its own method. The two cancel methods
 * report success with no data.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.CarSourcePromoteBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 车源推广 所有异步请求返回结果 的 函数集合
 */
public interface CarSourcePromoteInteractor {

    Disposable getPromotData(String carSourcePromoteId, CallBack callBack);

    Disposable getRefreshWaitData(String carSourcePromoteId, CallBack callBack);

    Disposable cancelWaitRefresh(String carSourcePromoteId, CallBack callBack);

    Disposable getInitCarTopData(String carSourcePromoteId, CallBack callBack);

    Disposable cancelCarTop(String carSourcePromoteId, CallBack callBack);

    interface CallBack extends OnErrorCallBack {
        void OnPromotDataSuccess(CarSourcePromoteBean result);

        void onRefreshWaitDataSuccess(CarSourcePromoteBean result);

        /**
         * Takes no argument; the caller already holds the id it cancelled.
         */
        void cancelWaitRefreshSuccess();

        void onInitCarTopDataSuccess(CarSourcePromoteBean result);

        void onCancelCarTopSuccess();
    }
}
