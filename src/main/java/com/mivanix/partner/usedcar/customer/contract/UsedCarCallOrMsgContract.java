/*
 * Declares the MVP pair for the call-or-message screen: the presenter fetches a number to dial for
 * a card, or the customer's contact data, and the view receives them through toCall and
 * onGetCustomerMsg.
 */
package com.mivanix.partner.usedcar.customer.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

/**
 * Description:获取clue信息并拨打电话
 */

public interface UsedCarCallOrMsgContract {

    interface View extends BaseView {
        void toCall(String phone);

        void onGetCustomerMsg(String customerName, String customerTel);
    }

    interface Presenter extends BasePresenter<UsedCarCallOrMsgContract.View> {

        void getCardCallNum(String dasNumber, String chargePersonIMID, String cardInfoId);

        void getCustomerMsg(String customerIMId, String customerCardId, String chargePersonIMID);
    }
}
