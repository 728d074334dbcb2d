/*
 * Declares group management: the Presenter adds a group by name or removes one by id, and the View
 * gets a String result for each.
 */
package com.mivanix.partner.cues_conversation.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface QuickReplyGroupManageContract {

    interface View extends BaseView {
        void onInsertGroupSuccess(String result);
        void onDeleteGroupSuccess(String result);


    }

    interface Presenter extends BasePresenter<View> {
        void insertGroup(String groupName);
        void deleteGroup(String groupId);


    }
}
