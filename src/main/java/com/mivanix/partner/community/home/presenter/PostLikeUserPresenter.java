/*
 * Fetches one page of users who liked a post and passes them to the view together with a user id
 * from the callback. No loading indicator is shown, and initialize starts nothing, so the view
 * must call getPostLikeUserList itself.
 */
package com.mivanix.partner.community.home.presenter;

import com.meldelix.engine.model.community.impl.PostLikeUserInteractorImpl;
import com.meldelix.engine.model.community.interactor.PostLikeUserInteractor;
import com.mivanix.partner.bean.community.PostLikeUser;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.community.home.contract.PostLikeUserContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PostLikeUserPresenter extends BasePresenter2<PostLikeUserContract.View> implements PostLikeUserContract.Presenter, PostLikeUserInteractor.GetPostLikeUserListCallBack {

    private PostLikeUserInteractor postLikeUserInteractor;

    public PostLikeUserPresenter() {
        postLikeUserInteractor = new PostLikeUserInteractorImpl();
    }
    @Override
    public void initialize() {

    }

    //获取点赞人列表
    @Override
    public void getPostLikeUserList(String postId, String userId, int page) {
        // page is passed as given, and the Disposable is kept in the inherited disposables
        // container.
        Disposable disposable = postLikeUserInteractor.getPostLikeUserList(postId,userId,page,this);
        disposables.add(disposable);
    }

    //获取点赞人列表成功
    @Override
    public void onGetPostLikeUserListSuccess(String userId, List<PostLikeUser> postLikeUserList) {
        // Only success is handled in this class. The view receives the userId handed to this
        // callback together with the list.
        view.onGetPostLikeUserListSuccess(userId,postLikeUserList);
    }
}
