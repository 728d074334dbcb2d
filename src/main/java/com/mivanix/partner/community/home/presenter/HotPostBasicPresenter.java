/*
 * Sends hot post page requests through the V42 post model, passing itself as the callback. The
 * first page uses -1 as the cursor, and later pages use a row number from the caller with a page
 * size of 20. A failed request is forwarded to the view's getDataFailed. initialize starts no
 * request, so nothing loads until refreshPosts or loadMorePosts is called.
 */
package com.mivanix.partner.community.home.presenter;

import android.content.Context;

import com.meldelix.engine.model.community.interactor.CommunityHomePostListInteractorV42;
import com.meldelix.engine.model.community.impl.CommunityHomePostListV42Impl;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.community.home.contract.CommunityHomePostContractV42;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HotPostBasicPresenter extends BasePresenter2<CommunityHomePostContractV42.View>
        implements CommunityHomePostListInteractorV42.getHotPostListCallBack
        , CommunityHomePostContractV42.Presenter {

    private CommunityHomePostListV42Impl postModel;

    // 每页多少数据
    private int pageSize = 20;

    public HotPostBasicPresenter(Context mContext) {
        super(mContext);
        postModel = new CommunityHomePostListV42Impl();
    }


    @Override
    public void initialize() {

    }

    public void refreshPosts() {
        getRefreshPostList();
    }

    public void loadMorePosts(long lastRowNo) {
        getMorePostList(lastRowNo);
    }

    @Override
    public void getRefreshPostList() {
        // -1 requests the first page of hot posts.
        Disposable disposable = postModel.getHotPostList(-1, pageSize, this);
        disposables.add(disposable);
    }

    @Override
    public void getMorePostList(long lastRowNo) {
        // The caller supplies the cursor; the presenter stores none.
        Disposable disposable = postModel.getHotPostList(lastRowNo, pageSize, this);
        disposables.add(disposable);
    }

    @Override
    public void getBannerList() {

    }

    @Override
    public void onGetHotPostListSuccess(long lastPostID, List<PostItemBean> data) {

    }

    @Override
    public void onGetHotPostListFailed() {
        // Every failed hot list request reports getDataFailed to the view.
        view.getDataFailed();
    }

}
