/*
 * Declares the card-transfer contract, in which the presenter transfers a customer from one
 * follower to another and the view lists candidate accounts and reports success.
 */
package com.mivanix.partner.cues_phone.contract;

import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * Description：客户转卡
 */

public interface TransferContract {
    interface View extends BaseView {

        /**
         * Receives the accounts that can take over the customer.
         */
        void showChargePerson(List<DasAccountInfo> list);

        /**
         * Called once a transfer has gone through.
         */
        void showTransferCardSucess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 转卡
         *
         * @param customerId  客户标识
         * @param aId         原跟进人
         * @param changeToAid 转卡给的人
         * @param remark      转卡说明
         */
        void transferCard(String customerId, String aId, String changeToAid, String remark);
    }


}
