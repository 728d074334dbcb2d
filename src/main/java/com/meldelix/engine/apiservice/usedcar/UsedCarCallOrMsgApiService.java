/*
 * Two Retrofit POST calls whose replies are parsed into a String-to-String map inside BaseBean, so
 * callers read each field by key. Each call takes its URL and body from the caller.
 */
package com.meldelix.engine.apiservice.usedcar;

import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UsedCarCallOrMsgApiService {

    @POST
    Observable<BaseBean<Map<String, String>>> getCustomerMsg(@Url String customerMsg, @Body RequestBody requestCommonInfo);

    @POST
    Observable<BaseBean<Map<String, String>>> getCallCustomerPhone(@Url String qCallPhone, @Body RequestBody requestCommonInfo);

}
