/*
 * Declares three Retrofit POST endpoints for comments and replies. Each call takes the full target
 * URL through @Url and a ready-built RequestBody, and returns an RxJava Observable that emits a
 * BaseNewNetBean wrapping the typed result.
 */
package com.meldelix.engine.apiservice.homepage

import com.mivanix.partner.bean.homepage.MyFeedComment
import com.mivanix.partner.bean.homepage.MyFeedReplyBean
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface MyFeedReplyApiService {
    /**
     * 获取评论列表
     */
    @POST
    fun getCommentList(@Url url: String, @Body body: RequestBody): Observable<BaseNewNetBean<MyFeedComment>>

    /**
     * 删除评论
     */
    @POST
    fun deleteComment(@Url url: String, @Body body: RequestBody): Observable<BaseNewNetBean<Any>>

    /**
     * 获取评论回复列表
     */
    @POST
    fun getFeedReplyList(@Url url: String, @Body body: RequestBody): Observable<BaseNewNetBean<MyFeedReplyBean>>
}
