/*
 * Retrofit POST endpoints for quick replies: reading replies and their groups, saving a reply, and
 * adding or deleting a group. Each call uses a URL and body from the caller.
 */
package com.meldelix.engine.apiservice.cues_conversation;

import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.bean.QuickReplyGroup;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface QuickReplyApiService {
    @POST
    Observable<BaseBean<List<QuickReplyBean>>> getQuickReplyList(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<List<QuickReplyGroup>>> getQuickReplyGroupList(@Url String url, @Body RequestBody body);

    /**
     * One endpoint serves both insert and update, and the reply carries only a String payload.
     */
    @POST
    Observable<BaseBean<String>> insertOrUpdateQuickReply(@Url String url, @Body RequestBody body);

    /**
     * Adding and deleting a group each return only a String payload inside BaseBean.
     */
    @POST
    Observable<BaseBean<String>> deleteQuickReplyGroup(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<String>> insertQuickReplyGroup(@Url String url, @Body RequestBody body);
}
