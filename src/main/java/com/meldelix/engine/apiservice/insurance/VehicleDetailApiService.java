/*
 * Retrofit POST calls for vehicle details: the vehicle itself, a brand check, the last insurance
 * data and the history records. The four calls are independent, so a screen that needs all of them
 * must combine the Observables itself, for example with zip.
 */
package com.meldelix.engine.apiservice.insurance;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDInsureInfoData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDVehicleDetailData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 车辆详情
 */
public interface VehicleDetailApiService {
    @POST
    Observable<BaseBean<VDVehicleDetailData>> getVehicleDetail(@Url String url,@Body RequestBody body);
    /**
     * The brand check yields only a String payload, and no typed result model is parsed for it.
     */
    @POST
    Observable<BaseBean<String>> getBrandVerify(@Url String url,@Body RequestBody body);
    @POST
    Observable<BaseBean<VDInsureInfoData>> getLastInsuranceData(@Url String url, @Body RequestBody body);
    @POST
    Observable<BaseBean<VDHistoryData>> getHistoryRecordData(@Url String url, @Body RequestBody body);
}
