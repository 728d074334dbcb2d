/*
 * The presenter takes no argument for loading the user dynamic list and instead asks the View for
 * the monitor message id through getMonitorMsgID. The loaded UserDynamicWrapBean comes back
 * through loadUserDynamicListSuccess.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.bean.customer_bean.UserDynamicWrapBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface CustomerDynamicContract {
    interface Presenter extends BasePresenter<View> {
        void loadUserDynamicList();
    }
    interface View extends BaseView {
        String getMonitorMsgID();
        void loadUserDynamicListSuccess(UserDynamicWrapBean bean);
    }
}
