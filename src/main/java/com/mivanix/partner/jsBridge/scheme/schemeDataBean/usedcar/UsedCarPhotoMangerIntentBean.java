package com.mivanix.partner.jsBridge.scheme.schemeDataBean.usedcar;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

/**
 * Transaction and source of the used-car photo manager, from a scheme's JSON data.
 */
public class UsedCarPhotoMangerIntentBean implements JSIntentData {
    private String transId;
    private String source;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
