/*
 * Pairs a title string with a value string, with no logic beyond plain getters and setters.
 */
package com.mivanix.partner.bean;

public class TitleValueBean {
    private String Title;
    private String Value;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
