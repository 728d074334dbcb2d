/*
 * Sends a group id, a quick reply id and a title to the interactor's insert-or-update call, and
 * reports the response string back to the view.
 */
package com.mivanix.partner.cues_conversation.presenter;

import com.meldelix.engine.model.cues_conversation.impl.QuickReplyImpl;
import com.meldelix.engine.model.cues_conversation.interactor.QuickReplyInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.cues_conversation.contract.QuickReplyEditContract;

import io.reactivex.disposables.Disposable;

public class QuickReplyEditPresenter extends BasePresenter2<QuickReplyEditContract.View>
        implements QuickReplyInteractor.InsertOrUpdateQuickReplyCallBack, QuickReplyEditContract.Presenter {

    private QuickReplyInteractor interactor;

    public QuickReplyEditPresenter() {
        interactor =new QuickReplyImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onInsertOrUpdateQuickReplySuccess(String response) {
        view.hideLoading();
        view.onInsertOrUpdateQuickReplySuccess(response);
    }

    /**
     * Loading is shown here and hidden in onInsertOrUpdateQuickReplySuccess, because this
     * presenter is the callback passed to the interactor.
     */
    public void insertOrUpdateQuickReply(String groupId, String quickReplyId, String title) {
        view.onLoading();
        Disposable d=interactor.insertOrUpdateQuickReply(groupId,quickReplyId,title,this);
        disposables.add(d);
    }
}
