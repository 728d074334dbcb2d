/*
 * Mutable holder of the sales page's parameters, typed as JSIntentData so it can stand wherever
 * scheme data is expected. The dates are kept as plain strings with no format check here, so any
 * reader has to parse them itself.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

/**
 * Account, date range and tab of the sales page, from a scheme's JSON data.
 */
public class MineSalesBean implements JSIntentData {
    private String accountId;
    private String startdate;
    private String enddate;
    /**
     * An int rather than a String, so it reads 0 when never assigned, while the String fields read
     * null.
     */
    private int selectIndex;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
