package com.meldelix.engine.apiservice.community;

import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.CommunityCallUserTempBean;
import com.mivanix.partner.bean.community.HomeTopic;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostLikeUser;
import com.mivanix.partner.bean.community.PostOperationBean;
import com.mivanix.partner.bean.community.PostPublishTips;
import com.mivanix.partner.bean.community.PostReplyListBean;
import com.mivanix.partner.bean.community.PostReportedInfo;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommunityPostApiService {

    /**
     * 汽友圈话题列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<HomeTopic>> getHomeTopicList(@Url String url, @Body RequestBody body);

    /**
     * 修改状态
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> saveBrand(@Url String url, @Body RequestBody body);

    /**
     * 获取品牌
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<DealerBrandBean>>> getBrand(@Url String url, @Body RequestBody body);

    /**
     * 获取汽友圈banner
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<CommunityBanner>>> getBannerList(@Url String url, @Body RequestBody body);

    /**
     * 获取汽友圈话题广场列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<HomeTopicItem>>> getTopicList(@Url String url, @Body RequestBody body);

    /**
     * 获取汽友圈帖子
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<PostItemBean>> getFocusPostList(@Url String url, @Body RequestBody body);

    /**
     * 获取汽友圈帖子
     * 热门
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<PostItemBean>> getHotPostList(@Url String url, @Body RequestBody body);

    /**
     * 获取汽友圈帖子
     * 发现
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<PostItemBean>> getFindPostList(@Url String url, @Body RequestBody body);

    /**
     * 用户发布的帖子
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<PostItemBean>>> getUserPost(@Url String url, @Body RequestBody body);

    /**
     * 汽友圈话题详情
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<HomeTopicItem>> getTopicDetail(@Url String url, @Body RequestBody body);

    /**
     * 话题帖子
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<PostItemBean>>> getTopicPostList(@Url String url, @Body RequestBody body);

    /**
     * 帖子详情
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<PostItemBean>> getPostDetail(@Url String url, @Body RequestBody body);

    /**
     * 删除帖子
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> deletePost(@Url String url, @Body RequestBody body);

    /**
     * 汽友圈首页列表主页
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<PostItemBean>>> getHomePostList(@Url String url, @Body RequestBody body);

    /**
     * 话题下的帖子点赞/取消点赞
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> postLike(@Url String url, @Body RequestBody body);

    /**
     * 获取帖子的评论列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<PostComment>>> getCommentList(@Url String url, @Body RequestBody body);

    /**
     * 勾选推荐帖子
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> recommendPost(@Url String url, @Body RequestBody body);

    /**
     * 设置顶部推荐帖子
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> setTopPost(@Url String url, @Body RequestBody body);

    /**
     * 评论详情
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<PostComment>> commentDetail(@Url String url, @Body RequestBody body);

    /**
     * 分页点赞用户列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<PostLikeUser>>> getPostLikeUserList(@Url String url, @Body RequestBody body);

    /**
     * 根据父级评论ID获取回复信息
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<PostReplyListBean>> getReplyList(@Url String url, @Body RequestBody body);

    /**
     * 评论添加接口
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> commentAdd(@Url String url, @Body RequestBody body);

    /**
     * 汽友圈-回复-添加接口
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<PostComment>> replyAdd(@Url String url, @Body RequestBody body);

    /**
     * 删除评论
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> commentDelete(@Url String url, @Body RequestBody body);

    /**
     * 删除评论回复接口
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> replyDelete(@Url String url, @Body RequestBody body);

    /**
     * 评论点赞/取消点赞
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> commentLike(@Url String url, @Body RequestBody body);

    /**
     * 回复点赞/取消点赞接口
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> replyLike(@Url String url, @Body RequestBody body);

    /**
     * 收藏/取消收藏帖子
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> favoritePost(@Url String url, @Body RequestBody body);

    /**
     * 获取举报类型
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<PostReportedInfo>>> getInformTypeList(
            @Header("Cache-Control") String cacheControl, @Url String url, @Body RequestBody body);

    /**
     * 举报类型
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<String>> informPostReportedInfo(@Url String url, @Body RequestBody body);

    /**
     * 获取个人信息
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<PostUserInfoBean>> getUserInfo(@Url String url, @Body RequestBody body);

    /**
     * 发布帖子
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<RequestSuccessBean>> publishPost(@Url String url, @Body RequestBody body);

    /**
     * 获取发布帖子提示
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<PostPublishTips>> getPublishTips(@Url String url, @Body RequestBody body);

    /**
     * It has no doc comment; it returns a PostOperationBean, and its use is set by the url and
     * body.
     */
    @POST
    Observable<BaseBean<PostOperationBean>> getPostOperation(@Url String url, @Body RequestBody body);

    /**
     * 获取通讯录列表
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseBean<List<CommunityCallUserTempBean>>> getCallUserList(@Url String url, @Body RequestBody body);
}
