/*
 * Holds one state-history entry of a used car: its creation time, a state title and a longer state
 * text, all as strings with plain accessors.
 */
package com.mivanix.partner.bean.usedcar;

/**
 * One entry of a used car's state history.
 */
public class StateRecordsBean {

    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String createTime;
    private String stateTitle;
    private String stateText;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStateTitle() {
        return stateTitle;
    }

    public void setStateTitle(String stateTitle) {
        this.stateTitle = stateTitle;
    }

    public String getStateText() {
        return stateText;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }
}
