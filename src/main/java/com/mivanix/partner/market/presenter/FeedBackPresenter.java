/*
 * Submits feedback text and a list of photo paths through FeedBackInteractor and shows the
 * server's description on a view that implements the nested View. Loading is shown before the post
 * and hidden when onFeedBack arrives. The request's Disposable is kept in the inherited
 * disposables.
 */
package com.mivanix.partner.market.presenter;

import com.meldelix.engine.model.market.interactor.FeedBackInteractor;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FeedBackPresenter extends BasePresenter2<FeedBackPresenter.View> implements FeedBackInteractor.RequestCallBack {

    private FeedBackInteractor feedBackInteractor = new FeedBackInteractor();

    @Override
    public void initialize() {
    }

    public void submitFeedBack(String questionContent,List<String> actionPhotps){
        view.onLoading();
        Disposable d = feedBackInteractor.postFeedback(questionContent, actionPhotps, this);
        disposables.add(d);
    }

    @Override
    public void onFeedBack(BaseBean<Boolean> response) {
        view.hideLoading();
        // The Boolean return value is not inspected; only the description text is passed on.
        view.onFeedBack(response.getDescription());
    }

    public interface View extends BaseView {
        void onFeedBack(String str);
    }
}
