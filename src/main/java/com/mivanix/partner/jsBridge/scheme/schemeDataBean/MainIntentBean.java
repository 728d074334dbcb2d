/*
 * Carries a tab_index string as a JSIntentData payload, alongside five public string constants
 * that name tabs.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class MainIntentBean implements JSIntentData {
    public static final String INTENT_REPORT = "report";
    public static final String INTENT_COMMUNITY = "community";
    public static final String INTENT_MY = "my";
    public static final String INTENT_CUSTOMER = "customer";
    public static final String INTENT_TALK = "talk";

    private String tab_index;

    public String getTab_index() {
        return tab_index;
    }

    /**
     * Stores any string unchanged, including null. Nothing here matches it against the INTENT_
     * constants.
     */
    public void setTab_index(String tab_index) {
        this.tab_index = tab_index;
    }
}
