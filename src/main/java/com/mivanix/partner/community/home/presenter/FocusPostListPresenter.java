/*
 * Pages through the followed-users post feed with the V42 post model and reports results through
 * the CommunityHomePostContractV42.View callbacks. initialize starts a refresh at once. A refresh
 * passes -1 as the cursor, and load-more passes the caller's last row number with a page size of
 * 20. The success callback sends -1 to the refresh method and any other value to the load-more
 * method. getBannerList has no body because this feed has no banners.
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

public class FocusPostListPresenter extends BasePresenter2<CommunityHomePostContractV42.View>
        implements CommunityHomePostListInteractorV42.getFocusPostListCallBack
        , CommunityHomePostContractV42.Presenter {

    private CommunityHomePostListV42Impl postModel;

    // 每页多少数据
    private int pageSize = 20;

    public FocusPostListPresenter(Context mContext) {
        super(mContext);
        postModel = new CommunityHomePostListV42Impl();
    }


    @Override
    public void initialize() {
        refreshPosts();
    }

    public void refreshPosts() {
        getRefreshPostList();
    }

    public void loadMorePosts(long lastRowNo) {
        getMorePostList(lastRowNo);
    }

    @Override
    public void getRefreshPostList() {
        // -1 requests the first page of followed posts.
        Disposable disposable = postModel.getFocusPostList(-1, pageSize, this);
        disposables.add(disposable);
    }

    @Override
    public void getMorePostList(long lastRowNo) {
        // The caller supplies the cursor; this presenter keeps no paging state of its own.
        Disposable disposable = postModel.getFocusPostList(lastRowNo, pageSize, this);
        disposables.add(disposable);
    }

    @Override
    public void getBannerList() {

    }

    @Override
    public void onGetFocusPostListSuccess(long lastPostID, List<PostItemBean> data) {
        // The callback's lastPostID decides whether the view replaces its list (-1) or appends to
        // it.
        if (lastPostID == -1) {
            view.getRefreshHomePostListSuccess(data);
        } else {
            view.getMoreHomePostListSuccess(data);
        }
    }

    @Override
    public void onGetFocusPostListFailed() {
        view.getDataFailed();
    }


}
