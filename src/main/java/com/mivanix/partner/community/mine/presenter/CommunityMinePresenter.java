/*
 * Drives a user's personal page. On initialize it requests the user's profile and post list, and
 * on demand it fetches the brand list or saves a chosen brand. Every request shows loading first,
 * hides it on success and hands the result to a matching view method. Profile and post failures
 * are reported through loadInfoFailer, brand failures hide loading instead, and every failure also
 * goes through the inherited onError.
 */
package com.mivanix.partner.community.mine.presenter;

import com.meldelix.engine.model.community.impl.CommunityPostInteractorImpl;
import com.meldelix.engine.model.community.interactor.PostInteractor;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.community.mine.contract.CommunityMineContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityMinePresenter extends BasePresenter2<CommunityMineContract.View> implements CommunityMineContract.Presenter {
    private PostInteractor postInteractor;

    public CommunityMinePresenter() {
        postInteractor = new CommunityPostInteractorImpl();
    }

    @Override
    public void initialize() {
        // Both requests start back to back and can finish in either order; each calls onLoading
        // and then its own hideLoading on success.
        getUserInfo();
        getPostList();
    }

    /**
     * 获取个人主页用户信息
     */
    @Override
    public void getUserInfo() {
        view.onLoading();
        HashMap<String,String> params = new HashMap<>();
        // Only the account id is sent, read from the view as a string.
        params.put("DasAccountID",view.getDasAccountID()+"");

        Disposable diaoposable = postInteractor.getUserInfo(params, new PostInteractor.GetUserInfoCallBack() {
            @Override
            public void GetUserInfoSuccess(PostUserInfoBean data) {
                view.hideLoading();
                view.loadUserInfoSuccess(data);  //用户信息
            }

            @Override
            public void onError(int code, String msg) {
                // Reports the failure through loadInfoFailer instead of hideLoading, then runs the
                // inherited error handling.
                view.loadInfoFailer();
                CommunityMinePresenter.this.onError(code, msg);
            }
        });

        disposables.add(diaoposable);
    }

    /**
     * 获取个人主页动态列表
     */
    @Override
    public void getPostList() {
        view.onLoading();
        HashMap<String,String> params = new HashMap<>();
        params.put("DasAccountID",view.getDasAccountID()+"");
        // The view's post id is the starting key for this page, and PageSize comes from the shared
        // constant.
        params.put("StartPostId", view.getPostID() + "");
        params.put("PageSize", AppConstants.PAGE_SIZE+"");

        Disposable diaoposable = postInteractor.getUserPost(params, new PostInteractor.GetUserPostCallBack() {
            @Override
            public void GetUserPostSuccess(List<PostItemBean> data) {
                view.hideLoading();
                view.loadPostListSuccess(data);  //帖子列表
            }

            @Override
            public void onError(int code, String msg) {
                // This shares loadInfoFailer with the profile request, so this call alone does not
                // tell the view which of the two failed.
                view.loadInfoFailer();
                CommunityMinePresenter.this.onError(code, msg);
            }
        });

        disposables.add(diaoposable);
    }

    /**
     * 获取个人主页品牌列表
     */
    @Override
    public void getBrandList() {
        view.onLoading();

        // Takes no parameters, so the brand list does not depend on the account being viewed.
        Disposable diaoposable = postInteractor.getBrandList(new PostInteractor.GetBrandListCallBack() {
            @Override
            public void getBrandListSuccess(List<DealerBrandBean> data) {
                view.hideLoading();
                view.getBrandListSuccess(data); //品牌列表
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike the profile and post requests, a failure here only hides loading before
                // the inherited error handling runs.
                view.hideLoading();
                CommunityMinePresenter.this.onError(code, msg);
            }
        });

        disposables.add(diaoposable);
    }

    /**
     * 设置用户品牌
     */
    @Override
    public void saveBrand(String brandTitle, String BrandId) {
        view.onLoading();

        // The title and id go to the interactor unchanged.
        Disposable diaoposable = postInteractor.saveBrand(brandTitle, BrandId, new PostInteractor.SaveBrandCallBack() {
            @Override
            public void saveBrandSuccess(String data) {
                view.hideLoading();
                // The server's result string goes to the view as it is.
                view.saveBrandSuccess(data); //是否设置品牌成功
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                CommunityMinePresenter.this.onError(code, msg);
            }
        });

        disposables.add(diaoposable);
    }
}
