package com.meldelix.engine.apiservice.homepage;

import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.bean.homepage.MyFeedCommentListBean;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;

import io.reactivex.g;

import java.util.List;

import okhttp3.v;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MyFeedListApiService {
    /**
     * 获取feed列表
     */
    @POST
    g<BaseNewNetBean<List<MyFeedBean>>> getFeedList(@Url String url, @Body v body);

    /**
     * 获取feed详情
     */
    @POST
    g<BaseNewNetBean<MyFeedBean>> getFeedDetail(@Url String url, @Body v body);

    /**
     * 删除feed信息
     */
    @POST
    g<BaseNewNetBean<String>> deleteFeedData(@Url String url, @Body v body);

    /**
     * 获取feed评论列表
     */
    @POST
    g<BaseNewNetBean<MyFeedCommentListBean>> getCommentList(@Url String url, @Body v body);

    /**
     * 提交评论
     */
    @POST
    g<BaseNewNetBean<FeedCommentReplySubmitRet>> submitComment(@Url String url, @Body v body);
}
