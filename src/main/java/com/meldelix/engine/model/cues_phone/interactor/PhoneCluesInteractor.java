/*
 * Declares a request for phone leads keyed by two date strings that returns a cancellable RxJava
 * Disposable and delivers the loaded CustomerLead through setPhoneCluesList.
 */
package com.meldelix.engine.model.cues_phone.interactor;

import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface PhoneCluesInteractor {
    Disposable getPhoneCluesList(PhoneCluesRequestCallBack callBack, String date, String dataTime);

    interface PhoneCluesRequestCallBack extends  OnErrorCallBack{
        void setPhoneCluesList(CustomerLead mCustomerLead);
    }
}
