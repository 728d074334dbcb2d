/*
 * Declares the quote plan requests: one loads the plan configuration as an
 * InsuranceQuotePlanWrapBean, and one saves it. Each returns a Disposable that cancels the
 * request, and errors reach the caller through the OnErrorCallBack parent of each callback.
 */
package com.meldelix.engine.model.insurance.interactor;

import com.mivanix.partner.bean.insurance.InsuranceQuotePlanWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceRequestWrapBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface InsuranceQuotePlanInteractor {
    Disposable getQuotePlanConfigData(HashMap<String, String> params, GetQuotePlanConfigDataCallBack callBack);

    Disposable saveQuotePlanConfigData(HashMap<String, Object> params, SaveQuotePlanConfigDataCallBack callBack);

    interface GetQuotePlanConfigDataCallBack extends OnErrorCallBack {
        void getQuotePlanConfigSuccess(InsuranceQuotePlanWrapBean wrapBean);
    }

    interface SaveQuotePlanConfigDataCallBack extends OnErrorCallBack {
        /**
         * Unlike the save in InsuranceQuoteInteractor, a successful save here yields an
         * InsuranceRequestWrapBean rather than a message string.
         */
        void saveConfigDataSuccess(InsuranceRequestWrapBean wrapBean);
    }
}
