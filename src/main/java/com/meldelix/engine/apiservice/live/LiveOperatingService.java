/*
 * Retrofit POST calls for a live session: ending it, fetching its activity, and loading its
 * comments.
 */
package com.meldelix.engine.apiservice.live;

import com.mivanix.partner.bean.live.EndLiveInfo;
import com.mivanix.partner.bean.live.LiveActivity;
import com.mivanix.partner.bean.live.LiveComment;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LiveOperatingService {

    @POST
    Observable<BaseBean<EndLiveInfo>> doEndLive(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseBean<LiveActivity>> getLiveActivity(@Url String url, @Body RequestBody requestBody);

    /**
     * Comments come back as one list in a single reply, so any paging has to be expressed in the
     * URL or body the caller builds.
     */
    @POST
    Observable<BaseBean<List<LiveComment>>> getCommentList(@Url String url, @Body RequestBody requestBody);
}
