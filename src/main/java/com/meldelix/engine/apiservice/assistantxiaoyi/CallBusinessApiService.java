/*
 * Declares Retrofit POST calls for the call assistant: looking up a caller's phone, placing a call
 * and changing a phone number. Each call takes a full URL and a prebuilt body.
 */
package com.meldelix.engine.apiservice.assistantxiaoyi;

import com.mivanix.partner.bean.assistantxiaoyi.QueryPhoneRetBean;
import com.mivanix.partner.bean.assistantxiaoyi.SendCallRetBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CallBusinessApiService {

    @POST
    Observable<BaseBean<QueryPhoneRetBean>> queryCallerPhone(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<SendCallRetBean>> sendCall(@Url String url, @Body RequestBody body);

    /**
     * The payload inside the BaseBean wrapper is a bare String.
     */
    @POST
    Observable<BaseBean<String>> modifyPhoneNum(@Url String url, @Body RequestBody body);
}
