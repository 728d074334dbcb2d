package com.meldelix.engine.model.insurance.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteDetailBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * Declares a single price comparison request; on success, its callback receives the list of
 * QuoteDetailBean entries, and the returned Disposable cancels the request.
 */
public interface QuoteCompInteractor {
    Disposable getPriceCompare(HashMap<String, Object> params, GetPriceCompareCallBack callBack);

    interface GetPriceCompareCallBack extends OnErrorCallBack {
        void getPriceCompareSuccess(List<QuoteDetailBean> quoteDetailBean);
    }
}
