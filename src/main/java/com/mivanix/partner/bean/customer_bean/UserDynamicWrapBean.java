/*
 * Wraps a titled list of UserDynamicBean entries under a MonitorMsgID. Each entry also has its own
 * MonitorMsgID, and nothing here keeps the two equal.
 */
package com.mivanix.partner.bean.customer_bean;

import java.util.List;

public class UserDynamicWrapBean {

    private String MonitorMsgID;
    private String Title;
    private List<UserDynamicBean> UserDynamic;

    public String getMonitorMsgID() {
        return MonitorMsgID;
    }

    public void setMonitorMsgID(String monitorMsgID) {
        MonitorMsgID = monitorMsgID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public List<UserDynamicBean> getUserDynamic() {
        return UserDynamic;
    }

    public void setUserDynamic(List<UserDynamicBean> userDynamic) {
        UserDynamic = userDynamic;
    }
}
