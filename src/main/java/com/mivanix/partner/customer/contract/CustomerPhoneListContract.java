/*
 * Declares a customer phone list load that takes no arguments. Its result comes back to the View
 * as a list of CustomerBean.CardInfo entries.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface CustomerPhoneListContract {
    interface View extends BaseView {
        void showCustomerPhoneList(List<CustomerBean.CardInfo> cardInfos);
    }

    interface Presenter extends BasePresenter<View> {
        void getCustomerPhoneList();
    }
}
