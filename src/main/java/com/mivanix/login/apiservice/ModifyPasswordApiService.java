/*
 * Retrofit POST calls for changing a password: update it, check a mobile code and send a code,
 * each with its endpoint given by @Url and an untyped BaseBean reply.
 */
package com.mivanix.login.apiservice;

import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ModifyPasswordApiService {
    @POST
    Observable<BaseBean<Object>> loginUpdatePassword(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<Object>> checkMobileCode(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<Object>> sendCode(@Url String url, @Body RequestBody body);
}
