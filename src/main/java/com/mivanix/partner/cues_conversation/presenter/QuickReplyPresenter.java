/*
 * Lists the quick replies of a group and deletes single replies, both through one interactor with
 * this presenter as the callback. Each request method shows loading, and the matching success
 * method hides it and forwards either the list or the response string to the view.
 */
package com.mivanix.partner.cues_conversation.presenter;

import com.meldelix.engine.model.cues_conversation.impl.QuickReplyImpl;
import com.meldelix.engine.model.cues_conversation.interactor.QuickReplyInteractor;
import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.cues_conversation.contract.QuickReplyContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class QuickReplyPresenter extends BasePresenter2<QuickReplyContract.View>
        implements QuickReplyInteractor.DeleteQuickReplyCallBack, QuickReplyInteractor.GetQuickReplyListCallBack,
        QuickReplyContract.Presenter {

    private QuickReplyInteractor interactor;

    public QuickReplyPresenter() {
        interactor = new QuickReplyImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onDeleteQuickReplySuccess(String response) {
        view.hideLoading();
        view.onDeleteQuickReplySuccess(response);
    }

    @Override
    public void onGetQuickReplyListSuccess(List<QuickReplyBean> quickReplyBeanList) {
        view.hideLoading();
        view.getQuickReplyListSuccess(quickReplyBeanList);
    }


    public void getQuickReplyList(String groupId) {
        view.onLoading();
        Disposable d = interactor.getQuickReplyList(groupId, this);
        disposables.add(d);
    }

    /**
     * The view receives only the server's response string, not the deleted id, so updating the
     * shown list is left to the view.
     */
    public void deleteQuickReply(String groupId, String quickReplyId) {
        view.onLoading();
        Disposable d = interactor.deleteQuickReply(groupId, quickReplyId, this);
        disposables.add(d);
    }
}
