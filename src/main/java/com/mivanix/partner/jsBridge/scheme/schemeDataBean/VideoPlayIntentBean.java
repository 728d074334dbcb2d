/*
 * Holds a videourl string as a JSIntentData payload. The field is public, so it can be set
 * directly or through the setter, with no checks either way.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class VideoPlayIntentBean implements JSIntentData {
    public String videourl;

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
