/*
 * Retrofit POST calls for live identity authentication: loading the identity, uploading a photo,
 * and pushing the identity.
 */
package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LiveAuthenticationService {

    @POST
    Observable<BaseBean<LiveUserIdentityBean>> initUserIdentity(@Url String url, @Body RequestBody requestBody);

    /**
     * This has the same signature as ApplyLiveService.upLoadPhoto, but the two interfaces become
     * separate Retrofit proxies.
     */
    @POST
    Observable<BaseBean<LocalMedia>> upLoadPhoto(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseBean<String>> pushUserIdentity(@Url String url, @Body RequestBody requestBody);
}
