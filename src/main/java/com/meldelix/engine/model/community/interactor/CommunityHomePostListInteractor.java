/*
 * Defines the community home-screen data contract for post lists by forum and by topic, topic
 * detail, the topic list and banners. Each request method takes its inputs plus a callback and
 * returns an RxJava Disposable, so results come only through the callback and the caller can
 * dispose the handle to drop a pending request. Every callback extends OnErrorCallBack and adds a
 * success method, and the two post-list callbacks also add a failure method.
 */
package com.meldelix.engine.model.community.interactor;

import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.HomeTopic;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface CommunityHomePostListInteractor {

    interface GetTopicPostListCallBack extends OnErrorCallBack {
        /**
         * Reports the topic id with the list, so a receiver can tell which topic the posts belong
         * to; getTopicPostList takes topicId as an int, which widens to long here.
         */
        void onGetTopicPostListSuccess(long topicId,List<PostItemBean> resultList);

        void onGetTopicPostListFailed();
    }

    interface GetHomePostListCallBack extends OnErrorCallBack{
        void onGetPostListSuccess(long tabId, List<PostItemBean> resultList);

        /**
         * Shares its name and signature with the failure method of GetTopicPostListCallBack, so a
         * class implementing both interfaces provides one method that serves both failures.
         */
        void onGetTopicPostListFailed();
    }

    interface getTopicListCallBack extends OnErrorCallBack{
        void onGetTopicListSuccess(HomeTopic homeTopic);

    }

    interface GetTopicDetailCallBack extends OnErrorCallBack {
        void getTopicDetailSuccess(HomeTopicItem item);
    }

    interface getBannerListCallBack extends OnErrorCallBack{
        void onGetBannerListSuccess(List<CommunityBanner> resultList);
    }

    /**
     * 获取帖子列表
     * @param forumId
     * @param offset
     * @param resultListInterface 在获取帖子列表之中回调
     */
    Disposable getHomePostList(long forumId , int offset , GetHomePostListCallBack resultListInterface);

    /**
     * 话题页面 话题帖子列表
     * @param topicId
     * @param forumId
     * @param offset
     * @param tabId
     * @param resultListInterface
     */
    Disposable getTopicPostList(int topicId , long forumId, int offset, String tabId, GetTopicPostListCallBack resultListInterface);

    /**
     * 获取话题详情
     * @param id
     * @param callback
     * @return
     */
    Disposable getTopicDetail(int id, GetTopicDetailCallBack callback);
    /**
     * 获取话题模块的所有首页列表
     * @param callback 回调函数
     */
    Disposable getTopicList(getTopicListCallBack callback);

    /**
     * 获取首页Banner列表
     * @param callback  回调内容
     * @return
     */
    Disposable getBannerList(getBannerListCallBack callback);

}
