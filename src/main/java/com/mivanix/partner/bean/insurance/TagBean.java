package com.mivanix.partner.bean.insurance;

/**
 * A tab of the in-store list: its name, the value sent as filter, and the count.
 */
public class TagBean {
    private String tagName;
    private int tagValue;
    private int number;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagValue() {
        return tagValue;
    }

    public void setTagValue(int tagValue) {
        this.tagValue = tagValue;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
