package com.mivanix.partner.homepage.yichecollege.scheme.bean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

/**
 * Holds where the send-feed page was opened from, parsed from a scheme's JSON data.
 */
public class SendTheFeedBean2 implements JSIntentData {

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
