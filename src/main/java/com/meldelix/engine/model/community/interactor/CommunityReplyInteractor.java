/*
 * Defines the reply contract for a comment: loading the comment's detail, paging its replies, and
 * liking, adding and deleting replies. Each method returns an RxJava Disposable and reports
 * through its callback. The reply methods carry both the post and comment ids, while commentDetail
 * needs only the comment id.
 */
package com.meldelix.engine.model.community.interactor;

import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.bean.community.PostReplyListBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface CommunityReplyInteractor {

    interface GetReplyListCallBack extends OnErrorCallBack{
        void onGetReplyListSuccess(String commentId, PostReplyListBean result);
    }

    interface DoReplyLikeCallBack extends OnErrorCallBack{
        void onDoReplyLikeSuccess(String replyId);
    }

    interface ReplyDeleteCallBack extends OnErrorCallBack{
        void onReplyDeleteSuccess(String replyId);
    }

    interface ReplyAddCallBack extends OnErrorCallBack{
        /**
         * A new reply comes back as a PostComment paired with the post id, not as a reply id.
         */
        void onReplyAddSuccess(String postId,PostComment postComment);
    }

    interface CommentDetailCallBack extends OnErrorCallBack{
        void onCommentDetailSuccess(PostComment postComment);
        void onCommentDetailFail(String msg);
    }

    Disposable commentDetail(String commentId, CommentDetailCallBack callBack);

    /**
     * Replies are paged by page number and page size, not by offset.
     */
    Disposable getReplyList(String postId, String commentId, int page, int pageSize, GetReplyListCallBack callBack);

    Disposable doReplyLike(String replyId, String postId, String commentId, String userId, DoReplyLikeCallBack callBack);

    Disposable replyAdd(String postId, String commentId, String replyId, String content, String userId, ReplyAddCallBack callBack);

    Disposable replyDelete(String postId, String commentId, String replyId, ReplyDeleteCallBack callBack);
}
