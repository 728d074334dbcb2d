/*
 * Declares the pair for listing the users who liked a post, paged by currentPage only. The view
 * receives a String named formatCount together with the PostLikeUser list.
 */
package com.mivanix.partner.community.home.contract;

import com.mivanix.partner.bean.community.PostLikeUser;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * 点赞用户列表
 */

public interface PostLikeUserContract {
    interface Presenter extends BasePresenter<View> {

        void getPostLikeUserList(String postId, String userId, int currentPage);
    }

    interface View extends BaseView {

        void onGetPostLikeUserListSuccess(String formatCount, List<PostLikeUser> postLikeUserList);
    }
}
