/*
 * Declares Retrofit calls for the user's own feed: listing posts, loading one post, deleting it,
 * reading its comments and submitting a comment. Each sends a caller-built RequestBody to the URL
 * given and emits a BaseNewNetBean reply.
 */
package com.meldelix.engine.apiservice.homepage;

import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.bean.homepage.MyFeedCommentListBean;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * getFeedList and getFeedDetail share MyFeedBean, a list of it versus a single item, so the same
 * bean type describes list entries and the detail.
 */
public interface MyFeedListApiService {
    /**
     * 获取feed列表
     */
    @POST
    Observable<BaseNewNetBean<List<MyFeedBean>>> getFeedList(@Url String url, @Body RequestBody body);

    /**
     * 获取feed详情
     */
    @POST
    Observable<BaseNewNetBean<MyFeedBean>> getFeedDetail(@Url String url, @Body RequestBody body);

    /**
     * 删除feed信息
     */
    @POST
    Observable<BaseNewNetBean<String>> deleteFeedData(@Url String url, @Body RequestBody body);

    /**
     * 获取feed评论列表
     */
    @POST
    Observable<BaseNewNetBean<MyFeedCommentListBean>> getCommentList(@Url String url, @Body RequestBody body);

    /**
     * 提交评论
     */
    @POST
    Observable<BaseNewNetBean<FeedCommentReplySubmitRet>> submitComment(@Url String url, @Body RequestBody body);
}
