/*
 * Opens two community pages through ARouter: the post creation page, which gets the caller's JSON
 * string as an extra, and the message page, launched with the new-task flag.
 */
package com.mivanix.partner.common.router.arouter.jump;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityRouter {


    /**
     * 跳转到发布状态页面
     */
    public static void openCreatePost(String intentForwardInfoJson) {
        // The JSON string is passed through as given, without parsing, under the
        // "INTENT_FORWARD_INFO_JSON_STRING" key.
        ARouter.getInstance().build("/community/CreatePost")
                .withString("INTENT_FORWARD_INFO_JSON_STRING", intentForwardInfoJson)
                .navigation();
    }

    /**
     * 跳转到社区消息页面
     */
    public static void openCommunityMessage() {
        ARouter.getInstance().build("/community/CommunityMessage")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }
}
