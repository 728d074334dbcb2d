/*
 * Declares three network requests for the calling feature: query the caller number, place a call,
 * and change the phone number. Each returns a Disposable that cancels the request and reports
 * through its own callback, which also extends OnErrorCallBack. Only the phone-change callback has
 * a separate failure method.
 */
package com.mivanix.partner.assistantxiaoyi.inteactor;

import com.mivanix.partner.bean.assistantxiaoyi.QueryPhoneRetBean;
import com.mivanix.partner.bean.assistantxiaoyi.SendCallRetBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface CallBusinessInteractor {
    Disposable queryCallerPhone(int position, String calleePhone, String csId, String carId, QueryCallerPhoneCallBack callBack);

    Disposable sendCall(String calleePhone, String csId, String carId, SendCallCallBack callBack);

    Disposable updateMianPhoneNum(int position, String phone, ModifyPhoneNumCallBack callBack);

    interface QueryCallerPhoneCallBack extends OnErrorCallBack {
        void onQueryCallerPhoneSuccess(int position, QueryPhoneRetBean queryPhoneRetBean);
    }

    interface SendCallCallBack extends OnErrorCallBack {
        void onSendCallSuccess(SendCallRetBean sendCallRetBean);
    }

    interface ModifyPhoneNumCallBack extends OnErrorCallBack {
        void onModifyPhoneNumSuccess(String phone, int position);

        void onModifyPhoneNumFail();
    }
}
