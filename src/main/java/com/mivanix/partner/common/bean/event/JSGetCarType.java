/*
 * Wraps one car-type payload as an untyped Object that is set at construction and can be replaced
 * later; no parsing or checking happens here.
 */
package com.mivanix.partner.common.bean.event;

public class JSGetCarType {
    private Object carType;

    public JSGetCarType(Object carType){
        this.carType = carType;
    }

    public Object getCarType() {
        return carType;
    }

    public void setCarType(Object carType) {
        this.carType = carType;
    }
}
