package com.mivanix.partner.bean.yicheinformation;

/**
 * One news category tab: the text shown and the value sent as the category id.
 */
public class CatrgoryBean {

    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
