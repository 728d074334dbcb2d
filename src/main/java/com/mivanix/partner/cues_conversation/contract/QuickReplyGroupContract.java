/*
 * Declares the MVP pair for quick-reply groups: getGrouplist takes no arguments, and the View
 * receives a List of QuickReplyGroup.
 */
package com.mivanix.partner.cues_conversation.contract;

import com.mivanix.partner.bean.QuickReplyGroup;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface QuickReplyGroupContract {

    interface View extends BaseView {
        void getGroupListSuccess(List<QuickReplyGroup> result);


    }

    interface Presenter extends BasePresenter<View> {
        void getGrouplist();


    }
}
