/*
 * Loads the "find" post feed and the community banners through the V42 post model, passing itself
 * as the callback for both. Each request's Disposable goes into the inherited disposables
 * container. A refresh passes -1 as the cursor and load-more passes a row number. The success
 * callback routes on its lastPostID argument: -1 goes to the view's refresh method and any other
 * value goes to the load-more method. initialize starts nothing, so loading waits for an explicit
 * call.
 */
package com.mivanix.partner.community.home.presenter;

import android.content.Context;

import com.meldelix.engine.model.community.interactor.CommunityHomePostListInteractorV42;
import com.meldelix.engine.model.community.impl.CommunityHomePostListV42Impl;
import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.community.home.contract.CommunityHomePostContractV42;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FindPostListPresenter extends BasePresenter2<CommunityHomePostContractV42.View>
        implements CommunityHomePostListInteractorV42.getBannerListCallBack
        , CommunityHomePostListInteractorV42.getFindPostListCallBack
        , CommunityHomePostContractV42.Presenter {

    /**
     * Created in the constructor and used for every request this presenter makes.
     */
    private CommunityHomePostListV42Impl postModel;

    // 每页多少数据
    private int pageSize = 20;

    public FindPostListPresenter(Context mContext) {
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
        // -1 asks for the first page. The same value in onGetFindPostListSuccess selects the
        // refresh path.
        Disposable disposable = postModel.getFindPostList(-1, pageSize, this);
        disposables.add(disposable);
    }

    @Override
    public void getMorePostList(long lastRowNo) {
        Disposable disposable = postModel.getFindPostList(lastRowNo, pageSize, this);
        disposables.add(disposable);
    }

    @Override
    public void getBannerList() {
        Disposable disposable = postModel.getBannerList(this);
        disposables.add(disposable);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onGetBannerListSuccess(List<CommunityBanner> data) {
        view.getBannerListSuccess(data);
    }

    @Override
    public void onGetFindPostListSuccess(long lastPostID, List<PostItemBean> data) {
        // For example, a callback with -1 replaces the list, while one with 40 appends a page.
        if (lastPostID == -1) {
            view.getRefreshHomePostListSuccess(data);
        } else {
            view.getMoreHomePostListSuccess(data);
        }
    }

    @Override
    public void onGetFindPostListFailed() {
        // Every failed post list request maps to one view callback, whether it was a refresh or a
        // load-more.
        view.getDataFailed();
    }
}
