/*
 * Loads pages of customer orders through a CustomerOrderInteractorV4 and passes each resulting
 * list to the view. getDataList starts the request with this presenter as callback, and
 * onGetOrderListSuess delivers that page's list.
 */
package com.mivanix.partner.customer.presenter;

import com.meldelix.engine.model.customer.impl.CustomerOrderInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerOrderInteractorV4;
import com.mivanix.partner.bean.customer_bean.CustomerOrderBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.customer.contract.CustomerOrderContract;

import java.util.List;

public class CustomerOrderPresenter extends BasePresenter2<CustomerOrderContract.View> implements CustomerOrderInteractorV4.GetOrderListRequestCallBack,CustomerOrderContract.Presenter {
    private CustomerOrderInteractorV4 interactor = new CustomerOrderInteractorImpl();

    @Override
    public void initialize() {

    }

    @Override
    public void getDataList(int page) {
         // The page number is passed through unchanged, and no loading state is shown for this
         // request.
         interactor.getCustomerOrderList(page,this);
    }

    @Override
    public void onGetOrderListSuess(List<CustomerOrderBean.ListLeadBean> beanList) {
        view.onGetOrderList(beanList);
    }

}
