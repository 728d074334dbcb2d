/*
 * Retrofit POST calls used while searching vehicle insurance configuration: fetching the config
 * and config data, listing provinces, and saving a vehicle's configuration. Each call takes the
 * full URL and a ready RequestBody from the caller.
 */
package com.meldelix.engine.apiservice.insurance;

import com.mivanix.partner.bean.insurance.InsuranceConfigDataWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.ProvincesBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface InsuranceSearchApi {
    @POST
    Observable<BaseBean<InsuranceConfigWrapBean>> getInsuranceConfig(@Url String url, @Body RequestBody requestDataBody);

    @POST
    Observable<BaseBean<InsuranceConfigDataWrapBean>> getInsuranceConfigData(@Url String url, @Body RequestBody requestDataBody);

    @POST
    Observable<BaseBean<ProvincesBean>> getProvinces(@Url String url, @Body RequestBody requestDataBody);

    /**
     * The save returns only a String payload, so no typed model of the saved data comes back.
     */
    @POST
    Observable<BaseBean<String>> savaVehicleConfigData(@Url String url, @Body RequestBody requestDataBody);


}
