/*
 * Declares the contract for following up on a customer card. It covers reading follow detail,
 * editing follow info in a full form or a quick form, editing customer status, creating a card
 * from an IM conversation, cancelling a pending card creation, and merging cards. Most Presenter
 * requests have a matching success callback on View. OnCustomerFollowListner stands apart: it does
 * not extend BaseView and only reports the card id, clue id and clue code after a follow succeeds.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.bean.BuildCardInfo;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardFollow;
import com.mivanix.partner.bean.customer_bean.EditCustomerStatusParam;
import com.mivanix.partner.bean.customer_bean.EditQuickCardFollowParam;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface CustomerFollowContractV4 {

    interface Presenter extends BasePresenter<View> {
        public void editCustomerStatus(EditCustomerStatusParam param);

        public void getCardFollowDetail(String sourceType, String clueId, String number);

        //编辑跟进信息
        public void editCardFollowInfo(String customerId, String clueId, String number, String items,
                                       String content, String[] tags, String nextFollowDateTime,
                                       String nextFollowDateTimeChanged);

        public void doCancelCreateCard(String pushClueId);

        public void doIMCreateCard(BuildCardInfo buildCardInfo);

        public void doMergeCard(String clueCode, String sourceType, String sourceClueId, String mergeClue);

        /**
         * The quick edit and the status edit take a single parameter object, unlike
         * editCardFollowInfo, which spreads its fields over eight arguments.
         */
        void editQuickCardFollowInfo(EditQuickCardFollowParam param);
    }

    interface View extends BaseView {
        void onGetCardFollowDetailSuccess(CustomerCardFollow info);

        void onEditCardFollowInfoSuccess(String info);

        /**
         * Along with the IM card-creation response, the view gets a separate text value,
         * customText.
         */
        void onDoIMCreateCardSuccess(IMBuildCardResponseBean bean, String customText);

        void onEditCustomerStatusSuccess(String info);

        void onDoMergeCardSuccess(String from, String to);

        void onEditQuickCardFollowInfoSuccess(String msg);
    }

    /**
     * Any class can implement this listener to be told of a completed follow without taking on the
     * View callbacks.
     */
    interface OnCustomerFollowListner {
        void onCustomerFollowSuccess(String cid, String clueid, String clueCode);
    }
}
