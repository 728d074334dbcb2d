/*
 * Declares one Presenter call that inserts or updates a quick reply, keyed by group id and reply
 * id, with a String result handed to the View.
 */
package com.mivanix.partner.cues_conversation.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface QuickReplyEditContract {

    interface View extends BaseView {
        void onInsertOrUpdateQuickReplySuccess(String result);


    }

    interface Presenter extends BasePresenter<View> {
        void insertOrUpdateQuickReply(String groupId,String id,String quickReplyContent);


    }
}
