/*
 * Declares pricing and submission of scheduled refreshes for several car sources. Both requests
 * take the same ids, refresh day, refresh time and extra services; the price request returns a
 * PromotionPriceRetBean, while the batch request adds a calCode and callNum and returns a String.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ReserveRefreshInteractor {

    Disposable getReserveRefreshPrice(List<String> ids, String autoRefreshDay, String autoRefreshUpTime,
                                      List<String> extraServices, GetReserveRefreshPriceCallBack callBack);

    /**
     * Takes the same arguments as the price request, with calCode and callNum added.
     */
    Disposable setBatchReserveRefresh(List<String> ids, String autoRefreshDay, String autoRefreshUpTime, String calCode,
                                      List<String> extraServices, String callNum, SetBatchReserveRefreshCallBack callBack);

    interface GetReserveRefreshPriceCallBack extends OnErrorCallBack {
        void onGetReserveRefreshPriceSuccess(PromotionPriceRetBean promotionPriceRetBean);
    }

    interface SetBatchReserveRefreshCallBack extends OnErrorCallBack {
        void onSetBatchReserveRefreshSuccess(String result);
    }
}
