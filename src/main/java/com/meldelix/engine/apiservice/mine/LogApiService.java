/*
 * Retrofit declarations for two POST calls. Each takes its full target URL at call time through
 * @Url plus a request body, so no fixed path is set here.
 */
package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.community.RequestSuccessBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LogApiService {
    @POST
    Observable<BaseBean<RequestSuccessBean>> insertShareInfo(@Url String url, @Body RequestBody body);


    @POST
    Observable<BaseBean<String>> postWebLog(@Url String url, @Body RequestBody body);
}
