/*
 * Retrofit POST calls for a live session's details: fetching the details, getting a push URL,
 * verifying live permissions, and deleting a live entry. The caller supplies each URL and body.
 */
package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.GetLivePushUrlBean;
import com.mivanix.partner.bean.live.LiveDetailsBean;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LiveDetailsApiService {

    @POST
    Observable<BaseBean<LiveDetailsBean>> getLiveDetails(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseBean<GetLivePushUrlBean>> getLivePushUrl(@Url String url, @Body RequestBody requestBody);

    /**
     * This is declared identically in LivePermissionsVerifyApiService, so both give the same bean
     * type for the same URL and body.
     */
    @POST
    Observable<BaseBean<LivePermiissionsVerifyBean>> livePermissionsVerify(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseBean<String>> delectLive(@Url String url, @Body RequestBody requestBody);
}
