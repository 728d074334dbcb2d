package com.mivanix.partner.bean.insurance;

import java.util.List;

/**
 * One group of the quote plan (a titled block of options).
 */
public class InsuranceQuotePlanBean {
    private String name;
    private List<InsuranceConfigBean> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<InsuranceConfigBean> getItems() {
        return items;
    }

    public void setItems(List<InsuranceConfigBean> items) {
        this.items = items;
    }
}
