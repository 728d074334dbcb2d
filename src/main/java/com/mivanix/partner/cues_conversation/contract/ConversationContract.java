package com.mivanix.partner.cues_conversation.contract;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * 消息会话列表主界面mvp接口说明：
 * View类用于相关UI交互的具体操作
 */

public interface ConversationContract {
    //View操作类的接口
    interface View extends BaseView{
        /**
         * Called with conversations from the local RC store.
         */
        void getRCConversationListSuccess(List<IMConversation> list);
        /**
         * Two overloads; the one with a list hands over converted notification conversations.
         */
        void onGetNotificationFinish();
        void onGetNotificationFinish(List<IMConversation> imConversations);
        void onGetAddNetListSuccess(List<IMConversation> imConversations);
        /**
         * Receives the id of the conversation that was deleted, so the view can remove the same
         * row it asked to delete.
         */
        void deleteConversationSuccess(int conversationId);
        void toChatActivity(IMConversation iMConversation);
        void showConversationList();
        void toSearchActivity();
    }
    //具体负责的操作类
    interface Presenter extends BasePresenter<View> {
        void getConversationRCList();

        void getConversationNetList();

        void getNotificationList();


        /**
         * Position refers to the row index in the view's current list.
         */
        void deleteConversation(int position);

    }
}
