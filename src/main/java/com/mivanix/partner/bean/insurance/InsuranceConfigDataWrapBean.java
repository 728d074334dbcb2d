/*
 * Wraps a list of InsuranceDataInfoBean entries under one items field, which stays null until set.
 */
package com.mivanix.partner.bean.insurance;

import java.util.List;

public class InsuranceConfigDataWrapBean {
    private List<InsuranceDataInfoBean> items;

    public List<InsuranceDataInfoBean> getItems() {
        return items;
    }

    public void setItems(List<InsuranceDataInfoBean> items) {
        this.items = items;
    }
}
