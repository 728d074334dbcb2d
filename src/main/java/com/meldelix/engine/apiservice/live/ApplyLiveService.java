/*
 * Retrofit POST calls for applying to go live: loading the user's identity, initializing the
 * application data, uploading a photo, and submitting the application, whose reply is a permission
 * verification bean.
 */
package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.ApplyLiveDataBean;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApplyLiveService {

    @POST
    Observable<BaseBean<LiveUserIdentityBean>> getLiveUserinfo(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseBean<ApplyLiveDataBean>> initLiveData(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseBean<LocalMedia>> upLoadPhoto(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseBean<LivePermiissionsVerifyBean>> submitApplyLive(@Url String url, @Body RequestBody requestBody);

}
