/*
 * Declares a paged request for the customer order list, taking a page index and delivering one
 * list of ListLeadBean entries, or an error, to the callback.
 */
package com.meldelix.engine.model.customer.interactor;

import com.mivanix.partner.bean.customer_bean.CustomerOrderBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface CustomerOrderInteractorV4 {
    Disposable getCustomerOrderList(int pageIndex, GetOrderListRequestCallBack callBack);

    interface GetOrderListRequestCallBack extends OnErrorCallBack {
        void onGetOrderListSuess(List<CustomerOrderBean.ListLeadBean> s);
    }
}
