/*
 * MVP contract for calling or messaging a customer. The view only needs to dial a number. The
 * presenter has separate methods for the chat, card and plain contexts, each keyed by customer id
 * and trace id, to get a phone number or an SMS sending state.
 */
package com.mivanix.partner.common.view.contract;

import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.tools.widget.SendSMSDialog2;

public interface CallOrMsgContract {
    interface CallOrMsgView extends BaseView {

        void toCall(String phoneNum);
    }

    interface CallOrMsgPresenter extends BasePresenter<CallOrMsgView> {

        void getIMSendSmsState(String customerId, String traceId, String msgContent, SmsItemBean itemBean);

        /**
         * Besides the ids, this call takes the chat text, an app callback value, a company id and
         * the customer mobile. The chosen template is delivered through the SendSMSDialog2
         * listener passed in, not through the view.
         */
        void getSmsTempList(String customerId, String traceId, String imContent, String appCallBack, String companyId, String customerMobile, SendSMSDialog2.SmsSelectListener listener);

        void getCardSmsState(String customerId, String traceId, String msgContent, SmsItemBean itemBean);

        void getSendSmsState(String customerId, String traceId, String customerMobile, SmsItemBean itemBean);

        void getIMPhoneNum(String customerId, String traceId, String imMobile);

        void getPhoneNum(String customerId, String traceId, String customerMobile);

        void getCardCallNum(String customerIc, String traceId, String customerMobile);
    }
}
