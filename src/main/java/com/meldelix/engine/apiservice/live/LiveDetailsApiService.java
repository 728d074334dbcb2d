package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.GetLivePushUrlBean;
import com.mivanix.partner.bean.live.LiveDetailsBean;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for live details. Each call posts the body the caller built to an absolute
 * URL.
 */
public interface LiveDetailsApiService {

    @POST
    g<BaseBean<LiveDetailsBean>> getLiveDetails(@Url String url, @Body v requestBody);

    @POST
    g<BaseBean<GetLivePushUrlBean>> getLivePushUrl(@Url String url, @Body v requestBody);

    /**
     * This duplicates the method in LivePermissionsVerifyApiService and returns the same bean
     * type.
     */
    @POST
    g<BaseBean<LivePermiissionsVerifyBean>> livePermissionsVerify(@Url String url, @Body v requestBody);

    /**
     * Only a String comes back, so callers check the outcome through BaseBean.
     */
    @POST
    g<BaseBean<String>> delectLive(@Url String url, @Body v requestBody);
}
