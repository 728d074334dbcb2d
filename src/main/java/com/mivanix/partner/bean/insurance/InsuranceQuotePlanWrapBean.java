/*
 * Holds the quote plan as a title and a list of InsuranceQuotePlanBean groups. Each group holds
 * its own InsuranceConfigBean rows, which gives two levels: groups, then fields.
 */
package com.mivanix.partner.bean.insurance;

import java.util.List;

/**
 * The quote plan config: its title and groups.
 */
public class InsuranceQuotePlanWrapBean {
    private String title;
    private List<InsuranceQuotePlanBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<InsuranceQuotePlanBean> getItems() {
        return items;
    }

    public void setItems(List<InsuranceQuotePlanBean> items) {
        this.items = items;
    }
}
