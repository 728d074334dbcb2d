package com.mivanix.partner.common.bean.jsbridge;

/**
 * Toast request sent from the web page: the text and how long to show it (milliseconds, as a string).
 */
public class JSToastBean {
    private String msg;
    private String duration;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
