package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.g;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for live-streaming identity checks.
 */
public interface LiveAuthenticationService {

    @POST
    g<BaseBean<LiveUserIdentityBean>> initUserIdentity(@Url String url, @Body v requestBody);

    /**
     * The reply is mapped onto LocalMedia, the same way as in ApplyLiveService.upLoadPhoto.
     */
    @POST
    g<BaseBean<LocalMedia>> upLoadPhoto(@Url String url, @Body v requestBody);

    @POST
    g<BaseBean<String>> pushUserIdentity(@Url String url, @Body v requestBody);
}
