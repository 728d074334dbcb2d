/*
 * Carries two independent values in one reply: a signature string, and an int flag that reads 0
 * until it is set.
 */
package com.mivanix.partner.bean;

/**
 * 视频上传签名；isbind 为是否已绑定（1 已绑定）。
 */
public class VideoSignBean {
    private String Signature;
    private int isbind;

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public int getIsbind() {
        return isbind;
    }

    public void setIsbind(int isbind) {
        this.isbind = isbind;
    }
}
