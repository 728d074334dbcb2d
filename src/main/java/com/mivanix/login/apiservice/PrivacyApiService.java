/*
 * A single Retrofit POST that records the user's agreement choice, with the endpoint given by @Url
 * and an untyped BaseBean reply.
 */
package com.mivanix.login.apiservice;

import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PrivacyApiService {
    @POST
    Observable<BaseBean<Object>> addUserAgreement(@Url String url, @Body RequestBody body);
}
