/*
 * Declares one price history request, sending a string parameter map and delivering a
 * PriceHistoryInfo, or an error, to the callback.
 */
package com.meldelix.engine.model.customer.interactor;

import com.mivanix.partner.bean.customer_bean.PriceHistoryInfo;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface PriceHistoryListInteractor {
    Disposable getPriceHistoryList(GetPriceHistoryListRequestCallBack callBack, HashMap<String, String> priceHistoryParam);

    interface GetPriceHistoryListRequestCallBack extends OnErrorCallBack {

        void GetPriceHistoryListSuccess(PriceHistoryInfo response);
    }
}
