package com.mivanix.partner.homepage.homepage.datastatistics;

/**
 * One of the other figures of a salesperson: value, unit (may be null) and title.
 */
public class SalesOtherDataBean {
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
