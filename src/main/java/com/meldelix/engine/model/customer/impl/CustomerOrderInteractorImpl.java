/*
 * Fetches the order list for one lead card. The card id goes into a parameter map, which
 * EncryptedData wraps with the order-list endpoint. The CustomerListApiServiceV4 call is then
 * subscribed through the shared HttpClient, and only the list inside the response reaches the
 * callback.
 */
package com.meldelix.engine.model.customer.impl;

import com.meldelix.engine.apiservice.customer.CustomerListApiServiceV4;
import com.meldelix.engine.model.customer.interactor.CustomerOrderInteractorV4;
import com.mivanix.partner.bean.customer_bean.CustomerOrderBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerOrderInteractorImpl implements CustomerOrderInteractorV4 {
    private final HttpClient httpClient;
    private final CustomerListApiServiceV4 customerOrderApiService;

    /**
     * Both fields are final and set here. The client is set first because the service is created
     * from it.
     */
    public CustomerOrderInteractorImpl() {
        this.httpClient = HttpClient.getInstance();
        customerOrderApiService = httpClient.createService(CustomerListApiServiceV4.class);
    }

    @Override
    public Disposable getCustomerOrderList(int cardInfoID, final GetOrderListRequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Only a positive id is sent as a number; zero or a negative id becomes an empty string.
        // For example, 42 gives "42" and 0 gives "".
        params.put("CardInfoID", cardInfoID > 0 ? String.valueOf(cardInfoID) : "");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.cardOrderListUrl, params);
        final Observable<BaseBean<CustomerOrderBean>> observable = customerOrderApiService.getCustomerOrderList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<CustomerOrderBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CustomerOrderBean> t) {
                handleCustomerOrderList(t);
            }

            public void handleCustomerOrderList(BaseBean<CustomerOrderBean> t) {
                // The callback receives only the ListLeadBean list from RetValue, not the whole
                // CustomerOrderBean.
                List<CustomerOrderBean.ListLeadBean> orderList = t.getRetValue().getList();
                callBack.onGetOrderListSuess(orderList);
            }
        });
    }
}
