/*
 * Loads and deletes a single feed entry and posts comments on it. A detail interactor handles
 * loading and deletion, and a comment interactor handles comments. Every request registers its
 * Disposable with the base presenter. Loading and deletion show the indicator and their success
 * callbacks hide it, while comment submission runs without one.
 */
package com.mivanix.partner.homepage.myfeed.presenter;

import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedDetailContract;
import com.mivanix.partner.homepage.myfeed.impl.MyFeedCommentImpl;
import com.mivanix.partner.homepage.myfeed.impl.MyFeedDetailImpl;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedCommentInteractor;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedDetailInteractor;

import io.reactivex.disposables.Disposable;

public class MyFeedDetailPresenter extends BasePresenter2<MyFeedDetailContract.View> implements MyFeedDetailContract.Presenter,MyFeedCommentInteractor.SubmitCommentCallBack,
        MyFeedDetailInteractor.DeleteFeedCallBack,MyFeedDetailInteractor.GetFeedDetailCallBack {
    private MyFeedDetailInteractor detailInteractor = new MyFeedDetailImpl();
    /**
     * A separate comment interactor, so this presenter can post comments alongside the detail
     * calls.
     */
    private MyFeedCommentInteractor commentInteractor = new MyFeedCommentImpl();

    @Override
    public void getFeedDetail(String newsId) {
        view.onLoading();
        Disposable disposable = detailInteractor.getFeedDetail(newsId,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetFeedDetailSuccess(MyFeedBean myFeedBean) {
        view.hideLoading();
        view.onGetFeedDetailSuccess(myFeedBean);
    }

    @Override
    public void deleteFeedData(String newsId) {
        view.onLoading();
        Disposable disposable = detailInteractor.deleteFeedData(newsId,this);
        disposables.add(disposable);
    }

    @Override
    public void onDeleteFeedSuccess(String newsId) {
        view.hideLoading();
        // The deleted id is passed on, so the view learns which entry was removed.
        view.OnDeleteFeedDataSuccess(newsId);
    }

    @Override
    public void submitComment(String content, String traceId,String taskId, String sourceId) {
        // Arguments follow the interactor's order, with taskId before sourceId; no loading
        // indicator is shown for this request.
        Disposable disposable = commentInteractor.submitComment(content,traceId,taskId,sourceId,"",this);
        disposables.add(disposable);
    }

    @Override
    public void onSubmitCommentSuccess(String traceId, String sourceId, FeedCommentReplySubmitRet replySubmitRet) {
        // The ids are echoed back together with the server result.
        view.onSubmitCommentSuccess(traceId,sourceId,replySubmitRet);
    }

    @Override
    public void initialize() {

    }
}
