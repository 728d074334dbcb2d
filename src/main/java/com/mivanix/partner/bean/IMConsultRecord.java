/*
 * Plain holder for one IM consultation entry: a customer clue ID, a lead creation time and a
 * content text, all strings with no checks or parsing.
 */
package com.mivanix.partner.bean;

public class IMConsultRecord {

    public void setCustomerClueID(String customerClueID){
        CustomerClueID=customerClueID;
    }

    public void setLeadCreateTime(String leadCreateTime){
        LeadCreateTime=leadCreateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomerClueID(){
        return CustomerClueID;
    }

    public String getLeadCreateTime(){
        return LeadCreateTime;
    }

    public String getContent() {
        return content;
    }

    private String CustomerClueID;
    private String LeadCreateTime;
    private String content;
}
