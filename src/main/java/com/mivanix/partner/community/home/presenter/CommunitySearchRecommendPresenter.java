/*
 * Loads the recommended-user list when initialize is called and hands it to the view. The request
 * is sent with an empty parameter map and shows no loading indicator. On error only the base
 * presenter's onError runs, so the view gets no dedicated failure call.
 */
package com.mivanix.partner.community.home.presenter;

import com.meldelix.engine.model.community.impl.CommunitySearchImpl;
import com.meldelix.engine.model.community.interactor.CommunitySearchInteractor;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.community.home.contract.CommunitySearchRecommendContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunitySearchRecommendPresenter extends BasePresenter2<CommunitySearchRecommendContract.View> implements CommunitySearchRecommendContract.Presenter{

    private CommunitySearchInteractor searchInteractor;

    public CommunitySearchRecommendPresenter() {
        searchInteractor = new CommunitySearchImpl();
    }

    @Override
    public void initialize() {
        getRecommend();
    }

    @Override
    public void getRecommend() {
        // The map is left empty, so no keyword, index or page size is sent for recommendations.
        HashMap<String,String> params = new HashMap<>();
        Disposable disposable = searchInteractor.getRecommendUserList(params, new CommunitySearchInteractor.GetRecommendUserListCallBack() {
            @Override
            public void getRecommendUserSuccess(List<PostUserInfoBean> postUserInfoBeens) {
                view.loadRecommendSuccess(postUserInfoBeens);
            }

            @Override
            public void onError(int errorCode, String message) {
                // The qualified super call reaches BasePresenter2's onError from inside the
                // anonymous callback.
                CommunitySearchRecommendPresenter.super.onError(errorCode, message);
            }
        });
        disposables.add(disposable);
    }

}
