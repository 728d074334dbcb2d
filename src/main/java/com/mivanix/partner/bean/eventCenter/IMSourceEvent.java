/*
 * Holds one source id string; the no-argument constructor leaves it null, and nothing can set it
 * afterwards.
 */
package com.mivanix.partner.bean.eventCenter;

public class IMSourceEvent {
    private String sourceId;

    public IMSourceEvent() {
    }

    public IMSourceEvent(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
