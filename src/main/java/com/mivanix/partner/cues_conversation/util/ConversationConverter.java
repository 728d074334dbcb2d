/*
 * Turns IMNoticeMessage notices into IMConversation rows and classifies rows by their string
 * customer type. convertNoticeMessage remaps the notice's msgTypeLogic into a CustomerType code,
 * so isSpecialType, isTypeSix, isTypeSeven and isTypeEight can later test for the codes it set;
 * convertNoticeMessages applies it across a list. Both converters store their latest result in
 * static fields shared by all callers and replace them on each call.
 */
package com.mivanix.partner.cues_conversation.util;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.bean.PushMessageBean;
import com.mivanix.partner.bean.imbean.IMNoticeMessage;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ConversationConverter {

    /**
     * Holds the conversation built by the latest convertNoticeMessage call; it is only read to
     * return that result.
     */
    private static IMConversation currentConversation;
    private static List<IMConversation> conversationList;
    /**
     * 新居好友申请或好友接受邀请
     */
    public static boolean isSpecialType(IMConversation message) {
        if (null==message) {
            return false;
        }
        // Comparing from the constant side means a null customer type gives false instead of
        // throwing.
        if (CustomerType.TYPE_FOUR.equals(message.getCustomerType())
                || CustomerType.TYPE_FIVE.equals(message.getCustomerType())) {
            return true;
        }
        return false;
    }

    public static boolean isTypeInRange100To199(IMConversation message) {
        if (null==message) {
            return false;
        }
        // Example: "150" gives true, while "99" and "200" give false; a null or non-numeric type
        // lands in the NumberFormatException branch and gives false.
        int customerType = 0;
        try {
            customerType = Integer.parseInt(message.getCustomerType());
        } catch (NumberFormatException e) {
            Logger.d(" IM CustomerType cannot translate to int num");
            return false;
        } catch (Exception e) {
            return false;
        }
        if (customerType >= 100 && customerType <= 199) {
            return true;
        }
        return false;
    }

    /**
     * 我的动态
     */
    public static boolean isTypeSix(IMConversation message) {
        if (null==message) {
            return false;
        }
        if (CustomerType.TYPE_SIX.equals(message.getCustomerType())) {
            return true;
        }
        return false;
    }

    /**
     * 朋友圈评论消息
     */
    public static boolean isTypeSeven(IMConversation message) {
        if (null==message) {
            return false;
        }
        if (CustomerType.TYPE_SEVEN.equals(message.getCustomerType())) {
            return true;
        }
        return false;
    }

    /**
     * 短视频评论消息
     */
    public static boolean isTypeEight(IMConversation message) {
        if (null==message) {
            return false;
        }
        if (CustomerType.TYPE_EIGHT.equals(message.getCustomerType())) {
            return true;
        }
        return false;
    }

    //转换通知信息
    public static IMConversation convertNoticeMessage(IMNoticeMessage message) {
        // A new object is made on every call, even for a null message, so the result is never
        // null; a null message yields a conversation with no fields set.
        currentConversation = new IMConversation();
        if (null != message) {
            currentConversation.setIMID(message.getMsgRecipientIMID());
            currentConversation.setCustomerPortraitUrl(message.getMsgTypeIcon());
            // Card name and nickname both take the type name, so the row shows the same label
            // under either field.
            currentConversation.setCustomerCardName(message.getMsgTypeNameLogic());
            currentConversation.setCustomerNickName(message.getMsgTypeNameLogic());
            // Checks run in order and the first match wins: "1" becomes TYPE_FOUR ("4"), "2"
            // becomes "5", "4" becomes "6", and the two PushMessageBean constants become "7" and
            // "8".
            if ("1".equals(message.getMsgTypeLogic())) {//新居
                currentConversation.setCustomerType(CustomerType.TYPE_FOUR);
            } else if ("2".equals(message.getMsgTypeLogic())) {//已接受
                currentConversation.setCustomerType(CustomerType.TYPE_FIVE);
            } else if ("4".equals(message.getMsgTypeLogic())) {//我的动态
                currentConversation.setCustomerType(CustomerType.TYPE_SIX);
            } else if (PushMessageBean.MSG_TYPE_MY_FEED.equals(message.getMsgTypeLogic())) {//朋友圈
                currentConversation.setCustomerType(CustomerType.TYPE_SEVEN);
            } else if (PushMessageBean.MSG_TYPE_SHORT_VIDEO.equals(message.getMsgTypeLogic())) {//短视频
                currentConversation.setCustomerType(CustomerType.TYPE_EIGHT);
            } else {
                // Any other code is kept as it stands, e.g. "150", which isTypeInRange100To199
                // then accepts; an empty code becomes "0".
                currentConversation.setCustomerType(CommonUtils.isEmpty(message.getMsgTypeLogic()) ? "0" : message.getMsgTypeLogic());
            }
            // An empty unread count counts as 0; a non-numeric one makes Integer.parseInt throw
            // NumberFormatException out of this method.
            currentConversation.setUnreadMessageCount(Integer.parseInt(CommonUtils.isEmpty(message.getUnReadCount()) ? "0" : message.getUnReadCount()));
            currentConversation.setLastLeadMsg(message.getLastMsgContent());
            currentConversation.setLastLeadCreateTime(message.getLastMsgSendTime());
            // The list keeps rows created at the default time or later, newest first: a notice
            // stands at its latest message's time, and at the default time while it has none.
            currentConversation.setCreateTime(CommonUtils.isEmpty(message.getLastMsgSendTime()) ? ConversationDBUtil.DEFAULT_TIME : message.getLastMsgSendTime());
            // Every converted notice gets CREATE_CARD_FLAG, which is 1.
            currentConversation.setIsCreateCard(CustomerType.CREATE_CARD_FLAG);
        }
        return currentConversation;
    }

    public static List<IMConversation> convertNoticeMessages(List<IMNoticeMessage> messages) {
        // The list is rebuilt on each call, so input that CommonUtils.isListEmpty reports as empty
        // returns a new empty list.
        conversationList = new ArrayList<>();
        if (!CommonUtils.isListEmpty(messages)) {
            for (IMNoticeMessage message : messages) {
                // Each element, null included, adds exactly one row, since convertNoticeMessage
                // never returns null.
                conversationList.add(convertNoticeMessage(message));
            }
        }

        return conversationList;
    }

}
