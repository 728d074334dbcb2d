/*
 * Holds one pushed message record plus two groups of type-code constants. The record fields are
 * text, set and read through plain accessors with no checks, so null passes straight through.
 */
package com.mivanix.partner.bean;

public class PushMessageBean {
    private String messagePushId;

    /**
     * These constants are static but not final, so any code can reassign them at run time and
     * every later comparison sees the new value. They are Strings, so compare them with equals,
     * since == tests identity.
     */
    public static String MSG_TYPE_BUSINESS = "1";
    public static String MSG_TYPE_NOTICE = "2";
    public static String MSG_TYPE_COMMIUNITY = "4";
    public static String MSG_TYPE_SHORT_VIDEO = "109";
    public static String MSG_TYPE_MY_FEED = "108";
    /**
     * Codes in this group overlap the group above: "1", "2" and "4" each appear in both. A code
     * alone therefore does not say which constant it matches, so compare it only against the group
     * meant for the field being read.
     */
    public static String NEWS = "1";
    public static String CONCERNSPRICE = "8";
    public static String CUSTOMER = "2";
    public static String TRANSFERRECEIVE = "3";
    public static String TRANSFERPEOPLE = "4";
    public static String NEEDDEALT = "5";
    public static String NOTICE = "6";
    public static String SYSTEMMESSAGE = "7";
    public static String COMMUNITY = "9";
    public static String DYNAMIC = "10";

    /**
     * Separate from MsgType below; the two are set and read independently.
     */
    private String msgTypeID;


    public String getMessagePushId() {
        return messagePushId;
    }

    public void setMessagePushId(String messagePushId) {
        this.messagePushId = messagePushId;
    }


    public String getMsgTypeID() {
        return msgTypeID;
    }

    public void setMsgTypeID(String msgTypeID) {
        this.msgTypeID = msgTypeID;
    }

    /**
     * The setters for these fields take parameters with the same names as the fields, so this. is
     * required to reach each field.
     */
    private String MsgRecID;
    private String MsgTypeIcon;
    private String MsgType;
    private String MsgTypeName;
    /**
     * Text, not boolean, so read-state checks are string comparisons and must allow for null.
     */
    private String MsgReadStatus;
    private String MsgContent;
    private String MsgAddTime;
    private String MsgTitle;
    /**
     * Kept as a single String; any structure inside it is left for the caller to parse.
     */
    private String MsgParaData;

    public String getMsgRecID() {
        return MsgRecID;
    }

    public void setMsgRecID(String MsgRecID) {
        this.MsgRecID = MsgRecID;
    }

    public String getMsgTypeIcon() {
        return MsgTypeIcon;
    }

    public void setMsgTypeIcon(String MsgTypeIcon) {
        this.MsgTypeIcon = MsgTypeIcon;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String MsgType) {
        this.MsgType = MsgType;
    }

    public String getMsgTypeName() {
        return MsgTypeName;
    }

    public void setMsgTypeName(String MsgTypeName) {
        this.MsgTypeName = MsgTypeName;
    }

    public String getMsgReadStatus() {
        return MsgReadStatus;
    }

    public void setMsgReadStatus(String MsgReadStatus) {
        this.MsgReadStatus = MsgReadStatus;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public String getMsgAddTime() {
        return MsgAddTime;
    }

    public void setMsgAddTime(String MsgAddTime) {
        this.MsgAddTime = MsgAddTime;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public void setMsgTitle(String MsgTitle) {
        this.MsgTitle = MsgTitle;
    }

    public String getMsgParaData() {
        return MsgParaData;
    }

    public void setMsgParaData(String MsgParaData) {
        this.MsgParaData = MsgParaData;
    }


}
