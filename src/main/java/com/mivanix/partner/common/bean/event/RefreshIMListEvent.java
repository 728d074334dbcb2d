/*
 * Carries a single refresh flag. The no-argument constructor leaves it false, and with no setter
 * it cannot change after construction.
 */
package com.mivanix.partner.common.bean.event;

public class RefreshIMListEvent {
    private boolean needRefresh;

    public RefreshIMListEvent() {
    }

    public RefreshIMListEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
