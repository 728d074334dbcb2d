/*
 * Holds a car source id string as a JSIntentData bean, read and written only through its getter
 * and setter.
 */
package com.mivanix.partner.homepage.yichecollege.scheme.bean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class CarSourceIntentData implements JSIntentData {

    /**
     * CarSourceID : 车源id
     */

    private String carSourceId;

    public String getCarSourceId() {
        return carSourceId;
    }

    public void setCarSourceId(String carSourceId) {
        this.carSourceId = carSourceId;
    }
}
