/*
 * Declares conversation operations keyed by a business id: loading the IMConversation list for a
 * user, loading one conversation, deleting one, and fetching IMNoticeMessage notices. Each call
 * returns an RxJava Disposable and reports through its own callback interface, and each of those
 * interfaces extends OnErrorCallBack.
 */
package com.meldelix.engine.model.cues_conversation.interactor;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.mivanix.partner.bean.imbean.IMNoticeMessage;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ConversationInteractor {

    /**
     * Parameters named presenter are the callbacks that receive the result.
     */
    Disposable getConversationList(String userName, int businessId, ConversationRequestCallBack presenter);

    Disposable getConversationSingle(int businessId, SingleConversationRequestCallBack presenter);

    Disposable deleteConversation(int businessId, deleteConversationRequestCallBack presenter);


    Disposable getNotification(getNotificationRequestCallBack presenter);

    interface ConversationRequestCallBack extends OnErrorCallBack {

        void getConversationListSuccess(List<IMConversation> conversationList);
    }

    interface SingleConversationRequestCallBack extends OnErrorCallBack {

        void getConversationSingleSuccess(IMConversation imConversation);
    }

    interface deleteConversationRequestCallBack extends OnErrorCallBack {

        /**
         * Success carries no payload; only the fact that the delete finished is reported.
         */
        void deleteConversationSuccess();
    }

    interface getNotificationRequestCallBack extends OnErrorCallBack {

        void getNotificationSuccess(List<IMNoticeMessage> noticeMessages);
    }
}
