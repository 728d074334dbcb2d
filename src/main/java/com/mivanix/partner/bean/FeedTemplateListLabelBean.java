/*
 * Holds one label of the feed template list as an integer id and a display name, each with a plain
 * getter and setter.
 */
package com.mivanix.partner.bean;

/**
 * A label (tab) of the feed template list.
 */
public class FeedTemplateListLabelBean {
    private int labelId;
    private String labelName;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
