/*
 * Holds one entry of a customer's activity feed: the card and customer identity, a message and its
 * monitor IDs, browse and order counts, and a creation time, each behind a plain getter and
 * setter.
 */
package com.mivanix.partner.bean.customer_bean;

/**
 * 用户行为动态
 */
public class UserDynamicBean {

    private String CardInfoID;
    private String CustomerName;
    private String CustomerPhone;
    private String CustomerPhoneCode;
    /**
     * MsgContent is stored as received; no formatting or length limit is applied.
     */
    private String MsgContent;
    private String MonitorMsgCardID;
    private String MonitorMsgID;
    /**
     * Both counts are Strings, so a caller must parse them before comparing or adding and handle
     * null or non-numeric text; compared as strings, "10" sorts before "9".
     */
    private String BrowseCount;
    private String OrderCount;
    /**
     * CreateTime is plain text with no parsing, so ordering entries by it is string ordering
     * unless the caller parses it.
     */
    private String CreateTime;

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public String getMonitorMsgCardID() {
        return MonitorMsgCardID;
    }

    public void setMonitorMsgCardID(String monitorMsgCardID) {
        MonitorMsgCardID = monitorMsgCardID;
    }

    public String getMonitorMsgID() {
        return MonitorMsgID;
    }

    public void setMonitorMsgID(String monitorMsgID) {
        MonitorMsgID = monitorMsgID;
    }

    public String getBrowseCount() {
        return BrowseCount;
    }

    public void setBrowseCount(String browseCount) {
        BrowseCount = browseCount;
    }

    public String getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(String orderCount) {
        OrderCount = orderCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCustomerPhoneCode() {
        return CustomerPhoneCode;
    }

    public void setCustomerPhoneCode(String customerPhoneCode) {
        CustomerPhoneCode = customerPhoneCode;
    }
}
