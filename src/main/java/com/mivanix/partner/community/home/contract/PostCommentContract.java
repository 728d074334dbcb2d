/*
 * Declares the presenter/view pair for a post's comment list: paging comments by currentPage and
 * pageSize, liking, deleting, replying and reporting. The like and delete success callbacks carry
 * a commentId rather than a message, while the report callback carries a message.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.IdNameBean;

import java.util.List;

/**
 * 帖子评论
 */

public interface PostCommentContract {
    /**
     * doCommentLike here is ordered (curtype, commentId, postId), unlike the
     * CommunityReplyContract method of the same name.
     */
    interface Presenter extends BasePresenter<View> {
        //获取评论列表
        void getCommentList(String userId, String viewFloorType, int currentPage, int pageSize);

        //获取举报类别
        void getInformTypeList();

        //评论点赞
        void doCommentLike(String curtype, String commentId, String postId);

        //删除评论
        void commentDelete(String postId, String commentId);

        //回复帖子
        void replyAdd(String postId, String commentId,String content, String userId, String replyUserId);

        //帖子举报
        void informPostReported(String postId, String informType, String content, String fileName);

    }

    /**
     * onReplyAddSuccess returns postUserId and the new PostComment, the same shape as the reply
     * contract's callback.
     */
    interface View extends BaseView {
        //获取评论列表成功
        void onGetCommentListSuccess(String commentId, List<PostComment> data);

        //拉取帖子评论举报成功
        void onGetInformTypeListSuccess(List<IdNameBean> data);

        //点赞评论成功
        void onDoCommentLikeSuccess(String commentId);



        //删除评论成功
        void onCommentDeleteSuccess(String commentId);

        //回复评论成功
        void onReplyAddSuccess(String postUserId, PostComment postComment);

        //帖子举报成功
        void onInformPostReportedSuccess(String msg);
    }
}
