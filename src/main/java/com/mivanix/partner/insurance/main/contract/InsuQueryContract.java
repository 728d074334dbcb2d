/*
 * MVP contract in which the presenter takes lists of InsuranceDataInfoSaveBean for query and
 * queryUnion and also fetches provinces and an area. The view's methods report a query success
 * with a message or a failure, deliver the province list as InsuranceConfigExtensionBean items,
 * and deliver the area as a single String.
 */
package com.mivanix.partner.insurance.main.contract;

import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;
import com.mivanix.partner.bean.insurance.InsuranceDataInfoSaveBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface InsuQueryContract {

    interface Presenter extends BasePresenter<View> {
        void query(List<InsuranceDataInfoSaveBean> insuranceDataInfoSaveBeen);

        void queryUnion(List<InsuranceDataInfoSaveBean> insuranceDataInfoSaveBeen);

        void getProvinces();

        void getArea();

    }

    interface View extends BaseView {

        void querySuccess(String msg);

        void queryFailed();

        void onGetProvinces(List<InsuranceConfigExtensionBean> provinces);

        void onGetArea(String area);

    }


}
