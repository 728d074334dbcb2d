/*
 * Holds one consultation entry: a relation ID, a creation time string and the content text.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 咨询记录
 */
public class CuleConsultRecord {

    private String customerleadrelationid; //关联id
    private String leadcreatetime;  //创建时间
    private String content; //咨询内容

    public String getCustomerleadrelationid() {
        return customerleadrelationid;
    }

    public void setCustomerleadrelationid(String customerleadrelationid) {
        this.customerleadrelationid = customerleadrelationid;
    }

    public String getLeadcreatetime() {
        return leadcreatetime;
    }

    public void setLeadcreatetime(String leadcreatetime) {
        this.leadcreatetime = leadcreatetime;
    }

    /**
     * Returns "" when CommonUtils.isEmpty accepts the stored content, so display code receives a
     * string rather than the raw empty value; other text is returned unchanged.
     */
    public String getContent() {
        if (CommonUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
