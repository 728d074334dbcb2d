package com.mivanix.partner.common.bean.jsbridge;

/**
 * Sent by the video page when its input box opens or closes: isshow "0" shows the video again, "1" makes room for the keyboard.
 */
public class JSVideoShowKeyboardBean {
    private String isshow;

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }
}
