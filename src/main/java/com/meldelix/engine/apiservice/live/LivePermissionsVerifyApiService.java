package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Single-endpoint Retrofit interface for checking live permissions. The URL passed in is absolute.
 */
public interface LivePermissionsVerifyApiService {

    @POST
    g<BaseBean<LivePermiissionsVerifyBean>> livePermissionsVerify(@Url String url, @Body v requestBody);

}
