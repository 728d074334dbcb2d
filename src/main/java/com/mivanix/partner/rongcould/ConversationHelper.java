/*
 * Converts IM SDK conversation and user objects into the app's IMConversation database model and
 * into UserInfo, and publishes user info on the SDK's event bus. toIMConversation first calls
 * buildIMConversation to set the target id, display name, portrait and last-message preview. It
 * then copies the top flag, sent time, unread count, object name, send status and latest message
 * id from the SDK conversation. Preview text and hasContentSummary both use the message template
 * that RongContext registers for the content's class. refreshConversation later overwrites the
 * name and portrait on an existing model.
 */
package com.mivanix.partner.rongcould;

import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class ConversationHelper {

    public static void postUserInfoEvent(UserInfo userInfo) {
        // Goes to the SDK's default EventBus, so any subscriber registered for UserInfo events
        // receives it.
        EventBus.getDefault().post(userInfo);
    }

    public static UserInfo toUserInfo(UserBean userBean) {
        // The key is the IM user id turned into a string. getIm() must be non-null. An empty or
        // null head image source gives a null portrait instead of parsing an empty Uri.
        return new UserInfo(String.valueOf(userBean.getIm().getIMUserId()), userBean.getUserName(),
                TextUtils.isEmpty(userBean.getHeadimgsrc()) ? null : Uri.parse(userBean.getHeadimgsrc()));
    }

    public static IMConversation toIMConversation(Conversation conversation) {
        IMConversation imConversation = buildIMConversation(conversation.getTargetId(), conversation.getLatestMessage());
        imConversation.setIsTop(conversation.isTop());
        // The millisecond sent time is stored as a string formatted by DateUtils, not as a number.
        imConversation.setLastLeadCreateTime(DateUtils.formatDateTimeMillis(conversation.getSentTime()));
        imConversation.setUnreadMessageCount(conversation.getUnreadMessageCount());
        imConversation.setLastLeadObjectName(conversation.getObjectName());
        // getSentStatus() must be non-null here, and only its integer value is stored.
        imConversation.setLastLeadSentStatus(conversation.getSentStatus().getValue());
        imConversation.setLastLeadMsgId(conversation.getLatestMessageId());
        return imConversation;
    }

    private static IMConversation buildIMConversation(String targetId, MessageContent messageContent) {
        IMConversation imConversation = new IMConversation();
        imConversation.setIMID(targetId);
        // The cache can return null when this user's info has not been loaded yet. The target id
        // then stands in as the nickname, and the portrait stays unset.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (userInfo == null) {
            imConversation.setCustomerNickName(targetId);
        } else {
            // An empty name falls back to the user id. For example, id "123" with an empty name is
            // shown as "123".
            imConversation.setCustomerNickName(TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUserId() : userInfo.getName());
            Logger.d("修改了customerNickName  UIConversation  newConversationMsg()：" + (TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUserId() : userInfo.getName()));
            imConversation.setCustomerPortraitUrl(userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : null);
        }
        if (messageContent != null) {
            MessageContent content = messageContent;
            // A null summary from the template leaves the last-message text unset rather than
            // storing an empty string.
            Spannable spannable = RongContext.getInstance().getMessageTemplate(messageContent.getClass()).getContentSummary(RongContext.getInstance(), content);
            if (spannable != null) {
                imConversation.setLastLeadMsg(spannable.toString());
            }
        }
        return imConversation;
    }


    public static void refreshConversation(IMConversation imConversation, UserInfo info) {
        // Unlike buildIMConversation, there is no fallback to the user id, so an empty name is
        // stored as is. info must be non-null.
        imConversation.setCustomerNickName(info.getName());
        Logger.d("修改了customerNickName  UIConversation  refresh()：" + info.getName());
        imConversation.setCustomerPortraitUrl(info.getPortraitUri() != null ? info.getPortraitUri().toString() : null);
    }

    public static boolean hasContentSummary(Conversation conversation) {
        MessageContent content = conversation.getLatestMessage();
        if (content == null) {
            return false;
        }
        MessageContent messageContent = content;
        Spannable spannable = RongContext.getInstance().getMessageTemplate(content.getClass()).getContentSummary(RongContext.getInstance(), messageContent);
        // True only when a latest message exists and its template summary is non-null and not
        // empty by CommonUtils.isEmpty.
        return spannable != null && !CommonUtils.isEmpty(spannable.toString());
    }

}
