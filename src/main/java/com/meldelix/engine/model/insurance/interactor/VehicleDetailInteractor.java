/*
 * Declares four vehicle detail requests: the detail itself, history records, the last insurance,
 * and a brand check. All four take a params map and share GetVehicleDetailCallBack, so an
 * implementer of that callback must provide all four success methods, even if it starts only one
 * of the requests.
 */
package com.meldelix.engine.model.insurance.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDInsureInfoData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDVehicleDetailData;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface VehicleDetailInteractor {

    Disposable getVehicleDetail(HashMap<String, String> params, GetVehicleDetailCallBack callBack);

    Disposable getHistoryRecord(HashMap<String, String> params, GetVehicleDetailCallBack callBack);

    Disposable getLastInsurance(HashMap<String, String> params, GetVehicleDetailCallBack callBack);

    Disposable getBrandVerify(HashMap<String, String> params, GetVehicleDetailCallBack callBack);

    interface GetVehicleDetailCallBack extends OnErrorCallBack {
        void getVehicleDetailSuccess(VDVehicleDetailData result);

        void getHistoryRecordDataSuccess(VDHistoryData historyData);

        void getLastInsuranceDataSuccess(VDInsureInfoData result);

        /**
         * The brand check yields a plain string, while the other three results arrive as typed
         * beans.
         */
        void getBrandVerifySuccess(String value);
    }
}
