/*
 * Declares a paged customer order list. getDataList receives only a page number, and the View
 * receives that page's ListLeadBean entries.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.bean.customer_bean.CustomerOrderBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CustomerOrderContract {
    interface Presenter extends BasePresenter<View> {
        public void getDataList(int page);
    }

    interface View extends BaseView {
        public void onGetOrderList(List<CustomerOrderBean.ListLeadBean> listLeadBeans);
    }

}
