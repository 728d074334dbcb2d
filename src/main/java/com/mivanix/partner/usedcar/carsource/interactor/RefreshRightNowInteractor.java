/*
 * Declares an immediate paid refresh in two requests. The init request takes the selected
 * UsedCarSource list and hands it back with a PromotionPriceRetBean; the batch request takes ids
 * as strings with a pay type, calling code and mobile, and returns a String.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 立即刷新扣费
 */
public interface RefreshRightNowInteractor {

    Disposable getInitRefreshData(List<UsedCarSource> list, GetInitRefreshDataCallBack callBack);

    Disposable setBatchRefreshNow(List<String> list, String payType, String callingCode, String mobile, SetBatchRefreshNowCallBack callBack);

    interface GetInitRefreshDataCallBack extends OnErrorCallBack {
        /**
         * Receives the car source list together with its pricing, so the caller can show both at
         * once.
         */
        void onGetInitRefreshDataSuccess(List<UsedCarSource> list, PromotionPriceRetBean promotionPriceRetBean);
    }

    interface SetBatchRefreshNowCallBack extends OnErrorCallBack {
        void onSetBatchRefreshNowSuccess(String result);
    }

}
