/*
 * Plain mutable holder of two string ids, typed as JSIntentData so it can go wherever scheme data
 * is expected. Nothing here checks the values, and each getter returns null until a value is
 * assigned.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

/**
 * Vehicle and request of the quote records, from a scheme's JSON data.
 */
public class InsuranceQuoteRecordIntentBean implements JSIntentData {
    private String vehicleId;
    private String requestId;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
