/*
 * Holds one red envelope record as plain state: the sender and account ids, title, source, order
 * coin amount, send and receive status, several times, the texts shown, and an advertising flag.
 * Each value is read and written through a matching getter and setter with no checks. The nested
 * RedEnvelopeState gathers the named receive-state numbers in one place.
 */
package com.mivanix.partner.bean;

/**
 * No constructor or initializer sets any field, so on a new object every int reads 0, every String
 * reads null and IsExistAd reads false until a setter is called.
 */
public class RedEnvelopeBean {

    /**
     * 红包id
     */
    private int RedEnvelopesID;
    /**
     * 易车销售id
     */
    private String YiCheSalesID;
    /**
     * 易车销售IMID
     */
    private int YiCheSalesIMID;
    /**
     * DAS销售id
     */
    private int DasAccountID;
    /**
     * DAS销售Name
     */
    private String DasAccountName;
    /**
     * DAS销售IMID
     */
    private int DasAccountIMID;

    private String Title;
    /**
     * 红包来源
     */
    private String Source;
    /**
     * 订单e币额度
     */
    private int OrderECoin;
    /**
     * 领取状态
     */
    private int ReceiveState;
    /**
     * 发送状态
     */
    private int SendState;
    /**
     * 发送时间
     */
    private String SendTime;
    /**
     * 截止时间
     */
    private String DeadlineTime;
    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * 0:有效,1:删除
     */
    private int IsValid;
    /**
     * 修改时间
     */
    private String ModifyTime;
    /**
     * 红包解开文案
     */
    private String GreetMessage;
    /**
     * 广告赠送文案1
     */
    private String ad_Message;
    private String da_url;
    /**
     * 是否存在广告
     */
    private boolean IsExistAd;

    /**
     * The is prefix is joined to the field name IsExistAd, which gives the doubled name
     * isIsExistAd; it returns the stored flag unchanged.
     */
    public boolean isIsExistAd() {
        return IsExistAd;
    }

    public void setIsExistAd(boolean isExistAd) {
        IsExistAd = isExistAd;
    }

    public String getGreetMessage() {
        return GreetMessage;
    }

    public void setGreetMessage(String greetMessage) {
        GreetMessage = greetMessage;
    }

    public int getRedEnvelopesID() {
        return RedEnvelopesID;
    }

    public void setRedEnvelopesID(int redEnvelopesID) {
        RedEnvelopesID = redEnvelopesID;
    }

    public String getYiCheSalesID() {
        return YiCheSalesID;
    }

    public void setYiCheSalesID(String yiCheSalesID) {
        YiCheSalesID = yiCheSalesID;
    }

    public int getYiCheSalesIMID() {
        return YiCheSalesIMID;
    }

    public void setYiCheSalesIMID(int yiCheSalesIMID) {
        YiCheSalesIMID = yiCheSalesIMID;
    }

    public int getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(int dasAccountID) {
        DasAccountID = dasAccountID;
    }

    public String getDasAccountName() {
        return DasAccountName;
    }

    public void setDasAccountName(String dasAccountName) {
        DasAccountName = dasAccountName;
    }

    public int getDasAccountIMID() {
        return DasAccountIMID;
    }

    public void setDasAccountIMID(int dasAccountIMID) {
        DasAccountIMID = dasAccountIMID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public int getOrderECoin() {
        return OrderECoin;
    }

    public void setOrderECoin(int orderECoin) {
        OrderECoin = orderECoin;
    }

    public int getReceiveState() {
        return ReceiveState;
    }

    public void setReceiveState(int receiveState) {
        ReceiveState = receiveState;
    }

    public int getSendState() {
        return SendState;
    }

    public void setSendState(int sendState) {
        SendState = sendState;
    }

    /**
     * SendTime, DeadlineTime, CreateTime and ModifyTime are plain strings: nothing in this class
     * parses or compares them, so their format is whatever the setter was given.
     */
    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getDeadlineTime() {
        return DeadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        DeadlineTime = deadlineTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    /**
     * IsValid is an int rather than a boolean, and numbers other than the two in its field comment
     * are stored and returned unchanged.
     */
    public int getIsValid() {
        return IsValid;
    }

    public void setIsValid(int isValid) {
        IsValid = isValid;
    }

    /**
     * Returns the same ad_Message field as getAd_Message, so a call to setAd_Message changes what
     * both getters return.
     */
    public String getActivityMessage() {
        return ad_Message;
    }

    public String getAd_Message() {
        return ad_Message;
    }

    public void setAd_Message(String ad_Message) {
        this.ad_Message = ad_Message;
    }

    public String getDa_url() {
        return da_url;
    }

    public void setDa_url(String da_url) {
        this.da_url = da_url;
    }

    /**
     * Fields declared in an annotation type are implicitly public static final, so these three are
     * compile-time constants that can be used as switch case labels; none of them equals 0, the
     * value an unset int field holds.
     */
    public @interface RedEnvelopeState {
        //过期
        int STATE_OVERDUE = 1;
        //已领
        int STATE_RECEIVE = 2;
        //未领
        int STATE_UNRECEIVED = 3;
    }

}
