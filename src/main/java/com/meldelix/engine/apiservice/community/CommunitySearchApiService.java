/*
 * Retrofit POST endpoints for community search: matching users by nickname, loading recommended
 * users for the search page, and matching posts. Each call gets its URL and a prebuilt body from
 * the caller and emits a BaseBean-wrapped list when subscribed.
 */
package com.meldelix.engine.apiservice.community;

import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The two user calls share the same PostUserInfoBean list type, while post search returns
 * PostItemBean entries.
 */
public interface CommunitySearchApiService {

    /**
     * 搜索昵称
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<PostUserInfoBean>>> getSearchUserList(@Url String url, @Body RequestBody body);

    /**
     * 进入搜索页
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<PostUserInfoBean>>> getRecommendList(@Url String url, @Body RequestBody body);

    /**
     * 搜索帖子
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<PostItemBean>>> getSearchPostList(@Url String url,
                                                      @Body RequestBody body);
}
