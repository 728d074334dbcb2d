/*
 * Defines the post comment contract: paging a post's comments, liking a comment and deleting one.
 * Each method returns an RxJava Disposable and answers through its callback.
 */
package com.meldelix.engine.model.community.interactor;

import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface PostCommentInteractor {

    interface GetCommentListCallBack extends OnErrorCallBack {
        void onGetCommentListSuccess(String postId, List<PostComment> comments);
    }

    interface DoCommentLikeCallBack extends OnErrorCallBack {
        void onDoCommentLikeSuccess(String commentId);
    }

    interface CommentDeleteCallBack extends OnErrorCallBack {
        void onCommentDeleteSuccess(String commentId);
    }

    /**
     * Comments are paged by page number and size, and the list callback reports the postId so
     * results can be matched to the post they were requested for.
     */
    Disposable getCommentList(String postId, String commentId, int page, int pageSize, GetCommentListCallBack callBack);

    Disposable doCommentLike(String postId, String commentId, String userId, DoCommentLikeCallBack callBack);

    Disposable commentDelete(String postId, String commentId, CommentDeleteCallBack callBack);
}
