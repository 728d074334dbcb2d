/*
 * Declares the MVP pair for the customer list screen. The presenter loads one page of customers,
 * filtered by type, tab, keyword, time range, potential value and source, with a canLoad flag. It
 * can also refresh a single card and fetch the account list. The view has matching callbacks for a
 * customer list, a single customer, and an account filter condition.
 */
package com.mivanix.partner.usedcar.customer.contract;

import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerInfo;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface UsedCarCustomerListContract {

    interface View extends BaseView {
        void onGetCustomerListSuccess(List<UsedCarCustomerInfo> data);

        void onGetRefreshCardInfoSuccess(UsedCarCustomerInfo customer);

        void onShowDasAccountFilter(
                ScreenCondition.ScreenConditionInfo accountScreenConditionInfo);
    }

    interface Presenter extends BasePresenter<View> {

        void getCustomerList(String type, String tabTypeId, String keyword, String startTime,
                String endTime, String potentialValue, String customerSource, int currentPage,
                boolean canLoad);

        void getRefreshCardInfo(String dasAccountId, String dasAccountImId, String keyword, String type, String tabTypeId, String potentialValue, String customerSource, String chargePerson);
        void getDasAccountList();
    }
}
