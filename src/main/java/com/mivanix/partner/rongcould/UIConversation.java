package com.mivanix.partner.rongcould;

import android.text.Spannable;
import android.text.TextUtils;

import com.mivanix.partner.bean.IMMessageBean;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {

    public static IMMessageBean translate(Conversation conversation) {
        IMMessageBean conversationBean = newMsg(conversation.getTargetId(), conversation.getLatestMessage());

        conversationBean.setTop(conversation.isTop());
        conversationBean.setConversationTime(conversation.getSentTime());
        conversationBean.setUnReadMsgCount(conversation.getUnreadMessageCount());
        conversationBean.setSentStatus(conversation.getSentStatus());
        return conversationBean;
    }


    private static IMMessageBean newMsg(final String targetId, MessageContent messageContent) {

        IMMessageBean conversationBean = new IMMessageBean();
        conversationBean.setTargetId(targetId);

        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(targetId);

        if (sender == null) {
            conversationBean.setSenderName(targetId);
        } else {
            conversationBean.setSenderName(TextUtils.isEmpty(sender.getName()) ? sender.getUserId() : sender.getName());
            conversationBean.setSenderPortrait(sender.getPortraitUri() != null ? sender.getPortraitUri().toString() : null);
        }
        if (messageContent != null) {
            IContainerItemProvider.MessageProvider messageProvider = RongContext.getInstance().getMessageTemplate(messageContent.getClass());

            Spannable spanSummary = messageProvider.getContentSummary(messageContent);
            conversationBean.setSummary(spanSummary);
        }

        return conversationBean;
    }

    public static void refresh(IMMessageBean msg, UserInfo info) {
        msg.setSenderName(info.getName());
        msg.setSenderPortrait(info.getPortraitUri() != null ? info.getPortraitUri().toString() : null);
    }

    public static void post(UserInfo info) {
        EventBus.getDefault().post(info);
    }

}
