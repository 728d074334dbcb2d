package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

/**
 * Vehicle of the insurance vehicle page, from a scheme's JSON data.
 */
public class InsuranceVehicleDetailIntentBean implements JSIntentData {
    private String vehicleId;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
