/*
 * Thin static wrappers that open a one-to-one chat screen through the RongIM kit's singleton,
 * either by target id and display name or with an extra Bundle handed to the kit.
 */
package com.mivanix.partner.common.tools.utils;

import android.content.Context;
import android.os.Bundle;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class ChatLauncher {

    public static void startPrivateChat(Context context, String targetDealerId, String dealerName) {
        RongIM.getInstance().startPrivateChat(context, targetDealerId, dealerName);
    }

    /**
     * 启动单聊
     *
     * @param context     应用上下文。
     * @param targetId    要与之聊天的用户 Id。
     * @param title       聊天的标题，开发者可以在聊天界面 title 栏显示聊天对象的名字。
     */
    public static void startConversation(Context context, String targetId, String title, Bundle fallBackUri) {
        // The conversation type is fixed to PRIVATE, and fallBackUri is passed through unchanged.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title, fallBackUri);
    }


}
