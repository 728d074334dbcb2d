/*
 * Drives the older community home screen through CommunityHomePostListImpl: a paged post list, a
 * topic list and banners. initialize sends all three requests together, and their results may
 * arrive in any order, each through its own view callback. A refresh passes -1 as the cursor and
 * load-more passes a row number. The post list success callback routes on its own lastPostId
 * argument: -1 goes to the refresh view method and other values to the load-more method. Each
 * request's Disposable is added to the inherited disposables container.
 */
package com.mivanix.partner.community.home.presenter;

import android.content.Context;

import com.meldelix.engine.model.community.interactor.CommunityHomePostListInteractor;
import com.meldelix.engine.model.community.impl.CommunityHomePostListImpl;
import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.HomeTopic;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.community.home.contract.CommunityHomePostContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomePostListPresenter extends BasePresenter2<CommunityHomePostContract.View>
        implements CommunityHomePostListInteractor.GetHomePostListCallBack
        , CommunityHomePostListInteractor.getBannerListCallBack
        , CommunityHomePostListInteractor.getTopicListCallBack
        , CommunityHomePostContract.Presenter {

    private CommunityHomePostListImpl homeModel;
    // 最后一条数据的id
    private long lastPostId = -1;
    // 每页多少数据
    private int pageSize = 20;

    public HomePostListPresenter(Context mContext) {
        super(mContext);
        homeModel = new CommunityHomePostListImpl();
    }

    public void refreshPosts() {
        // The field returns to -1 before the first-page request, matching the cursor the request
        // sends.
        lastPostId = -1;
        getRefreshPostList();
    }

    public void loadMorePosts(long lastRowNo) {
        // The field records the cursor of the load-more request being sent.
        lastPostId = lastRowNo;
        getMorePostList(lastRowNo);
    }

    @Override
    public void getRefreshPostList() {
        Disposable disposable = homeModel.getHomePostList(-1, pageSize, this);
        disposables.add(disposable);
    }

    @Override
    public void getMorePostList(long lastRowNo) {
        Disposable disposable = homeModel.getHomePostList(lastRowNo, pageSize, this);
        disposables.add(disposable);
    }

    @Override
    public void getHomeTopicList() {
        Disposable disposable = homeModel.getTopicList(this);
        disposables.add(disposable);
    }

    @Override
    public void getBannerList() {
        Disposable disposable = homeModel.getBannerList(this);
        disposables.add(disposable);
    }

    @Override
    public void initialize() {
        // Three independent requests start here; none waits for another to finish.
        getRefreshPostList();
        getHomeTopicList();
        getBannerList();
    }


    @Override
    public void onGetPostListSuccess(long lastPostId, List<PostItemBean> data) {
        // This decides by the parameter, not the field. A callback carrying -1 replaces the list,
        // and one carrying 40 appends to it.
        if (lastPostId == -1) {
            view.getRefreshHomePostListSuccess(data);
        } else {
            view.getMoreHomePostListSuccess(data);
        }
    }

    @Override
    public void onGetTopicPostListFailed() {
        // This failure callback reports getDataFailed to the view.
        view.getDataFailed();
    }


    @Override
    public void onGetTopicListSuccess(HomeTopic topicList) {
        view.getHomeTopicListSuccess(topicList);
    }

    @Override
    public void onGetBannerListSuccess(List<CommunityBanner> banners) {
        view.getBannerListSuccess(banners);
    }

}
