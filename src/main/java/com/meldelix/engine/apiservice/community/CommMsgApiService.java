/*
 * Retrofit POST endpoints for the community message center: comments, mentions, likes, grouped
 * message types, system notices and fans. Each call takes a URL and body from the caller and emits
 * a BaseBean-wrapped result once subscribed.
 */
package com.meldelix.engine.apiservice.community;

import com.mivanix.partner.bean.FansBean;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.bean.community.CountComBean;
import com.mivanix.partner.bean.community.CountFansBean;
import com.mivanix.partner.bean.community.CountNoticeBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommMsgApiService {
    //获取汽友圈消息中心收到的评论和提及我的信息
    @POST
    Observable<BaseBean<CountComBean>> getComments(@Url String url, @Body RequestBody body);

    /**
     * Returns the same CountComBean type as getComments and getPraises, so all three results share
     * one shape.
     */
    @POST
    Observable<BaseBean<CountComBean>> getAtmeList(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<CountComBean>> getPraises(@Url String url, @Body RequestBody body);

    /**
     * Unlike the count-bean calls around it, this returns a plain list of message-type entries.
     */
    @POST
    Observable<BaseBean<List<CommunityMsgTypeBean>>> getMsgGather(@Url String url, @Body RequestBody body);

    //获取消息中心的系统通知
    @POST
    Observable<BaseBean<CountNoticeBean>> getNoticeList(@Url String url, @Body RequestBody body);

    //获取粉丝列表
    @POST
    Observable<BaseBean<List<FansBean>>> getFansList(@Url String url, @Body RequestBody body);

    //查询有没有新粉丝
    @POST
    Observable<BaseBean<CountFansBean>> getNewFans(@Url String url, @Body RequestBody body);
}
