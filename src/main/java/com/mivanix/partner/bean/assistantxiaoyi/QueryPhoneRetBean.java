/*
 * Holds the reply of the call assistant's caller-phone query. It records whether the query
 * succeeded and a description, an id of a third-party app, a title, the caller phone both as a
 * number and as shown text, and a clid string.
 */
package com.mivanix.partner.bean.assistantxiaoyi;

/**
 * Reply of the call assistant's caller-phone query.
 */
public class QueryPhoneRetBean {

    /**
     * Primitive boolean that defaults to false, so a reply that never sets it reads as a failure.
     */
    private boolean success;
    private String description;
    /**
     * Primitive int, so an absent value reads as 0.
     */
    private int thirdAppId;
    private String title;
    private String callerPhone;
    private String callerPhoneShow;
    /**
     * Its accessors are getyPhoneClid and setyPhoneClid, which keep the lower-case y of the field
     * name.
     */
    private String yPhoneClid;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(int thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCallerPhone() {
        return callerPhone;
    }

    public void setCallerPhone(String callerPhone) {
        this.callerPhone = callerPhone;
    }

    public String getCallerPhoneShow() {
        return callerPhoneShow;
    }

    public void setCallerPhoneShow(String callerPhoneShow) {
        this.callerPhoneShow = callerPhoneShow;
    }

    public String getyPhoneClid() {
        return yPhoneClid;
    }

    public void setyPhoneClid(String yPhoneClid) {
        this.yPhoneClid = yPhoneClid;
    }
}
