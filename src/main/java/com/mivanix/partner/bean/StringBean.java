package com.mivanix.partner.bean;

/**
 * Edited text sent back by the edit screens, with the tag (the id of the edited view) it belongs to.
 */
public class StringBean {

    private int tag;
    private String content;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
