/*
 * Loads the data shown for one vehicle: basic details, last insurance information, operation
 * history and a brand verification result. All four methods follow one pattern: the caller's map
 * is wrapped with a fixed endpoint in EncryptedData and sent through the shared
 * VehicleDetailApiService proxy. The response's retValue then goes to a method of the same
 * GetVehicleDetailCallBack, and afterwards a toast shows the description if the result code equals
 * BaseBean.ERROR_CODE. Each returns the Disposable for cancelling its request.
 */
package com.meldelix.engine.model.insurance.repository;

import com.meldelix.engine.apiservice.insurance.VehicleDetailApiService;
import com.meldelix.engine.model.insurance.interactor.VehicleDetailInteractor;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDInsureInfoData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDVehicleDetailData;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

/**
 * VehicleDetail 车辆详情
 */
public class VehicleDetailImpl extends CachedNetBase implements VehicleDetailInteractor {
    /**
     * Declared before vehicleDetailApi, whose initialiser calls create on it; swapping the two
     * fields would leave httpClient null at that point.
     */
    private HttpClient httpClient = HttpClient.getInstance();
    private VehicleDetailApiService vehicleDetailApi =
            httpClient.create(VehicleDetailApiService.class);

    /**
     * 获取车辆信息
     *
     * @param paras
     * @param callBack
     * @return
     */
    @Override
    public Disposable getVehicleDetail(HashMap<String, String> paras, GetVehicleDetailCallBack callBack) {
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/mapi/vehicleBasics/getVehicleBasicsInfo/", paras);
        Observable<BaseBean<VDVehicleDetailData>> observable = vehicleDetailApi.getVehicleDetail(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<VDVehicleDetailData>) data);
            }

            public void handleResult(BaseBean<VDVehicleDetailData> bean) {
                // The callback runs before the error check, so on an error code the caller still
                // receives retValue and the toast follows.
                callBack.getVehicleDetailSuccess(bean.getRetValue());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    /**
     * 获取上年保险数据
     *
     * @param paras
     * @param callBack
     * @return
     */
    @Override
    public Disposable getLastInsurance(HashMap<String, String> paras, GetVehicleDetailCallBack callBack) {
        // The map is sent as given, with no keys added here, so the caller supplies every
        // parameter this endpoint reads.
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/msapi/vehicleInsuranceReal/getVehicleInsuranceInfoBoByVehicleId/", paras);
        Observable<BaseBean<VDInsureInfoData>> observable = vehicleDetailApi.getLastInsuranceData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<VDInsureInfoData>) data);
            }

            public void handleResult(BaseBean<VDInsureInfoData> bean) {
                // Same order as getVehicleDetail: the success callback first, then the toast on
                // ERROR_CODE.
                callBack.getLastInsuranceDataSuccess(bean.getRetValue());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    /**
     * 获取操作记录
     *
     * @param paras
     * @param callBack
     * @return
     */
    @Override
    public Disposable getHistoryRecord(HashMap<String, String> paras, GetVehicleDetailCallBack callBack) {
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/mapi/operaterecord/getHistoryRecordsByVehicleId/", paras);
        Observable<BaseBean<VDHistoryData>> observable = vehicleDetailApi.getHistoryRecordData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<VDHistoryData>) data);
            }

            public void handleResult(BaseBean<VDHistoryData> bean) {
                // The history comes back as one VDHistoryData bean, handed whole to the callback.
                callBack.getHistoryRecordDataSuccess(bean.getRetValue());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }

    /**
     * 品牌校验
     *
     * @param params
     * @param callBack
     * @return
     */
    @Override
    public Disposable getBrandVerify(HashMap<String, String> params, GetVehicleDetailCallBack callBack) {
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>("https://insurance.partner.example/gateway/mapi/brand/verify/", params);
        // Brand verification yields a plain String retValue, which is forwarded unchanged.
        Observable<BaseBean<String>> observable = vehicleDetailApi.getBrandVerify(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleResult((BaseBean<String>) data);
            }

            public void handleResult(BaseBean<String> bean) {
                callBack.getBrandVerifySuccess(bean.getRetValue());
                if (bean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(bean.getDescription());
                }
            }
        });
    }
}
