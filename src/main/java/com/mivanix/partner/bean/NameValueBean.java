package com.mivanix.partner.bean;

/**
 * A filter choice: its shown name and the value sent.
 */
public class NameValueBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
