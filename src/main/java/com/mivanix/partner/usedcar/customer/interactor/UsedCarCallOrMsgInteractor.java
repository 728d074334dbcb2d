/*
 * Declares two asynchronous lookups for a card, each keyed by dasId, cardId and type: one yields a
 * phone number, the other a name and a phone number. Each returns a Disposable so the caller can
 * cancel it.
 */
package com.mivanix.partner.usedcar.customer.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface UsedCarCallOrMsgInteractor {
    Disposable getCardCallNum(String dasId, String cardId, String type, CallRequestCallBack callBack);
    Disposable getCustomerMsg(String dasId, String cardId, String type, GetCustomerMsgCallBack callBack);
    interface CallRequestCallBack extends OnErrorCallBack {
        void setCall(String phoneNumber);
    }
    interface GetCustomerMsgCallBack extends OnErrorCallBack {
        void getCustomerMsgSuccess(String name, String phoneNumber);
    }
}
