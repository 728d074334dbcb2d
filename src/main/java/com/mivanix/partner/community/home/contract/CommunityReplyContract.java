/*
 * Declares the presenter/view pair for a comment's detail and reply thread: loading the comment,
 * paging its replies, liking, deleting, adding replies and reporting. Replies are paged by
 * currentPage and pageSize, and onGetReplyListSuccess echoes userId alongside the
 * PostReplyListBean. Only commentDetail has a failure callback.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.bean.community.PostReplyListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.IdNameBean;

import java.util.List;

/**
 * 社区评论的相关操作 回复相关
 */

public interface CommunityReplyContract {

    /**
     * doCommentLike here takes (userId, commentId, curtype), an order different from doCommentLike
     * in PostCommentContract, so calls cannot be moved between the two unchanged.
     */
    interface Presenter extends BasePresenter<View> {
        //获取评论详情
        void commentDetail(String commentId);

        // 获取回复列表
        void getReplyList(String userId, String rootReplyId, int currentPage, int pageSize);

        //获取举报类别
        void getInformTypeList();

        //评论点赞
        void doCommentLike(String userId, String commentId, String curtype);

        //回复点赞
        void doReplyLike(String commentId, String postId, String curType, String replyId);

        //删除回复
        void replyDelete(String commentId, String postId, String replyId);

        //回复帖子
        void replyAdd(String postId, String commentId, String content, String userId, String replyUserId);

        //帖子举报
        void informPostReported(String postId, String informType, String content, String fileName);
    }

    /**
     * onReplyAddSuccess hands back postUserID and the new PostComment. The delete, like and report
     * callbacks pass only a message string.
     */
    interface View extends BaseView {
        //获取评论详情成功
        void onCommentDetailSuccess(PostComment postComment);

        //获取评论详情失败
        void onCommentDetailFail(String msg);

        //获取回复列表成功
        void onGetReplyListSuccess(String userId, PostReplyListBean postReplyListBean);

        //拉取帖子评论举报成功
        void onGetInformTypeListSuccess(List<IdNameBean> data);

        //删除回复成功
        void onReplyDeleteSuccess(String msg);

        //评论点赞成功
        void onDoCommentLikeSuccess(String msg);

        //回复点赞成功
        void onDoReplyLikeSuccess(String msgString);

        //回复帖子成功
        void onReplyAddSuccess(String postUserID, PostComment postcomment);

        //帖子举报成功
        void onInformPostReportedSuccess(String msg);
    }
}
