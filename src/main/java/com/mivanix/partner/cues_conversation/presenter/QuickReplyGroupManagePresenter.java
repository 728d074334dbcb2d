/*
 * Creates and deletes quick-reply groups through one interactor. The presenter is the callback for
 * both operations, so each success method hides the loading state its request method showed and
 * forwards the response string to the view.
 */
package com.mivanix.partner.cues_conversation.presenter;

import com.meldelix.engine.model.cues_conversation.impl.QuickReplyGroupImpl;
import com.meldelix.engine.model.cues_conversation.interactor.QuickReplyGroupInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.cues_conversation.contract.QuickReplyGroupManageContract;

import io.reactivex.disposables.Disposable;

public class QuickReplyGroupManagePresenter extends BasePresenter2<QuickReplyGroupManageContract.View>
        implements QuickReplyGroupInteractor.DeletetGroupCallBack, QuickReplyGroupInteractor.InsertGroupCallBack,
        QuickReplyGroupManageContract.Presenter {

    private QuickReplyGroupInteractor interactor;

    public QuickReplyGroupManagePresenter() {
        interactor = new QuickReplyGroupImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onDeleteGroupSuccess(String response) {
        view.hideLoading();
        view.onDeleteGroupSuccess(response);
    }

    /**
     * Each call adds its own disposable to the inherited set, so a delete and an insert can be
     * pending together without one cancelling the other.
     */
    public void deleteGroup(String groupId) {
        view.onLoading();
        Disposable d = interactor.deleteGroup(groupId, this);
        disposables.add(d);
    }

    @Override
    public void insertGroup(String groupName) {
        view.onLoading();
        Disposable d = interactor.insertGroup(groupName, this);
        disposables.add(d);
    }

    @Override
    public void onInsertGroupSuccess(String response) {
        view.hideLoading();
        view.onInsertGroupSuccess(response);
    }
}
