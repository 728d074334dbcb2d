/*
 * Connects the comment view to the comment interactor: it loads a page of comments and submits
 * replies, passing itself as the callback for both. Each request's Disposable is added to the base
 * presenter's disposables, and the success callbacks forward the results to the view.
 */
package com.mivanix.partner.homepage.myfeed.presenter;

import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedComment;
import com.mivanix.partner.bean.homepage.MyFeedCommentListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedCommentContract;
import com.mivanix.partner.homepage.myfeed.impl.MyFeedCommentImpl;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedCommentInteractor;

import io.reactivex.disposables.Disposable;

public class MyFeedCommentPresenter extends BasePresenter2<MyFeedCommentContract.View> implements MyFeedCommentContract.Presenter, MyFeedCommentInteractor.GetCommentListCallBack, MyFeedCommentInteractor.SubmitReplyCallBack {

    /**
     * Created along with the presenter; this one interactor serves both the list requests and the
     * reply requests.
     */
    private MyFeedCommentInteractor commentInteractor = new MyFeedCommentImpl();

    @Override
    public void getCommentList(String traceId, String sourceId, String pageIndex, String queryType, boolean needLoadingDialog) {
        // Showing the indicator is optional here, but onGetCommentListSuccess hides it either way.
        if(needLoadingDialog){
            view.onLoading();
        }
        Disposable disposable = commentInteractor.getCommentList(traceId,sourceId,pageIndex,queryType,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetCommentListSuccess(MyFeedCommentListBean myFeedCommentListBean) {
        view.hideLoading();
        view.onGetCommentListSuccess(myFeedCommentListBean);
    }

    @Override
    public void submitReply(String content, String traceId, String sourceId,String taskId, MyFeedComment myFeedComment) {
        // Reply submission shows no loading indicator, and its success callback hides none.
        Disposable disposable = commentInteractor.submitReply(content,traceId,sourceId,taskId,myFeedComment,this);
        disposables.add(disposable);
    }



    @Override
    public void onSubmitReplySuccess( String traceId,String sourceId, MyFeedComment replyComment, FeedCommentReplySubmitRet commentReplySubmitRet) {
        // Forwards the ids and the comment that was replied to, together with the server result.
        view.onSubmitReplySuccess(traceId,sourceId,replyComment,commentReplySubmitRet);
    }

    @Override
    public void initialize() {

    }
}
