/*
 * Declares a one-call contract for changing a card's remark: modifyReamark sends a card code and
 * content, and modifyReamarkSuccess signals completion.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface ModifyCardRemarkContract {
    interface Presenter extends BasePresenter<View> {
        void modifyReamark(String carCode, String content);
    }

    interface View extends BaseView {
        void modifyReamarkSuccess();
    }
}
