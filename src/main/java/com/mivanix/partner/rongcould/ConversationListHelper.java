/*
 * Lists the current user's one-to-one (PRIVATE) conversations from RongIM and hands them to the
 * caller's callback.
 */
package com.mivanix.partner.rongcould;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ConversationListHelper {
    /**
     * 点对点会话 消息列表
     */
    public static void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIM.getInstance().getConversationList(callback, Conversation.ConversationType.PRIVATE);
    }


}
