package com.mivanix.partner.homepage.homepage.bean.hp_shop_leads;

/**
 * Leads handed to one consultant: name and count (the list comes sorted, largest first).
 */
public class LeadsDistribution {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
