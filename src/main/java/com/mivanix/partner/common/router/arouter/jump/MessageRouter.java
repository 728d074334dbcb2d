/*
 * Static helpers that open message pages and look up message services through ARouter. The two
 * notification pages are started with the new-task flag and get the message type, plus a title for
 * the common page, as string extras. The conversation service comes from a fixed path. The user
 * manager service comes from a path chosen by the caller, and whatever is found there is cast to
 * UserManagerService. getService and getInstance forward to getConversationService, and
 * getServiceByPath forwards to getUserManagerService.
 */
package com.mivanix.partner.common.router.arouter.jump;

import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivanix.partner.common.router.arouter.service.im.ImConversationService;
import com.mivanix.partner.common.router.arouter.service.im.UserManagerService;

public class MessageRouter {

    /**
     * 跳转到推送
     */
    public static void openPushMessage(String messageType) {
        ARouter.getInstance().build("/im/PushMessage")
                .withString("msg_type", messageType)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * 跳转到系统通知
     */
    public static void openCommonMessage(String messageType, String title) {
        ARouter.getInstance().build("/im/CommonMessage")
                .withString("msg_type", messageType)
                .withString("msg_title", title)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * 获取IM会话服务
     */
    public static ImConversationService getConversationService() {
        Postcard postcard = ARouter.getInstance().build("/im/Conversation");
        return (ImConversationService) postcard.navigation();
    }

    /**
     * 按路由路径获取用户管理服务
     */
    public static UserManagerService getUserManagerService(String path) {
        Postcard serviceName = ARouter.getInstance().build(path);
        // The cast holds only when the caller's path names a UserManagerService route; a path of
        // any other type throws a ClassCastException here.
        UserManagerService service = (UserManagerService) serviceName.navigation();
        return service;
    }

    /**
     * 跳转到我的动态消息
     *
     * @param customerNickName 客户昵称
     * @param carNameKey       车型Key
     */
    public static void openMyFeedMessage(String customerNickName, String carNameKey) {
        // carNameKey is sent under the extra key "productId", so the target page reads it by that
        // name.
        ARouter.getInstance().build("/im/MyFeedMessage")
                .withString("CustomerNickName", customerNickName)
                .withString("productId", carNameKey)
                .navigation();
    }

    /**
     * getService, getInstance and getServiceByPath are the names callers use for the two service
     * getters above.
     */
    public static ImConversationService getService() {
        // getService and getInstance return the same lookup as getConversationService.
        return getConversationService();
    }

    public static ImConversationService getInstance() {
        return getConversationService();
    }

    public static UserManagerService getServiceByPath(String path) {
        return getUserManagerService(path);
    }
}
