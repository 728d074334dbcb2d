package com.mivanix.partner.utils;

import android.content.Context;

import io.rong.imkit.RongIM;

/**
 * 页面跳转跳转
 */
public class ActivitySkiper {

    /**
     * 跳转到聊天页面
     *
     * @param context
     * @param targetId 对方ID
     * @param title    对方Title
     */
    public static void toConversation(Context context, String targetId, String title) {
        // Opens a one-to-one chat through the RongIM kit; the title is what the conversation page
        // shows for the other side.
        RongIM.getInstance().startPrivateChat(context, targetId, title);
    }
}
