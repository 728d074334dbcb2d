package com.mivanix.partner.bean.insurance;

/**
 * The answer of the insurance permission check: code 1 is allowed, desc tells why not.
 */
public class InsuAuthBean {
    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
