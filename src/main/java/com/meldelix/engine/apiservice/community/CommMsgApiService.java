package com.meldelix.engine.apiservice.community;

import com.mivanix.partner.bean.FansBean;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.bean.community.CountComBean;
import com.mivanix.partner.bean.community.CountFansBean;
import com.mivanix.partner.bean.community.CountNoticeBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.g;

import java.util.List;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Comments, mentions and praises all come back as CountComBean, so the three calls share one
 * parser on the caller side.
 */
public interface CommMsgApiService {
    //获取汽友圈消息中心收到的评论和提及我的信息
    @POST
    g<BaseBean<CountComBean>> getComments(@Url String url, @Body v body);

    /**
     * Same response type as getComments; only the url tells the two apart.
     */
    @POST
    g<BaseBean<CountComBean>> getAtmeList(@Url String url, @Body v body);

    @POST
    g<BaseBean<CountComBean>> getPraises(@Url String url, @Body v body);

    /**
     * A list of message categories, which may be empty when there is nothing to group.
     */
    @POST
    g<BaseBean<List<CommunityMsgTypeBean>>> getMsgGather(@Url String url, @Body v body);

    //获取消息中心的系统通知
    @POST
    g<BaseBean<CountNoticeBean>> getNoticeList(@Url String url, @Body v body);

    //获取粉丝列表
    @POST
    g<BaseBean<List<FansBean>>> getFansList(@Url String url, @Body v body);

    //查询有没有新粉丝
    @POST
    g<BaseBean<CountFansBean>> getNewFans(@Url String url, @Body v body);
}
