/*
 * Pages through the hot post feed for HotPostListFragment using the V42 post model. initialize
 * triggers a first-page refresh. loadMorePosts forwards the fragment's lastRowNo with a page size
 * of 20. The success callback sends -1 to getRefreshHomePostListSuccess and any other value to
 * getMoreHomePostListSuccess. Every failure calls getDataFailed, which also clears the fragment's
 * load-more flag.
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

public class HotPostPresenter extends BasePresenter2<CommunityHomePostContractV42.View>
        implements CommunityHomePostListInteractorV42.getHotPostListCallBack
        , CommunityHomePostContractV42.Presenter {

    private CommunityHomePostListV42Impl postModel;

    // 每页多少数据
    private int pageSize = 20;

    public HotPostPresenter(Context mContext) {
        super(mContext);
        postModel = new CommunityHomePostListV42Impl();
    }

    public void refreshPosts() {
        getRefreshPostList();
    }

    public void loadMorePosts(long lastRowNo) {
        getMorePostList(lastRowNo);
    }

    @Override
    public void getRefreshPostList() {
        // -1 marks the request as a first page, and the success callback uses the same value to
        // pick the refresh path.
        Disposable disposable = postModel.getHotPostList(-1, pageSize, this);
        disposables.add(disposable);
    }

    @Override
    public void getMorePostList(long lastRowNo) {
        // The row number comes from the fragment's last loaded item.
        Disposable disposable = postModel.getHotPostList(lastRowNo, pageSize, this);
        disposables.add(disposable);
    }

    @Override
    public void getBannerList() {

    }


    @Override
    public void initialize() {
        refreshPosts();
    }

    @Override
    public void onGetHotPostListSuccess(long lastPostID, List<PostItemBean> data) {
        // For example, a callback carrying -1 replaces the fragment's list, while one carrying 40
        // appends a page.
        if (lastPostID == -1) {
            view.getRefreshHomePostListSuccess(data);
        } else {
            view.getMoreHomePostListSuccess(data);
        }
    }

    @Override
    public void onGetHotPostListFailed() {
        view.getDataFailed();
    }


}
