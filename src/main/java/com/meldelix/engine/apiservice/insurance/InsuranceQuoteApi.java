/*
 * Two Retrofit POST calls for an insurance quote plan: one loads its configuration, and the other
 * submits plan data and returns a request wrapper.
 */
package com.meldelix.engine.apiservice.insurance;

import com.mivanix.partner.bean.insurance.InsuranceQuotePlanWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceRequestWrapBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface InsuranceQuoteApi {

    @POST
    Observable<BaseBean<InsuranceQuotePlanWrapBean>> getInsuranceQuotePlanConfigData(@Url String url, @Body RequestBody requestDataBody);

    /**
     * Nothing ties this call to the load call, so a caller that needs the configuration first must
     * chain the two Observables itself.
     */
    @POST
    Observable<BaseBean<InsuranceRequestWrapBean>> savaInsuranceQuotePlanData(@Url String url, @Body RequestBody requestDataBody);

}
