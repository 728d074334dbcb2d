/*
 * Holds the fields of one notice summary: the recipient's IM id, a type icon and type codes, the
 * unread count, and the last message's text and send time. Every field is a String, including the
 * unread count. The accessors store and return values without change.
 */
package com.mivanix.partner.bean.imbean;

public class IMNoticeMessage {
    private String MsgRecipientIMID;
    private String MsgTypeIcon;
    private String MsgTypeLogic;
    private String MsgTypeNameLogic;
    private String UnReadCount;
    private String LastMsgContent;
    private String LastMsgSendTime;

    public String getMsgRecipientIMID() {
        return MsgRecipientIMID;
    }

    public void setMsgRecipientIMID(String msgRecipientIMID) {
        MsgRecipientIMID = msgRecipientIMID;
    }

    public String getMsgTypeIcon() {
        return MsgTypeIcon;
    }

    public void setMsgTypeIcon(String msgTypeIcon) {
        MsgTypeIcon = msgTypeIcon;
    }

    public String getMsgTypeLogic() {
        return MsgTypeLogic;
    }

    public void setMsgTypeLogic(String msgTypeLogic) {
        MsgTypeLogic = msgTypeLogic;
    }

    public String getMsgTypeNameLogic() {
        return MsgTypeNameLogic;
    }

    public void setMsgTypeNameLogic(String msgTypeNameLogic) {
        MsgTypeNameLogic = msgTypeNameLogic;
    }

    public String getUnReadCount() {
        // Returned as the stored String. Callers that need a number must parse it and handle null,
        // which is the value when it was never set.
        return UnReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        UnReadCount = unReadCount;
    }

    public String getLastMsgContent() {
        return LastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        LastMsgContent = lastMsgContent;
    }

    public String getLastMsgSendTime() {
        return LastMsgSendTime;
    }

    public void setLastMsgSendTime(String lastMsgSendTime) {
        LastMsgSendTime = lastMsgSendTime;
    }
}
