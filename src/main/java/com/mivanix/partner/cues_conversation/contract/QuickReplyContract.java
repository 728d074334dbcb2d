/*
 * Declares the MVP pair for quick replies inside one group: the Presenter lists a group's
 * QuickReplyBean items or deletes one by group id and reply id, and the View takes each result.
 */
package com.mivanix.partner.cues_conversation.contract;

import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface QuickReplyContract {

    interface View extends BaseView {
        void getQuickReplyListSuccess(List<QuickReplyBean> result);
        void onDeleteQuickReplySuccess(String result);

    }

    interface Presenter extends BasePresenter<QuickReplyContract.View> {
        void getQuickReplyList(String groupId);
        void deleteQuickReply(String groupId,String id);
    }
}
