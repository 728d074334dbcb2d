/*
 * Runs a paged post search for the keyword the view supplies. initialize starts the first search
 * at once, so the view must already return its keyword and page index when initialize is called.
 * Results or failure reach the view from an anonymous callback, which clears the loading indicator
 * in both cases.
 */
package com.mivanix.partner.community.home.presenter;

import com.meldelix.engine.model.community.impl.CommunitySearchImpl;
import com.meldelix.engine.model.community.interactor.CommunitySearchInteractor;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.home.contract.CommunitySearchPostContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunitySearchPostPresenter extends BasePresenter2<CommunitySearchPostContract.View> implements CommunitySearchPostContract.Presenter {

    private CommunitySearchInteractor searchInteractor;

    public CommunitySearchPostPresenter() {
        searchInteractor = new CommunitySearchImpl();
    }

    @Override
    public void initialize() {
        getSearchPost();
    }

    @Override
    public void getSearchPost() {
        view.onLoading();
        HashMap params = new HashMap<>();
        // The keyword is URL-encoded before it goes into the request parameters.
        params.put("Keywords",CommonUtils.urlEncode(view.getKeyWord()));
        params.put("Index",view.getIndex());
        // The page size is the app-wide constant, turned into a string by concatenating it with an
        // empty string.
        params.put("PageSize",AppConstants.PAGE_SIZE+"");
        Disposable disposable = searchInteractor.getSearchPostList(params, new CommunitySearchInteractor.GetSearchPostCallBack() {
            @Override
            public void getSearchPostSuccess(List<PostItemBean> postItemBeens) {
                view.hideLoading();
                view.loadSearPostSuccess(postItemBeens);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
                view.loadSearPostFailer();
                // Outer.super.onError runs the base presenter's onError for this presenter. A
                // plain super call here would refer to the anonymous callback's own supertype.
                CommunitySearchPostPresenter.super.onError(errorCode, message);
            }
        });
        disposables.add(disposable);
    }

}
