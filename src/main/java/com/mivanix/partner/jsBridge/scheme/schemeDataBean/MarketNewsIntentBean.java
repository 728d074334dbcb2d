package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

/**
 * Category of the news list, from a scheme's JSON data.
 */
public class MarketNewsIntentBean implements JSIntentData {
    private String categoryid;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }
}
