/*
 * Holds a single liveID string as a JSIntentData payload. The getter and setter pass it through
 * unchanged, and it is null until set.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

/**
 *随心播直播详情页
 */
public class LiveDetailsIntentBean implements JSIntentData {

    //视频ID
    private String liveID;

    public String getLiveID() {
        return liveID;
    }

    public void setLiveID(String liveID) {
        this.liveID = liveID;
    }
}
