/*
 * Fetches the first followed post as soon as the presenter is initialized and hands it to the
 * view. One model call is registered with the inherited disposables container. The failure
 * callback has no body, so the view is told only about success.
 */
package com.mivanix.partner.community.home.presenter;

import android.content.Context;

import com.meldelix.engine.model.community.interactor.CommunityHomePostListInteractorV42;
import com.meldelix.engine.model.community.impl.CommunityHomePostListV42Impl;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.community.home.contract.CommunityHomeBaseContract;

import io.reactivex.disposables.Disposable;

public class FocusFirstPostPresenter extends BasePresenter2<CommunityHomeBaseContract.View>
        implements CommunityHomePostListInteractorV42.getFocusFirstPostCallBack
        , CommunityHomeBaseContract.Presenter {

    private CommunityHomePostListV42Impl postModel;

    // 每页多少数据
    private int pageSize = 20;

    public FocusFirstPostPresenter(Context mContext) {
        super(mContext);
        postModel = new CommunityHomePostListV42Impl();
    }


    @Override
    public void initialize() {
        getFocusNewFirstPost();
    }

    @Override
    public void getFocusNewFirstPost() {
        // The Disposable is kept with the presenter's others in the inherited container.
        Disposable disposable = postModel.getFocusFirstPost(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetFocusFirstPostSuccess(PostItemBean focusPostBean) {
        // The post bean is passed to the view unchanged.
        view.getFocusNewFirstPostSuccess(focusPostBean);
    }

    @Override
    public void onGetFocusFirstPostFailed() {

    }

}
