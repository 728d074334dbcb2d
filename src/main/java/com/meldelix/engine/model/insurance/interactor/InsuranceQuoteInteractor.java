/*
 * Declares the quote configuration requests for insurance: two reads deliver an
 * InsuranceConfigWrapBean to the same callback type, and one save reports a message string. Each
 * call returns an RxJava Disposable, so the caller can cancel the pending request.
 */
package com.meldelix.engine.model.insurance.interactor;

import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface InsuranceQuoteInteractor {

    Disposable getQuoteConfig(HashMap<String, String> params, GetQuoteConfigDataCallBack callBack);

    /**
     * Takes a separate url map next to the params map, and it reuses the read callback of
     * getQuoteConfig.
     */
    Disposable getQuoteConfigData(HashMap<String, String> url, HashMap<String, String> params, GetQuoteConfigDataCallBack callBack);

    Disposable saveQuoteConfigData(HashMap<String, Object> params, SaveQuoteConfigDataCallBack callBack);

    interface GetQuoteConfigDataCallBack extends OnErrorCallBack {
        void getQuoteConfigSuccess(InsuranceConfigWrapBean wrapBean);
    }

    interface SaveQuoteConfigDataCallBack extends OnErrorCallBack {
        void saveConfigDataSuccess(String msg);
    }
}
