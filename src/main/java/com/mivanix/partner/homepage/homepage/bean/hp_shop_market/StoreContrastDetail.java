/*
 * Pairs one lead metric title with the shop's average and the city's average for it, both as
 * floats.
 */
package com.mivanix.partner.homepage.homepage.bean.hp_shop_market;

public class StoreContrastDetail {
    /**
     * 线索指标
     */
    private String title;
    /**
     * 店内均值
     */
    private float value_own;
    /**
     * 城市均值
     */
    private float value_city;


    /**
     * The no-arg form leaves both values at 0.0f and the title null, to be filled through setters.
     */
    public StoreContrastDetail(){

    }
    /**
     * Argument order is own value, city value, then title, which differs from the field order.
     */
    public StoreContrastDetail(float value_own,float value_city,String title) {
        this.value_own=value_own;
        this.value_city=value_city;
        this.title=title;
    }

    public float getValue_own() {
        return value_own;
    }

    public void setValue_own(float value_own) {
        this.value_own = value_own;
    }

    public float getValue_city() {
        return value_city;
    }

    public void setValue_city(float value_city) {
        this.value_city = value_city;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
