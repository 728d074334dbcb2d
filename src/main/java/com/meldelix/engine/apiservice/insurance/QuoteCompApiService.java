/*
 * Single Retrofit POST call for bid details, returning a list of quote details from the
 * vehicle-detail bean package for the given URL and body.
 */
package com.meldelix.engine.apiservice.insurance;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.insurance.vehicleDetail.bean.QuoteDetailBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 竞价详情
 */
public interface QuoteCompApiService {

    @POST
    Observable<BaseBean<List<QuoteDetailBean>>> getPriceCompare(@Url String url, @Body RequestBody body);

}
