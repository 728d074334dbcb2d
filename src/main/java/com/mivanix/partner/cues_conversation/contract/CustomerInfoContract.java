/*
 * Declares the View and Presenter for customer info; the View shows a BigDataBean and handles
 * loading, calling and card building, while the Presenter adds nothing to BasePresenter.
 */
package com.mivanix.partner.cues_conversation.contract;

import com.mivanix.partner.bean.BigDataBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface CustomerInfoContract {

    interface View extends BaseView {
        void getCustomerInfo();

        void showData(BigDataBean info);

        void callPhone();

        void buildCard();
    }

    interface Presenter extends BasePresenter<View> {

    }
}
