/*
 * Carries a priceRecordId string and an array of company ids as a JSIntentData payload. The
 * accessors do no copying or checks.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class InsuranceQuoteCompIntentBean implements JSIntentData {
    private String priceRecordId;
    private String[] companyIdList;

    public String getPriceRecordId() {
        return priceRecordId;
    }

    public void setPriceRecordId(String priceRecordId) {
        this.priceRecordId = priceRecordId;
    }

    public String[] getCompanyIdList() {
        return companyIdList;
    }

    /**
     * Stores the array reference itself. Later changes to the caller's array show through
     * getCompanyIdList, and null is kept as is.
     */
    public void setCompanyIdList(String[] companyIdList) {
        this.companyIdList = companyIdList;
    }
}
