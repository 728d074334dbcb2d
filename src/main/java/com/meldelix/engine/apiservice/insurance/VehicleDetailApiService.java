package com.meldelix.engine.apiservice.insurance;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDInsureInfoData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDVehicleDetailData;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 车辆详情
 */
public interface VehicleDetailApiService {
    /**
     * Each call posts the caller's body to the absolute URL given, and the typed data comes back
     * in BaseBean.
     */
    @POST
    g<BaseBean<VDVehicleDetailData>> getVehicleDetail(@Url String url,@Body v body);
    /**
     * Returns a String rather than a typed result, so callers interpret the value.
     */
    @POST
    g<BaseBean<String>> getBrandVerify(@Url String url,@Body v body);
    @POST
    g<BaseBean<VDInsureInfoData>> getLastInsuranceData(@Url String url, @Body v body);
    @POST
    g<BaseBean<VDHistoryData>> getHistoryRecordData(@Url String url, @Body v body);
}
