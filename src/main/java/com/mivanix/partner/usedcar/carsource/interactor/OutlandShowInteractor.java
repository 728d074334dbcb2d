/*
 * Declares the requests for displaying a car source in other cities: initial view, detail by
 * display price id, permission check, set, cancel, add, initialisation for adding, and price
 * calculation. Each request has its own callback; both init requests deliver an
 * InitOutlandShowBean, the detail request an OutlandShowDetailBean, and the rest a raw String. Set
 * and add pass cities as OutlandShowCityBean objects while calculation passes them as string ids,
 * and cancel takes exhibition ids as a list while add takes them as one String.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.InitOutlandShowBean;
import com.mivanix.partner.bean.usedcar.OutlandShowCityBean;
import com.mivanix.partner.bean.usedcar.OutlandShowDetailBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * introduce:异地陈列的交互契约
 */
public interface OutlandShowInteractor {
    //初始化查看异地陈列
    Disposable initOutlandShow(String carSourceId, OutlandShowInteractor.InitOutlandShowCallBack callBack);

    //初始化查看异地陈列详情
    Disposable getOutlandShowDetail(String outlandShowPriceId, OutlandShowInteractor.GetOutlandShowDetailCallBack callBack);

    //判断是否有权限操作异地陈列
    Disposable judgeOutlandShow(String carSourceId, OutlandShowInteractor.JudgeOutlandShowCallBack callBack);

    //设置异地陈列
    Disposable setOutlandShow(String carSourceId, List<OutlandShowCityBean> publishList, String startTime,
                              String currentTime, OutlandShowInteractor.SetOutlandShowCallBack callBack);

    //取消异地陈列
    Disposable cancelOutlandShow(String carSourceId, List<String> exhibitionIds, OutlandShowInteractor.CancelOutlandShowCallBack callBack);

    //添加陈列
    Disposable addOutlandShow(String carSourceId, List<OutlandShowCityBean> cityList, String exhibitionIds, String carCity, OutlandShowInteractor.AddOutlandShowCallBack callBack);

    //初始化添加陈列
    Disposable initAddOutlandShow(String carSourceId, OutlandShowInteractor.InitAddOutlandShowCallBack callBack);

    //计算异地陈列
    Disposable calculationOutlandShow(String salePrice, List<String> cityList, OutlandShowInteractor.CalculationOutlandShowCallBack callBack);

    /**
     * Receives the data for viewing current displays of the car source.
     */
    interface InitOutlandShowCallBack extends OnErrorCallBack {
        void onInitOutlandShowSuccess(InitOutlandShowBean result);
    }

    /**
     * Uses the same InitOutlandShowBean as InitOutlandShowCallBack, so both init flows can be read
     * through one type.
     */
    interface InitAddOutlandShowCallBack extends OnErrorCallBack {
        void onInitAddOutlandShowSuccess(InitOutlandShowBean result);
    }

    /**
     * The permission answer comes back as an unparsed String, which the caller must interpret.
     */
    interface JudgeOutlandShowCallBack extends OnErrorCallBack {
        void onJudgeOutlandShowSuccess(String responseData);
    }

    /**
     * Receives the detail for the outlandShowPriceId that was requested.
     */
    interface GetOutlandShowDetailCallBack extends OnErrorCallBack {
        void onGetOutlandShowDetailSuccess(OutlandShowDetailBean responseData);
    }

    interface SetOutlandShowCallBack extends OnErrorCallBack {
        void onSetOutlandShowSuccess(String responseData);
    }

    interface CancelOutlandShowCallBack extends OnErrorCallBack {
        void onCancelOutlandShowSuccess(String responseData);
    }

    interface AddOutlandShowCallBack extends OnErrorCallBack {
        void onAddOutlandShowSuccess(String responseData);
    }

    interface CalculationOutlandShowCallBack extends OnErrorCallBack {
        /**
         * Receives the result of calculationOutlandShow, which sends the sale price as a String
         * and the city ids, as a String.
         */
        void onCalculationOutlandShowSuccess(String responseData);
    }
}
