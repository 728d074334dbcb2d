package com.meldelix.engine.apiservice.mine;

import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The parameter names show that one URL sends an SMS code and the other verifies it.
 */
public interface ModifyPhoneApiService {
    /**
     * Sends a code to the endpoint given as callSsoSendMessageApi.
     */
    @POST
    g<BaseBean<String>> sendCode(@Url String callSsoSendMessageApi, @Body v RequestBody);

    /**
     * Changes the phone through the endpoint given as callSsoVerifyMessageApi.
     */
    @POST
    g<BaseBean<String>> changePhone(@Url String callSsoVerifyMessageApi, @Body v RequestBody);
}
