package com.mivanix.partner.bean;

/**
 * One personal label as the label endpoints return it: its id, its text and whether it is chosen
 * (1 for chosen).
 */
public class LableMarkBean {

    private int labelId;
    private String content;
    private int isChosed;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsChosed() {
        return isChosed;
    }

    public void setIsChosed(int isChosed) {
        this.isChosed = isChosed;
    }
}
