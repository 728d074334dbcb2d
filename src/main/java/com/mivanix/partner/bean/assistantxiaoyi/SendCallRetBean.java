/*
 * Holds the reply of the call assistant's send-call request as a success flag, which is false
 * until set, and a description string.
 */
package com.mivanix.partner.bean.assistantxiaoyi;

/**
 * Reply of the call assistant's send-call request.
 */
public class SendCallRetBean {

    private boolean success;
    private String description;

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
}
