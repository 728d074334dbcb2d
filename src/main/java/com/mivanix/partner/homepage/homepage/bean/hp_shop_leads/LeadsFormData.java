/*
 * Holds one progress item of a round as four strings: title, value, rate and colour. Each is
 * stored exactly as a setter receives it and returned unchanged, with no parsing or checks.
 */
package com.mivanix.partner.homepage.homepage.bean.hp_shop_leads;

/**
 * One round progress item: title, value, rate as a fraction ("0.35") and colour ("#RRGGBB").
 */
public class LeadsFormData {
    private String title;
    private String value;
    private String rate;
    /**
     * Nothing here checks the "#RRGGBB" form, so a malformed colour only fails where a reader
     * parses it.
     */
    private String color;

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

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
