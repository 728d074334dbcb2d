/*
 * A single Retrofit endpoint serves both follow and unfollow. Its reply carries only a String
 * payload inside BaseBean, with the URL and body supplied by the caller.
 */
package com.meldelix.engine.apiservice.community;

import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommunityFansApiService {
    /**
     * 关注或者取消关注
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> AddUserFansStatus(@Url String url, @Body RequestBody body);
}
