/*
 * Contract for the two personal statistics requests. Each one takes a free-form parameter map that
 * becomes the encrypted request body and returns a Disposable for cancellation. Each reports
 * through its own callback type, which adds one success method to the shared OnErrorCallBack.
 */
package com.meldelix.engine.model.datastatistics.salesMarketing.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonLivenessDataBean;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonSalesDataBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface SalesMarkrtingInteractor {

    Disposable getSalesData(HashMap<String, Object> params, GetSalesDataCallBack callBack);

    Disposable getLivenessData(HashMap<String, Object> params, GetLivenessDataCallBack callBack);


    interface GetSalesDataCallBack extends OnErrorCallBack {
        void salesDataSuccess(PersonSalesDataBean personSalesDataBean);
    }

    interface GetLivenessDataCallBack extends OnErrorCallBack {
        void livenessDataSuccess(PersonLivenessDataBean personLivenessDataBean);

    }
}
