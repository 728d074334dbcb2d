/*
 * A single Retrofit POST call that checks live permissions and returns the verification bean for
 * the URL and body the caller passes.
 */
package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LivePermissionsVerifyApiService {

    @POST
    Observable<BaseBean<LivePermiissionsVerifyBean>> livePermissionsVerify(@Url String url, @Body RequestBody requestBody);

}
