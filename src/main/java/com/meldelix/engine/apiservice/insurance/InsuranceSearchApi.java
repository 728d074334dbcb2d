package com.meldelix.engine.apiservice.insurance;

import com.mivanix.partner.bean.insurance.InsuranceConfigDataWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.ProvincesBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for insurance configuration lookups. URLs are absolute and override the
 * Retrofit base URL.
 */
public interface InsuranceSearchApi {
    @POST
    g<BaseBean<InsuranceConfigWrapBean>> getInsuranceConfig(@Url String url, @Body v requestDataBody);

    @POST
    g<BaseBean<InsuranceConfigDataWrapBean>> getInsuranceConfigData(@Url String url, @Body v requestDataBody);

    @POST
    g<BaseBean<ProvincesBean>> getProvinces(@Url String url, @Body v requestDataBody);

    /**
     * The save result is only a String inside BaseBean.
     */
    @POST
    g<BaseBean<String>> savaVehicleConfigData(@Url String url, @Body v requestDataBody);


}
