/*
 * Wraps a single car source id kept as a String.
 */
package com.mivanix.partner.bean.usedcar;

public class CarSourceIdBean {
    private String carSourceId;

    public String getCarSourceId() {
        return carSourceId;
    }

    public void setCarSourceId(String carSourceId) {
        this.carSourceId = carSourceId;
    }
}
