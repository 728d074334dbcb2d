/*
 * Carries the data for sending SMS messages: the mobile number, the lead or customer it belongs
 * to, its dealer, the sending user and the list of messages, all through plain getters and setters
 * with no checks.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class SMSBean {

    //手机号
    private String Mobile;
    //线索id或者客户id
    private String LeadId;
    //线索类型或者客户类型
    private String LeadType;
    //经销商id
    private String DealerId;
    //当前发送的用户Id
    private String UserId;
    //短信列表
    private List<SMSItemBean> SmsList;


    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadType() {
        return LeadType;
    }

    public void setLeadType(String leadType) {
        LeadType = leadType;
    }

    public String getDealerId() {
        return DealerId;
    }

    public void setDealerId(String dealerId) {
        DealerId = dealerId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public List<SMSItemBean> getSmsList() {
        return SmsList;
    }

    /**
     * The list reference is stored as passed, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setSmsList(List<SMSItemBean> smsList) {
        SmsList = smsList;
    }
}
