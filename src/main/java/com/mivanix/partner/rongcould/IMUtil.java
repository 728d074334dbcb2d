/*
 * Wraps asynchronous RongIM calls on private conversations so that callers get results through
 * BllCallBack, with the first onSuccess argument always null and SDK errors reduced to their
 * message text. Listing conversations passes the SDK callback straight through. Deleting, pinning,
 * counting unread messages and fetching one conversation each adapt an SDK ResultCallback. Only
 * getConversation tolerates a null callback. It also turns a missing conversation into a failure
 * and converts a found one with UIConversation.translate.
 */
package com.mivanix.partner.rongcould;

import com.mivanix.partner.bean.IMMessageBean;
import com.mivanix.partner.callback.BllCallBack;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class IMUtil {

    /**
     * Hands the caller's SDK callback to RongIM unchanged and asks only for PRIVATE conversations,
     * so group or system conversations never appear in the result.
     */
    public static void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callBack) {
        RongIM.getInstance().getConversationList(callBack, Conversation.ConversationType.PRIVATE);
    }

    /**
     * The Boolean from RongIM is forwarded as-is, so a false result still arrives through
     * onSuccess rather than onFailure.
     */
    public static void deleteConversation(String targetId, final BllCallBack<Boolean> callBack) {
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                callBack.onSuccess(null, aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callBack.onFailure(errorCode.getMessage());
            }
        });
    }

    public static void setConversationToTop(String targetId, boolean top, final BllCallBack<Boolean> callBack) {
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, targetId, top, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                callBack.onSuccess(null, aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callBack.onFailure(errorCode.getMessage());
            }
        });
    }

    /**
     * Goes through RongIMClient rather than RongIM and counts unread messages of PRIVATE
     * conversations only.
     */
    public static void getUnReadCount(final BllCallBack<Integer> callBack) {
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                callBack.onSuccess(null, integer);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callBack.onFailure(errorCode.getMessage());
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Unlike the other wrappers, a null callback is allowed here: both branches check it and
     * silently drop the result.
     */
    public static void getConversation(String targetId, final BllCallBack<IMMessageBean> callBack) {
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (callBack != null) {
                    if (conversation != null) {
                        callBack.onSuccess(null, UIConversation.translate(conversation));
                    } else {
                        callBack.onFailure("未找到该用户");
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callBack != null) {
                    callBack.onFailure(errorCode.getMessage());
                }
            }
        });
    }
}
