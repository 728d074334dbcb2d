/*
 * Declares two Retrofit calls for a salesperson's own statistics, one for marketing data and one
 * for activity data. Both post a caller-built RequestBody to the URL passed in and emit the
 * decoded BaseBean reply, differing only in the payload bean.
 */
package com.meldelix.engine.apiservice.datastatistics;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonLivenessDataBean;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonSalesDataBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SalesDataApi {
    /**
     * 获取个人市场数据
     */
    @POST
    Observable<BaseBean<PersonSalesDataBean>> getpersonMarkrtingdata(@Url String url, @Body RequestBody body);


    /**
     * 获取个人活跃数据
     */
    @POST
    Observable<BaseBean<PersonLivenessDataBean>> getpersonLivenessdata(@Url String url, @Body RequestBody body);


}
