/*
 * Declares the MVP contract for the insurance search screen. The presenter loads the search
 * configuration and its data, runs a single or union search, and fetches provinces. The view
 * supplies the entered data, version and vehicle ID.
 */
package com.mivanix.partner.insurance.search.contract;

import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface InsuranceSearchContract {
    interface Presenter extends BasePresenter<InsuranceSearchContract.View> {
        void getSearchConfig();

        void getSearchConfigData();

        void searchInsurance();

        void searchInsuranceUnion();

        void getProvinces();
    }

    /**
     * It receives the loaded configuration, the order ID from a successful search, failure
     * callbacks and the province list.
     */
    interface View extends BaseView {
        List<InsuranceDataInfoSaveBean> getSearchData();

        String getVersion();

        String getmVehicleID();

        void loadSearchConfigSuccess(InsuranceConfigWrapBean bean);

        void loadSearchConfigFailer();

        void searchInsuranceSuccess(String orderId);

        void searchInsuranceFailer();

        void onGetProvinces(List<InsuranceConfigExtensionBean> extensions);
    }
}
