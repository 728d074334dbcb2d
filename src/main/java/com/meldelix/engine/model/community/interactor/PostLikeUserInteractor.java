/*
 * Defines paging through the users who liked a post. The request takes a user id, the post id and
 * a page number with no page size, and the callback echoes the post id with the users found.
 */
package com.meldelix.engine.model.community.interactor;

import com.mivanix.partner.bean.community.PostLikeUser;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface PostLikeUserInteractor {

    interface GetPostLikeUserListCallBack extends OnErrorCallBack {
        void onGetPostLikeUserListSuccess(String postId, List<PostLikeUser> likeUsers);
    }

    Disposable getPostLikeUserList(String userId, String postId, int page, GetPostLikeUserListCallBack callBack);


}
