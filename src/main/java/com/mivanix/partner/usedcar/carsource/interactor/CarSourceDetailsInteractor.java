/*
 * Declares the requests behind the car source detail screen: the detail record, its state history
 * and its share data, each keyed by car source id. The first two share one CallBack, so whoever
 * implements it receives both results, each in its own method, while share data has a separate
 * callback.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.CarSourceDetailsBean;
import com.mivanix.partner.bean.usedcar.StateRecordsBean;
import com.mivanix.partner.bean.usedcar.UsedCarDetailShareBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * introduce:车源的详细页 所有异步请求返回结果 的 函数集合
 */
public interface CarSourceDetailsInteractor {
    Disposable getCarSourceData(String carSourceId, CallBack callBack);
    Disposable getStateRecordsData(String carSourceId, CallBack callBack);

    Disposable getShareCarSourceDetail(String carSourceId, ShareCarSourceDetailCallBack callBack);

    interface CallBack extends OnErrorCallBack{
        void OnCarSourceDataSuccess(CarSourceDetailsBean result);
        void OnStateRecordsDataSuccess(List<StateRecordsBean> result);
    }

    /**
     * Kept apart from CallBack, so a share screen need not implement the detail and history
     * methods.
     */
    interface ShareCarSourceDetailCallBack extends OnErrorCallBack{
        void OnGetShareCarSourceDetailSuccess(UsedCarDetailShareBean result);
    }
}
