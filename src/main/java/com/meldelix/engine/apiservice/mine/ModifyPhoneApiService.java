/*
 * Two Retrofit POST calls that each return a string: the parameter names tie sendCode to a
 * send-message endpoint and changePhone to a verify-message endpoint.
 */
package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ModifyPhoneApiService {
    @POST
    Observable<BaseBean<String>> sendCode(@Url String callSsoSendMessageApi, @Body RequestBody RequestBody);

    @POST
    Observable<BaseBean<String>> changePhone(@Url String callSsoVerifyMessageApi, @Body RequestBody RequestBody);
}
