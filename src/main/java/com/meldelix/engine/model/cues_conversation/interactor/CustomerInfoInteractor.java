/*
 * Declares a single lookup that takes a customer id and returns an RxJava Disposable for
 * cancelling, then delivers the result as a BigDataBean through GetCustomerInfoRequestCallBack.
 */
package com.meldelix.engine.model.cues_conversation.interactor;

import com.mivanix.partner.bean.BigDataBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface CustomerInfoInteractor {
    Disposable getCustomerInfo(String customerId, GetCustomerInfoRequestCallBack callBack);

    interface GetCustomerInfoRequestCallBack extends OnErrorCallBack {
        void getCustomerInfoSuccess(BigDataBean result);
    }
}
