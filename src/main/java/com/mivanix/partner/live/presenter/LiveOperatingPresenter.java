/*
 * Fetches live comments for the view. getCommentList passes the live id and a last-time marker to
 * a LiveOperatingImpl built in the constructor. An anonymous callback then forwards either the
 * comment list or the error message to the view.
 */
package com.mivanix.partner.live.presenter;

import com.mivanix.partner.bean.live.LiveComment;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.live.contract.LiveOperatingContract;
import com.mivanix.partner.live.impl.LiveOperatingImpl;
import com.mivanix.partner.live.interactor.LiveOperatingInteractor;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for live comments; the subscription is kept in disposables so the base class
 * can dispose of it.
 */
public class LiveOperatingPresenter extends BasePresenter2<LiveOperatingContract.View>
        implements LiveOperatingContract.Presenter {

    private LiveOperatingInteractor liveOperatingInteractor;

    public LiveOperatingPresenter() {
        liveOperatingInteractor = new LiveOperatingImpl();
    }

    @Override
    public void getCommentList(String liveId, String newLastTime) {

        // No loading indicator is shown or hidden for this request, unlike the other live
        // presenters. newLastTime is passed to the interactor unchanged.
        Disposable disposable = liveOperatingInteractor.getCommentList(liveId, newLastTime, new LiveOperatingInteractor.GetCommentListCallBack() {
            @Override
            public void onGetCommentListSuccess(List<LiveComment> commentList) {
                view.onGetCommentListSuccess(commentList);
            }

            @Override
            public void onError(int code, String message) {
                // Only the message reaches the view; the error code is dropped.
                view.onGetCommentListFail(message);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void initialize() {

    }
}
