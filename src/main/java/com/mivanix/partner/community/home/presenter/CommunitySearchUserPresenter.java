/*
 * Runs a paged user search for the view's keyword and starts the first page as soon as initialize
 * is called. It builds the same Keywords, Index and PageSize parameters as the post search, but
 * calls getSearchUserList and receives users through GetRecommendUserListCallBack. Both success
 * and failure hide the loading indicator before the view is updated.
 */
package com.mivanix.partner.community.home.presenter;

import com.meldelix.engine.model.community.impl.CommunitySearchImpl;
import com.meldelix.engine.model.community.interactor.CommunitySearchInteractor;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.home.contract.CommunitySearchUserContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunitySearchUserPresenter extends BasePresenter2<CommunitySearchUserContract.View> implements CommunitySearchUserContract.Presenter {

    private CommunitySearchInteractor searchInteractor;

    public CommunitySearchUserPresenter() {
        searchInteractor = new CommunitySearchImpl();
    }

    @Override
    public void initialize() {
        getSearUser();
    }

    @Override
    public void getSearUser() {
        view.onLoading();
        HashMap params = new HashMap<>();
        // The keyword is URL-encoded. Index is read from the view on each call, so paging depends
        // on the view advancing it.
        params.put("Keywords",CommonUtils.urlEncode(view.getKeyWord()));
        params.put("Index",view.getIndex());
        params.put("PageSize",AppConstants.PAGE_SIZE+"");
        Disposable disposable = searchInteractor.getSearchUserList(params, new CommunitySearchInteractor.GetRecommendUserListCallBack() {
            @Override
            public void getRecommendUserSuccess(List<PostUserInfoBean> postUserInfoBeens) {
                view.hideLoading();
                view.loadSearUserSuccess(postUserInfoBeens);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
                view.loadSearUserFailer();
                // After the view is told the search failed, the base presenter's onError is still
                // called with the code and message.
                CommunitySearchUserPresenter.super.onError(errorCode, message);
            }
        });
        disposables.add(disposable);
    }

}
