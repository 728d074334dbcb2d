/*
 * Defines the single-post contract: loading a post's detail and acting on it by liking, deleting,
 * commenting, pinning, recommending, favouriting and reporting. It also loads the report types and
 * the operations available on a post. Every method except getInformTypeList takes a post id, ids
 * travel as Strings, and each method returns an RxJava Disposable and answers through its
 * callback.
 */
package com.meldelix.engine.model.community.interactor;

import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostOperationBean;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface CommunityPostDetailInteractor {

    interface GetPostDetailCallBack extends OnErrorCallBack{
        void onGetPostDetailSuccess(PostItemBean post);
        /**
         * Detail loading has its own failure method carrying a message, in addition to whatever
         * OnErrorCallBack declares, so an implementer handles both.
         */
        void onGetPostDetailFail(String msg);
    }

    interface LikePostCallBack extends OnErrorCallBack{
        void onLikePostSuccess(String postId);
    }

    interface DeletePostCallBack extends OnErrorCallBack{
        void onDeleteSuccess(String postId);
    }

    interface CommentAddCallBack extends OnErrorCallBack{
        void onCommentAddSuccess(String commentId);
    }

    interface SetTopPostCallBack extends OnErrorCallBack{
        void onSetTopSuccess(String postId);
    }

    interface RecommendPostCallBack extends OnErrorCallBack{
        void onRecommendSuccess(String postId);
    }

    interface FavoritePostCallBack extends OnErrorCallBack{
        /**
         * Echoes the isFavorite value with the post id, so the receiver knows which state applied
         * to which post.
         */
        void onFavoritePostSuccess(int isFavorite, String postId);
    }

    interface InformPostReportedInfoCallBack extends OnErrorCallBack{
        void onInformPostReportedInfoSuccess(String postId);
    }

    interface GetInformTypeListCallBack extends OnErrorCallBack{
        void onGetInformTypeListSuccess(List<IdNameBean> informTypes);
    }

    interface GetPostOperationCallBack extends OnErrorCallBack{
        void onGetPostOperationSuccess(PostOperationBean operation);
    }

    Disposable getPostDetail(String postId, GetPostDetailCallBack callBack);

    /**
     * Only likePost, commentAdd and favoritePost take the acting user's id; the other actions pass
     * just the post id.
     */
    Disposable likePost(String postId, String userId, LikePostCallBack callBack);

    Disposable deletePost(String postId, DeletePostCallBack callBack);

    Disposable commentAdd(String postId, String content, String userId, CommentAddCallBack callBack);

    Disposable setTopPost(String postId, SetTopPostCallBack callBack);

    Disposable recommendPost(String postId, RecommendPostCallBack callBack);

    Disposable favoritePost(String postId, int isFavorite, String userId, FavoritePostCallBack callBack);

    Disposable informPostReported(String postId, String informerId, String informType, String image, InformPostReportedInfoCallBack callBack);

    Disposable getInformTypeList(GetInformTypeListCallBack callBack);

    Disposable getPostOperation(String postId, GetPostOperationCallBack callBack);
}
