/*
 * Declares the MVP pair that TransferPresenter implements: the presenter moves a card to a charge
 * person given by id, IM id and name, and the view shows the candidates and then the success.
 */
package com.mivanix.partner.usedcar.customer.contract;

import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface UsedCarTransferContract {

    interface View extends BaseView {

        void showChargePerson(List<DasAccountInfo> dasAccountInfos);

        void showTransferCardSucess();
    }

    interface Presenter extends BasePresenter<View> {

        void transferCard(String cardInfoId, String chargePersonIDStr, String chargePersonIMIDStr,
                String chargePersonName);
    }
}
