/*
 * Copies state from one IMConversation into the other, always writing into the second argument.
 * mergeConversation copies last-message data, the pin flag and the unread count, and clears the
 * delete flag when the last-message time differs. updateServiceInfo copies customer profile fields
 * and moves the last-message time only forward. If no exception stops it first, it clears the
 * delete flag. In both methods, the source field is copied only when a MessageHelper check accepts
 * it.
 */
package com.meldelix.engine.db.conversion;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.rongcould.MessageHelper;

/**
 * 更新会话工具类
 */
public class ConversationUpdater {
    /**
     * 合并会话信息
     */
    public static void mergeConversation(IMConversation fromConversation,IMConversation toConversation){
        // If either side is null, the merge does nothing.
        if(fromConversation==null||toConversation==null){
            return;
        }
        //判断时间是否一致确定是不是需要打开会话
        if(!java.util.Objects.equals(fromConversation.getLastLeadCreateTime(), toConversation.getLastLeadCreateTime())){
            // Objects.equals also covers null times: null on both sides counts as equal and leaves
            // the delete flag alone, while null on one side only clears it.
            toConversation.setIsDelete(false);
        }
        toConversation.setIsTop(fromConversation.getIsTop());
        toConversation.setLastLeadMsg(fromConversation.getLastLeadMsg());
        toConversation.setLastLeadObjectName(fromConversation.getLastLeadObjectName());
        toConversation.setUnreadMessageCount(fromConversation.getUnreadMessageCount());
        toConversation.setLastLeadSentStatus(fromConversation.getLastLeadSentStatus());
        toConversation.setLastLeadCreateTime(fromConversation.getLastLeadCreateTime());
        toConversation.setLastLeadMessageDirection(fromConversation.getLastLeadMessageDirection());
        toConversation.setLastLeadMsgId(fromConversation.getLastLeadMsgId());
        toConversation.setLastLeadMsgUId(fromConversation.getLastLeadMsgUId());
        // The source is overwritten only when MessageHelper.isCustomSource accepts the incoming
        // source; otherwise the target keeps its own.
        if(MessageHelper.isCustomSource(fromConversation.getSource()))
            toConversation.setSource(fromConversation.getSource());
    }
    /**
     * 更新客户信息到会话
     */
    public static void updateServiceInfo(IMConversation fromConversation, IMConversation toConversation) {
        // Any exception, including one from a null argument, is caught and logged. Fields set
        // before the failure stay changed, and the later ones are skipped.
        try {
            toConversation.setCustomerNickName(fromConversation.getCustomerNickName());
            Logger.d("修改了customerNickName " + " IMConversationUtil " + " serviceMessageUpdate()："+fromConversation.getCustomerNickName());
            toConversation.setCustomerCardName(fromConversation.getCustomerCardName());
            toConversation.setCustomerPortraitUrl(fromConversation.getCustomerPortraitUrl());
            toConversation.setCustomerPhone(fromConversation.getCustomerPhone());
            toConversation.setCustomerCardPhone(fromConversation.getCustomerCardPhone());
            toConversation.setIsCreateCard(fromConversation.getIsCreateCard());
            toConversation.setModifyTime(fromConversation.getModifyTime());
            toConversation.setCreateTime(fromConversation.getCreateTime());
            toConversation.setUnreadMessageCount(fromConversation.getUnreadMessageCount());
            //判断最后一条消息的时间，较新的才更新
            if (!CommonUtils.isEmpty(fromConversation.getLastLeadCreateTime())
                    && !CommonUtils.isEmpty(toConversation.getLastLeadCreateTime())) {
                // The time only moves forward: when both times are non-empty and the incoming one
                // compares greater, it is copied. An empty time on either side leaves the target
                // time unchanged.
                if (fromConversation.getLastLeadCreateTime().compareTo(toConversation.getLastLeadCreateTime()) > 0) {
                    toConversation.setLastLeadCreateTime(fromConversation.getLastLeadCreateTime());
                }
            }
            // isSourceAllowed receives the current target source first and the incoming source
            // second.
            if (MessageHelper.isSourceAllowed(toConversation.getSource(), fromConversation.getSource()))
                toConversation.setSource(fromConversation.getSource());
            toConversation.setCustomerType(fromConversation.getCustomerType());
            // Runs after every other update, so any conversation that reaches this line is marked
            // not deleted.
            toConversation.setIsDelete(false);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }
}
