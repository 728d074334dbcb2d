package com.meldelix.engine.db.DBModel;

import android.text.TextUtils;

import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.rongcould.MessageHelper;

import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 用户会话表
 */
public class IMConversation  {

    /**
     * IMID is a String key that holds the Rong target id (see obtain).
     */
    private String IMID;                            //主键id
    private String CustomerCardName;                //用户名
    private String CustomerNickName;                //昵称
    private String CustomerCardPhone;               //手机短号码
    private String CustomerPhone;                   //手机号
    private String CustomerPortraitUrl;             //头像
    private int IsCreateCard;                       //是否是顾客电话获取的名片
    private String LastLeadCreateTime;              //最后线索的创建时间
    private String ModifyTime;                      //修改时间  更新最新消息
    private String CreateTime;                      //创建时间
    /**
     * Starts as "0" (lead) rather than null, so a new row reads as a lead until it is set.
     */
    private String CustomerType = "0";              //客户类型  0.线索 10.客户
    private int CustomerGender;                     //性别
    private int CustomerFriendsState;               //备注状态默认0 0：未备注 1：公海线索 2:私人线索(线索) 10：客户
    private int UnreadMessageCount;                 //未读数
    private boolean IsTop;                          //是否置顶
    private String LastLeadMsg;                     //最后线索消息
    private String LastLeadObjectName;              //最后线索消息类型
    private int LastLeadSentStatus;                 //最后线索消息发送状态
    private int LastLeadMsgId;                      //最后线索消息id
    private String LastLeadMsgUId;                  //最后线索消息uid
    private int LastLeadMessageDirection;           //最后消息方向
    private String Source;                          //线索渠道
    /**
     * update and refreshRongMsg set this back to false, so a deleted conversation reappears once
     * new activity merges in.
     */
    private boolean isDelete;                       //是否是删除的用户,用户删除用户时,此表要不要保留聊天记录,只是数据

    public IMConversation() {
    }

    public IMConversation(String IMID, String customerCardName, String customerNickName, String customerCardPhone, String customerPhone, String customerPortraitUrl, int isCreateCard, String lastLeadCreateTime, String modifyTime, String createTime, String customerType, int customerGender, int customerFriendsState, int unreadMessageCount, boolean isTop, String lastLeadMsg, String lastLeadObjectName, int lastLeadSentStatus, int lastLeadMsgId, String lastLeadMsgUId, int lastLeadMessageDirection, String source, boolean isDelete) {
        this.IMID = IMID;
        this.CustomerCardName = customerCardName;
        this.CustomerNickName = customerNickName;
        this.CustomerCardPhone = customerCardPhone;
        this.CustomerPhone = customerPhone;
        this.CustomerPortraitUrl = customerPortraitUrl;
        this.IsCreateCard = isCreateCard;
        this.LastLeadCreateTime = lastLeadCreateTime;
        this.ModifyTime = modifyTime;
        this.CreateTime = createTime;
        this.CustomerType = customerType;
        this.CustomerGender = customerGender;
        this.CustomerFriendsState = customerFriendsState;
        this.UnreadMessageCount = unreadMessageCount;
        this.IsTop = isTop;
        this.LastLeadMsg = lastLeadMsg;
        this.LastLeadObjectName = lastLeadObjectName;
        this.LastLeadSentStatus = lastLeadSentStatus;
        this.LastLeadMsgId = lastLeadMsgId;
        this.LastLeadMsgUId = lastLeadMsgUId;
        this.LastLeadMessageDirection = lastLeadMessageDirection;
        this.Source = source;
        this.isDelete = isDelete;
    }

    public String getIMID() {
        return IMID;
    }

    public void setIMID(String IMID) {
        this.IMID = IMID;
    }

    public String getCustomerCardName() {
        return CustomerCardName;
    }

    public void setCustomerCardName(String customerCardName) {
        CustomerCardName = customerCardName;
    }

    public String getCustomerNickName() {
        return CustomerNickName;
    }

    public void setCustomerNickName(String customerNickName) {
        CustomerNickName = customerNickName;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getCustomerPortraitUrl() {
        return CustomerPortraitUrl;
    }

    public void setCustomerPortraitUrl(String customerPortraitUrl) {
        CustomerPortraitUrl = customerPortraitUrl;
    }

    public int getIsCreateCard() {
        return IsCreateCard;
    }

    public void setIsCreateCard(int isCreateCard) {
        IsCreateCard = isCreateCard;
    }

    public String getLastLeadCreateTime() {
        return LastLeadCreateTime;
    }

    public void setLastLeadCreateTime(String lastLeadCreateTime) {
        LastLeadCreateTime = lastLeadCreateTime;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }

    public int getCustomerGender() {
        return CustomerGender;
    }

    public void setCustomerGender(int customerGender) {
        CustomerGender = customerGender;
    }

    public int getCustomerFriendsState() {
        return CustomerFriendsState;
    }

    public void setCustomerFriendsState(int customerFriendsState) {
        CustomerFriendsState = customerFriendsState;
    }

    public int getUnreadMessageCount() {
        return UnreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        UnreadMessageCount = unreadMessageCount;
    }

    public boolean getIsTop() {
        return IsTop;
    }

    public void setIsTop(boolean isTop) {
        IsTop = isTop;
    }

    public String getLastLeadMsg() {
        return LastLeadMsg;
    }

    public void setLastLeadMsg(String lastLeadMsg) {
        LastLeadMsg = lastLeadMsg;
    }

    public String getLastLeadObjectName() {
        return LastLeadObjectName;
    }

    public void setLastLeadObjectName(String lastLeadObjectName) {
        LastLeadObjectName = lastLeadObjectName;
    }

    public int getLastLeadSentStatus() {
        return LastLeadSentStatus;
    }

    public void setLastLeadSentStatus(int lastLeadSentStatus) {
        LastLeadSentStatus = lastLeadSentStatus;
    }

    public int getLastLeadMsgId() {
        return LastLeadMsgId;
    }

    public void setLastLeadMsgId(int lastLeadMsgId) {
        LastLeadMsgId = lastLeadMsgId;
    }

    public int getLastLeadMessageDirection() {
        return LastLeadMessageDirection;
    }

    public void setLastLeadMessageDirection(int lastLeadMessageDirection) {
        LastLeadMessageDirection = lastLeadMessageDirection;
    }

    /**
     * 融云消息的更新规则(融云消息, 接收+发送 中的会话信息)
     *
     * @param update
     * @param isAdd  为true时累加未读数，否则直接替换
     */
    public void update(IMConversation update, boolean isAdd) {
        // Takes the last-message fields and the top flag from the incoming conversation; name,
        // phone, portrait and Source stay as they are.
        setLastLeadMsg(update.getLastLeadMsg());
        if (isAdd) {
            // Adds counts, e.g. 3 stored plus 2 incoming gives 5. Without isAdd the incoming count
            // replaces the stored one.
            setUnreadMessageCount(getUnreadMessageCount() + update.getUnreadMessageCount());
        } else {
            setUnreadMessageCount(update.getUnreadMessageCount());
        }
        setLastLeadSentStatus(update.getLastLeadSentStatus());
        setIsTop(update.getIsTop());
        setLastLeadObjectName(update.getLastLeadObjectName());
        setLastLeadMsgUId(update.getLastLeadMsgUId());
        setLastLeadMsgId(update.getLastLeadMsgId());
        setLastLeadMessageDirection(update.getLastLeadMessageDirection());
        // Any merge brings back a conversation that was marked deleted.
        setIsDelete(false);
    }


    /**
     * Refreshes profile fields and ModifyTime only; unread count and last message stay unchanged.
     */
    public void refreshRongMsg(IMConversation update) {
        setCustomerCardName(update.getCustomerCardName());
        setCustomerNickName(update.getCustomerNickName());
        setCustomerCardPhone(update.getCustomerCardPhone());
        setCustomerPhone(update.getCustomerPhone());
        setCustomerPortraitUrl(update.getCustomerPortraitUrl());
        setIsCreateCard(update.getIsCreateCard());
        setModifyTime(update.getModifyTime());

        // Source changes only when MessageHelper allows moving from the current value to the new
        // one, so a preferred channel is not overwritten.
        if (MessageHelper.isSourceAllowed(this.Source, update.getSource())) {
            setSource(update.getSource());//需要最新的渠道
        }

        setIsDelete(false);
    }

    /**
     * Unlike the Rong refresh, this replaces the unread count and last message, and leaves Source,
     * ModifyTime and isDelete unchanged.
     */
    public void refreshNoticeMsg(IMConversation update) {
        setCustomerCardName(update.getCustomerCardName());
        setCustomerNickName(update.getCustomerNickName());
        setCustomerCardPhone(update.getCustomerCardPhone());
        setCustomerPhone(update.getCustomerPhone());
        setCustomerPortraitUrl(update.getCustomerPortraitUrl());
        setIsCreateCard(update.getIsCreateCard());
        setLastLeadCreateTime(update.getLastLeadCreateTime());
        setUnreadMessageCount(update.getUnreadMessageCount());
        setLastLeadMsg(update.getLastLeadMsg());
    }

    /**
     * Builds a fresh row from one message; returns null for a null message.
     */
    public static IMConversation obtain(Message message) {
        if (message == null)
            return null;
        IMConversation temp = new IMConversation();
        temp.setIMID(message.getTargetId());
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getTargetId());

        // With no cached user info, the target id doubles as the nickname and the portrait stays
        // null.
        if (userInfo == null) {
            temp.setCustomerNickName(message.getTargetId());
            Logger.d("\u4fee\u6539\u4e86customerNickName  IMConversation  obtain()\uff1a" + message.getTargetId());
        } else {
            // An empty display name falls back to the user id.
            temp.setCustomerNickName(TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUserId() : userInfo.getName());
            Logger.d("修改了customerNickName  IMConversation  obtain()：" + (TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUserId() : userInfo.getName()));
            temp.setCustomerPortraitUrl((userInfo.getPortraitUri() != null) ? userInfo.getPortraitUri().toString() : null);
        }
        // Message fields are set only when there is content; otherwise the row has only id and
        // profile data.
        if (message.getContent() != null) {
            temp.setLastLeadMsg(RongContext.getInstance().getMessageTemplate(message.getContent().getClass()).getContentSummary(RongContext.getInstance(), message.getContent()).toString());
            // Always starts at 1 for any message with content, sent or received, unlike
            // update(Message), which counts only received counted messages.
            temp.setUnreadMessageCount(1);
            temp.setLastLeadCreateTime(DateUtils.formatDateTimeMillis(message.getSentTime()));
            // getSentStatus and getMessageDirection must be non-null here, or this throws.
            temp.setLastLeadSentStatus(message.getSentStatus().getValue());
            temp.setLastLeadMessageDirection(message.getMessageDirection().getValue());
            temp.setLastLeadMsgId(message.getMessageId());
            temp.setLastLeadMsgUId(message.getUId());
            temp.setLastLeadObjectName(message.getObjectName());
            // Source is taken from the message extra only when it is a custom source; otherwise it
            // stays null.
            if (MessageHelper.isCustomSource(MessageHelper.getMessageExtra(message.getContent()))) {
                temp.setSource(MessageHelper.getMessageExtra(message.getContent()));
            }
        }
        return temp;
    }

    /**
     * Merges one new message into this row. A null message or a message without content changes
     * nothing, not even isDelete.
     */
    public void update(Message message) {
        if (message == null)
            return;
        if (message.getContent() != null) {
            this.LastLeadMsg = RongContext.getInstance().getMessageTemplate(message.getContent().getClass()).getContentSummary(RongContext.getInstance(), message.getContent()).toString();
            //只有带计数标记的接收消息才增加未读数
            boolean hasUnreadMessageFlag = false;
            MessageTag messageTag = message.getContent().getClass().getAnnotation(MessageTag.class);
            // Only received messages whose MessageTag flag has the ISCOUNTED bit raise the unread
            // count; sent messages and uncounted types leave it as it is.
            if (messageTag != null && ((messageTag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) && message.getMessageDirection().equals(Message.MessageDirection.RECEIVE))
                hasUnreadMessageFlag = true;
            // e.g. 4 unread plus one counted received message gives 5.
            this.UnreadMessageCount = hasUnreadMessageFlag ? UnreadMessageCount + 1 : UnreadMessageCount;
            this.LastLeadCreateTime = DateUtils.formatDateTimeMillis(message.getSentTime());
            this.LastLeadSentStatus = message.getSentStatus().getValue();
            this.LastLeadMessageDirection = message.getMessageDirection().getValue();
            this.LastLeadMsgId = message.getMessageId();
            this.LastLeadMsgUId = message.getUId();
            this.LastLeadObjectName = message.getObjectName();
            // An existing Source is kept unless the new extra is a custom source.
            if (MessageHelper.isCustomSource(MessageHelper.getMessageExtra(message.getContent()))) {
                this.Source = MessageHelper.getMessageExtra(message.getContent());
            }
            setIsDelete(false);
        }
    }


    public String getLastLeadMsgUId() {
        return LastLeadMsgUId;
    }

    public void setLastLeadMsgUId(String lastLeadMsgUId) {
        LastLeadMsgUId = lastLeadMsgUId;
    }

    public String getCustomerCardPhone() {
        return CustomerCardPhone;
    }

    public void setCustomerCardPhone(String customerCardPhone) {
        CustomerCardPhone = customerCardPhone;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean delete) {
        isDelete = delete;
    }
}
