/*
 * Defines the vehicle detail contract: each presenter request has a matching view success callback
 * that receives its parsed result. Requests that take an id all use it to identify the vehicle
 * record.
 */
package com.mivanix.partner.insurance.vehicleDetail.contract;

import com.mivanix.partner.bean.insurance.NameTextBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDInsureInfoData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDVehicleDetailData;

import java.util.List;

public interface VehicleDetailContract {

    interface Presenter extends BasePresenter<View> {
        public void getVehicleDetail(String id);

        public void getHistoryInsurance(String id);

        public void getBrandVerify(String id);

        public void getLastInsurance(String id);

        /**
         * Takes no argument; its answer arrives through onGetCustomerInfoPlainText as name/text
         * rows.
         */
        public void getCustomerInfoPlainText();

        /**
         * Takes the name/text rows to mask; no view callback in this contract carries its result.
         */
        public void getCustomerInfoMask(List<NameTextBean> list);
    }

    interface View extends BaseView {
        void onGetVehicleDetailSuccess(VDVehicleDetailData body);

        void onGetHistoryInsuranceSuccess(VDHistoryData data);

        /**
         * The brand verification result arrives as a plain String, not as a bean like the other
         * callbacks.
         */
        void onGetBrandVerifySuccess(String body);

        void onGetLastInsuranceSuccess(VDInsureInfoData data);

        void onGetCustomerInfoPlainText(List<NameTextBean> list);
    }
}
