/*
 * Holds a single MonitorMsgID string as a JSIntentData payload. The accessors write and read the
 * capitalised field directly, and it is null until set.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

/**
 *名动态详情
 */
public class UserDynamicIntentbean implements JSIntentData {

    private String MonitorMsgID;

    public String getMonitorMsgID() {
        return MonitorMsgID;
    }

    public void setMonitorMsgID(String monitorMsgID) {
        MonitorMsgID = monitorMsgID;
    }
}
