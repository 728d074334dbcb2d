/*
 * Declares the requests behind a customer card list: the filtered card list, the account list, a
 * phone-based customer list and an activation count for a start and end time. Each returns a
 * Disposable and reports through a callback extending OnErrorCallBack.
 */
package com.meldelix.engine.model.customer.interactor;

import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.customer.presenter.CustomerCardListModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface CustomerCardListInteractor {
    Disposable getCustomerList(CustomerListRequestCallBack callBack, CustomerCardListModel.CustomerListParam p);

    Disposable getDasAccountList(DasAccountRequestCallBack callBack);

    Disposable getCustomerPhoneList(CustomerListRequestCallBack callBack);

    Disposable getCardActivateCount(ActivateCountRequestCallBack callBack, String startTime, String endTime);

    /**
     * Callback type for both getCustomerList and getCustomerPhoneList, so one implementation
     * serves both requests.
     */
    interface CustomerListRequestCallBack extends OnErrorCallBack {
        void setCustomerList(List<CustomerBean.CardInfo> s);

        void setBackActiveNum(String s);
    }

    interface DasAccountRequestCallBack extends OnErrorCallBack {
        void setDasAccountList(List<DasAccountInfo> s);
    }

    interface ActivateCountRequestCallBack extends OnErrorCallBack {
        void setCardActivateCount(String s);
    }

}
