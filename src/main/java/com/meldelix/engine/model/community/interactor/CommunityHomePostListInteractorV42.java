/*
 * Defines the community home feed contract, split into find, focus and hot post lists plus a
 * single leading focus post, topic detail and banners. Each request method returns an RxJava
 * Disposable the caller can dispose to drop the request, and it answers only through the callback
 * passed in. Every callback extends OnErrorCallBack, and each of the four post callbacks adds its
 * own failure method.
 */
package com.meldelix.engine.model.community.interactor;

import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.HomeTopic;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface CommunityHomePostListInteractorV42 {

    /**
     * The three paged list callbacks share one shape: success carries the userId and the list, and
     * failure takes no arguments. Their method names all differ, so one class can implement all
     * three and still tell the feeds apart.
     */
    interface getFindPostListCallBack extends OnErrorCallBack {
        void onGetFindPostListSuccess(long userId, List<PostItemBean> resultList);

        void onGetFindPostListFailed();
    }

    interface getFocusPostListCallBack extends OnErrorCallBack {
        void onGetFocusPostListSuccess(long userId, List<PostItemBean> resultList);

        void onGetFocusPostListFailed();
    }

    interface getHotPostListCallBack extends OnErrorCallBack {
        void onGetHotPostListSuccess(long userId, List<PostItemBean> resultList);

        void onGetHotPostListFailed();
    }

    /**
     * Delivers one post rather than a list, and getFocusFirstPost takes no user id or offset.
     */
    interface getFocusFirstPostCallBack extends OnErrorCallBack {
        void onGetFocusFirstPostSuccess(PostItemBean postItemBean);

        void onGetFocusFirstPostFailed();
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
     * @param userId
     * @param offset
     * @param resultListInterface 在获取帖子列表之中回调
     */
    Disposable getFindPostList(long userId , int offset, getFindPostListCallBack resultListInterface);

    /**
     * 获取帖子列表
     * @param userId
     * @param offset
     * @param resultListInterface 在获取帖子列表之中回调
     */
    Disposable getFocusPostList(long userId , int offset , getFocusPostListCallBack resultListInterface);

    /**
     * 获取帖子列表
     * @param userId
     * @param offset
     * @param resultListInterface 在获取帖子列表之中回调
     */
    Disposable getHotPostList(long userId , int offset , getHotPostListCallBack resultListInterface);


    /**
     * 在获取帖子列表之中回调
     * @param resultListInterface
     */
    Disposable getFocusFirstPost(getFocusFirstPostCallBack resultListInterface);

    /**
     * 获取话题详情
     * @param id
     * @param callback
     * @return
     */
    Disposable getTopicDetail(int id, GetTopicDetailCallBack callback);
    /**
     * 获取首页Banner列表
     * @param callback 回调函数
     */
    Disposable getBannerList(getBannerListCallBack callback);
}
