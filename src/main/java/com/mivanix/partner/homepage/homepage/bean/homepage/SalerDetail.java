/*
 * Holds three strings with plain getters and setters and no checks. A field never set stays null,
 * and the value is kept as text, so any formatting is left to the code that shows it.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

/**
 * One figure of the seller data block: value, unit and title.
 */
public class SalerDetail {
    private String title;
    private String value;
    private String unit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
