/*
 * Holds a single int isbind flag, which is 0 until set.
 */
package com.mivanix.partner.bean;

public class VideoWeiShiBean {
    private int isbind;

    public int getIsbind() {
        return isbind;
    }

    public void setIsbind(int isbind) {
        this.isbind = isbind;
    }
}
