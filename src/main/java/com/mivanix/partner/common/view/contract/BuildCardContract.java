/*
 * MVP contract for creating a customer card. The presenter checks card-building state for a card
 * dialog, and checks whether a customer's phone may be edited. Three view interfaces report the
 * outcome: the base view handles failure, and the incoming-call and private-chat views each add
 * their own success callback. The chat view can also be asked to show a merge prompt. Each
 * callback receives the BuildCustomerCardDialog it concerns.
 */
package com.mivanix.partner.common.view.contract;

import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.PhoneBuildCardResponseBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.tools.widget.BuildCustomerCardDialog;

public interface BuildCardContract {

    public interface BuildCardPresenter extends BasePresenter<BuildCardView> {
        void getBuildCardState(BuildCardInfo buildCardInfo, BuildCustomerCardDialog cardDialog);

        void getEditCardPhoneState(String customerID, String traceID);

    }

    /**
     * 建卡展示相关
     */
    interface BuildCardView extends BaseView {

        void showCreadCardFailedView(String traceId, String msg, BuildCustomerCardDialog dialog);

    }

    /**
     * 来电建卡
     */
    interface PhoneBuildCardView extends BuildCardView {
        void showPhoneCreateCardSuccess(PhoneBuildCardResponseBean responseBean, BuildCustomerCardDialog dialog);
    }

    /**
     * 私聊建卡
     */
    interface IMBuildCardView extends BuildCardView {
        void showIMCreateCardSuccess(IMBuildCardResponseBean responseBean, BuildCustomerCardDialog dialog);

        /**
         * Receives the chat response together with a content text, for the case that leads to a
         * merge prompt instead of a plain success.
         */
        void showNeedMergeView(IMBuildCardResponseBean responseBean, String content, BuildCustomerCardDialog dialog);

    }

}
