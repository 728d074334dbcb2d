/*
 * Fetches the list of quick-reply groups and passes it to the view. Loading is shown before the
 * request and hidden when this presenter's own callback receives the list.
 */
package com.mivanix.partner.cues_conversation.presenter;

import com.meldelix.engine.model.cues_conversation.impl.QuickReplyGroupImpl;
import com.meldelix.engine.model.cues_conversation.interactor.QuickReplyGroupInteractor;
import com.mivanix.partner.bean.QuickReplyGroup;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.cues_conversation.contract.QuickReplyGroupContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class QuickReplyGroupPresenter extends BasePresenter2<QuickReplyGroupContract.View>
        implements QuickReplyGroupInteractor.GetQuickReplyGroupListCallBack, QuickReplyGroupContract.Presenter {
    private QuickReplyGroupInteractor interactor;

    public QuickReplyGroupPresenter() {
        interactor = new QuickReplyGroupImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onGetGroupListSuccess(List<QuickReplyGroup> quickReplyGroupList) {
        view.hideLoading();
        view.getGroupListSuccess(quickReplyGroupList);
    }

    /**
     * Repeated calls each add a new request to the inherited disposables and do not cancel earlier
     * ones, so results can arrive more than once.
     */
    @Override
    public void getGrouplist() {
        view.onLoading();
        Disposable d = interactor.getGroupList(this);
        disposables.add(d);
    }
}
