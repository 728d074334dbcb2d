/*
 * Retrofit POST endpoints for IM conversations and notices. They list, fetch, delete and mark
 * conversations as read, load customer profile data, and fetch notice and push message lists.
 * Conversation results are typed as the IMConversation database model, so that model class also
 * defines the response shape. Each call takes a URL and body from the caller.
 */
package com.meldelix.engine.apiservice.cues_conversation;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.mivanix.partner.bean.BigDataBean;
import com.mivanix.partner.bean.PushMessageBean;
import com.mivanix.partner.bean.imbean.IMNoticeMessage;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ConversationApiService {
    /**
     * 获取会话列表(清单)
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<IMConversation>>> getConversationList(@Url String url, @Body RequestBody body);

    /**
     * 删除会话
     *
     * @param url
     */
    @POST
    Observable<BaseBean<Object>> deleteConversation(@Url String url, @Body RequestBody body);

    /**
     * 获取单个会话信息  ，实际用于获取系统消息会话数据
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<IMConversation>> getConversationSingle(@Url String url, @Body RequestBody body);

    /*
    *将IM会话的未读消息修改为已读
    *
    * */
    @POST
    Observable<BaseBean<String>> messageReaded(@Url String url, @Body RequestBody body);

    /**
     * 获取客户的登录来源、车系等信息
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<BigDataBean>> getCustomerInfo(@Url String url, @Body RequestBody body);

    /**
     * 获取消息中心的分项消息
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<IMNoticeMessage>>> getNotification(@Url String url,
                                                       @Body RequestBody body);

    /**
     * Returns PushMessageBean entries, not the IMNoticeMessage type getNotification uses, so the
     * two lists parse into different beans.
     */
    @POST
    Observable<BaseBean<List<PushMessageBean>>> getMessgeList(@Url String url, @Body RequestBody body);
}
