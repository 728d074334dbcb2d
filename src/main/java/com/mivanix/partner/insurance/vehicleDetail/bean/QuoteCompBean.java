/*
 * Wraps one list of QuoteDetailBean items, stored and returned as given, and null until set.
 */
package com.mivanix.partner.insurance.vehicleDetail.bean;

import java.util.List;

public class QuoteCompBean {

    private List<QuoteDetailBean> items;

    public void setItems(List<QuoteDetailBean> items) {
        this.items = items;
    }

    public List<QuoteDetailBean> getItems() {
        return items;
    }
}
