/*
 * Declares the view and presenter roles for the insurance quote form. The presenter reads the
 * version, vehicle ID and entered quote data from the view, and reports back the loaded config,
 * the quote result or a failure, and a province list.
 */
package com.mivanix.partner.insurance.quote.contract;

import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface InsuranceQuoteContract {

    interface View extends BaseView {
        // 获取版本号
        String getVersion();

        String getVehicleID();

        /**
         * Receives the config from either presenter load method, and only after any owner-name
         * translation has finished.
         */
        void  loadQuoteConfigSuccess(InsuranceConfigWrapBean data);

        void loadQuoteConfigFailer();

        List<InsuranceDataInfoSaveBean> getQuoteData();

        void quoteInsuranceSuccess(String taken);

        void quoteInsuranceFailer();

        void onGetProvinces(List<InsuranceConfigExtensionBean> provinces);
    }

    interface Presenter extends BasePresenter<View> {
        void getQuoteConfig();

        void getQuoteConfigData();

        void quoteInsurance();

        void getProvinces();
    }
}
