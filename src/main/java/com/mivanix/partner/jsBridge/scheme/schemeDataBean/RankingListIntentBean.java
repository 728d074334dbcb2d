/*
 * Mutable holder of three string parameters for the ranking list, typed as JSIntentData. querydate
 * and type are stored as raw strings with no parsing or allowed-value check, and each field reads
 * null until assigned.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

/**
 * Date, user and type of the ranking list, from a scheme's JSON data.
 */
public class RankingListIntentBean implements JSIntentData {
    private String querydate;
    private String userid;
    private String type;

    public String getQuerydate() {
        return querydate;
    }

    public void setQuerydate(String querydate) {
        this.querydate = querydate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
