/*
 * Holds one live comment as three strings: its id, the sender's shown name and the comment text.
 */
package com.mivanix.partner.bean.live;

/**
 * 直播评论（弹幕）
 */
public class LiveComment {

    /**
     * Kept as a String, so the id is not parsed as a number here.
     */
    private String barrageId;
    private String showName;
    private String text;

    public String getBarrageId() {
        return barrageId;
    }

    public void setBarrageId(String barrageId) {
        this.barrageId = barrageId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
