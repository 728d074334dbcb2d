package com.mivanix.partner.bean.usedcar;

/**
 * Why a used car was refused: a tip line and the reason.
 */
public class UsedCarRefuseRetBean {

    private String tip;
    private String reason;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
