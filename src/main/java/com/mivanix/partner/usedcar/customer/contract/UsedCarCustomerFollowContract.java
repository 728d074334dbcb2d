/*
 * Declares the MVP pair for the follow-up screen. The presenter loads a card's follow-up detail by
 * card id, edits the customer status, and saves quick follow-up info from parameter beans. Each
 * request has a matching success callback on the view, and the two edits report back a text
 * message.
 */
package com.mivanix.partner.usedcar.customer.contract;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerFollow;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.bean.usedcar.UsedCarEditQuickFollowParam;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface UsedCarCustomerFollowContract {

    interface View extends BaseView {

        void onGetCardFollowDetailSuccess(UsedCarCustomerFollow cardFollow);

        void onEditCustomerStatusSuccess(String text);

        void onEditQuickCardFollowInfoSuccess(String text);

    }

    interface Presenter extends BasePresenter<View> {

        void getCardFollowDetail(String cardInfoId);

        void editCustomerStatus(UsedCarEditCustomerStatusParam param);

        void editQuickCardFollowInfo(UsedCarEditQuickFollowParam param);
    }
}
