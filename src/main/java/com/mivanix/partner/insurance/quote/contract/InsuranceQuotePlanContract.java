/*
 * Declares the view and presenter roles for the quote plan screen: the presenter loads plan config
 * for the view's vehicle and saves the plan data the view supplies, along with the view's vehicle
 * and request IDs.
 */
package com.mivanix.partner.insurance.quote.contract;

import com.mivanix.partner.bean.insurance.InsurancePlanDataInfoSaveBean;
import com.mivanix.partner.bean.insurance.InsuranceQuotePlanWrapBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface InsuranceQuotePlanContract {
    interface View extends BaseView {
        String getmVehicleID();

        void loadQuoteConfigDataSuccess(InsuranceQuotePlanWrapBean data);

        void loadQuoteConfigDataFailer();

        List<InsurancePlanDataInfoSaveBean> getQuotePlanData();

        void saveQuotePlanSuccess(String taken);

        void saveQuotePlanFailer();

        String getRequestID();
    }

    interface Presenter extends BasePresenter<View> {
        void getQuoteConfigData();

        void saveQuotePlan();
    }

}
