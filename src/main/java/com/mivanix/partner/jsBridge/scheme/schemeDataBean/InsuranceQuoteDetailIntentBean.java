/*
 * Carries dvehicleId and priceRecordId as a JSIntentData payload. The accessors are plain reads
 * and writes with no checks, and a field that is never set stays null.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class InsuranceQuoteDetailIntentBean implements JSIntentData {
    private String dvehicleId;
    private String priceRecordId;

    public String getPriceRecordId() {
        return priceRecordId;
    }

    public void setPriceRecordId(String priceRecordId) {
        this.priceRecordId = priceRecordId;
    }

    public String getDvehicleId() {
        return dvehicleId;
    }

    public void setDvehicleId(String dvehicleId) {
        this.dvehicleId = dvehicleId;
    }
}
