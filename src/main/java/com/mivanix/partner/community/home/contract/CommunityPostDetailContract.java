/*
 * Declares the presenter/view pair for the post detail screen. Every presenter action except
 * getInformTypeList takes a String postId and has a matching success callback on the View, and
 * most of those callbacks hand back a message string. Only fetching the detail has a failure
 * callback. Report types arrive as IdNameBean entries, while informPostReported takes the type as
 * a String.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostOperationBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.IdNameBean;

import java.util.List;

/**
 * 帖子详情接口
 */

public interface CommunityPostDetailContract {
    interface Presenter extends BasePresenter<View> {
        //获取帖子详情
        void getPostDetail(String postId);

        //获取举报列表
        void getInformTypeList();

        //点赞帖子
        void likePost(String postId, String userId);

        //评论帖子
        void commentAdd(String postId, String content, String userId);

        //删除帖子
        void deletePost(String postId);

        //获取帖子操作权限
        void getPostOperation(String postId);

        //帖子设置toppost
        void setTopPost(String postId);

        //帖子推荐
        void recommendPost(String postId);

        //帖子举报
        void informPostReported(String postId, String informType, String content, String fileName);

        //设置帖子偏好
        void favoritePost(String postId, int modeType, String userId);
    }

    /**
     * onFavoritePostSuccess echoes modeType back with the message. onGetPostDetailSuccess and
     * onGetPostOperationSuccess deliver beans rather than messages.
     */
    interface View extends BaseView {
        //获取帖子详情成功
        void onGetPostDetailSuccess(PostItemBean data);

        //获取帖子详情失败
        void onGetPostDetailFail(String msg);

        //评论帖子成功
        void onCommentAddSuccess(String msg);

        //获取举报类型成功
        void onGetInformTypeListSuccess(List<IdNameBean> data);

        //帖子点赞成功
        void onLikePostSuccess(String msg);

        //删除帖子成功
        void onDeletePostSuccess(String msg);

        //获取帖子操作权限成功
        void onGetPostOperationSuccess(PostOperationBean data);

        //帖子设置toppost成功
        void onSetTopPostSuccess(String msg);

        //帖子推荐成功
        void onRecommendPostSuccess(String msg);

        //帖子举报成功
        void onInformPostReportedSuccess(String msg);

        //设置帖子偏好成功
        void onFavoritePostSuccess(int modeType, String msg);
    }
}
