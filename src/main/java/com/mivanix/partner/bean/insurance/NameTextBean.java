package com.mivanix.partner.bean.insurance;

/**
 * A named text (a request field, or a labelled line of a vehicle).
 */
public class NameTextBean {
    private String name;
    private String text;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
