/*
 * Loads the posts a user has collected and publishes them through an activity-scoped ViewModel
 * instead of a view callback. Any observer of its postList within the same activity receives the
 * list. The view supplies the account id and post id and is told about loading state and failure.
 */
package com.mivanix.partner.community.mine.presenter;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.meldelix.engine.model.community.impl.CommunityPostInteractorImpl;
import com.meldelix.engine.model.community.interactor.PostInteractor;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.community.mine.contract.CommunityMineCollectionContract;
import com.mivanix.partner.community.mine.viewmodel.CommunityCollectionViewModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityMineCollectionPresenter extends BasePresenter2<CommunityMineCollectionContract.View> implements CommunityMineCollectionContract.Presenter {
    private PostInteractor postInteractor;
    private CommunityCollectionViewModel collectionViewModel;

    public CommunityMineCollectionPresenter(Context context) {
        super(context);
        postInteractor = new CommunityPostInteractorImpl();
        // The context must be a FragmentActivity, or the cast fails. The ViewModel is looked up
        // per activity, so other screens in the same activity get the same instance.
        collectionViewModel = ViewModelProviders.of((FragmentActivity) context).get(CommunityCollectionViewModel.class);
    }

    @Override
    public void initialize() {
        getCollectionPostList();
    }


    /**
     * 获取收藏帖子列表
     */
    @Override
    public void getCollectionPostList() {
        view.onLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("DasAccountID", view.getDasAccountID() + "");
        // PostId comes from the view and PageSize from the app-wide constant; every value is sent
        // as a string.
        params.put("PostId", view.getPostID() + "");
        params.put("PageSize", AppConstants.PAGE_SIZE + "");
        Disposable disposable = postInteractor.getUserCollectionPost(params, new PostInteractor.GetUserPostCallBack() {
            @Override
            public void GetUserPostSuccess(List<PostItemBean> data) {
                view.hideLoading();
                // On success the presenter hides loading and sets the LiveData, which is the only
                // way the results reach the screen.
                collectionViewModel.postList.setValue(data); //个人主页收藏帖子列表
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the view is told first, then the inherited error handling runs.
                view.loadCollectionPostListFailer();
                CommunityMineCollectionPresenter.this.onError(code, msg);
            }
        });

        disposables.add(disposable);
    }

}
