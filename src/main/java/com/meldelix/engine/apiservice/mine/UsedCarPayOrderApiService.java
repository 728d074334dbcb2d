/*
 * Two Retrofit POST calls for used-car pay orders: one reads a UsedCarPayOrderListBean, the other
 * writes and returns a string result.
 */
package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.bean.usedcar.UsedCarPayOrderListBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UsedCarPayOrderApiService {

    @POST
    Observable<BaseBean<UsedCarPayOrderListBean>> getPayOrder(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseBean<String>> setPayOrder(@Url String url, @Body RequestBody requestBody);
}
