package com.mivanix.partner.bean.insurance;

import java.util.List;

/**
 * One page of the in-store vehicle list of a day, with the total count.
 */
public class AutoInsuranceBean {
    private int total;
    private List<AutoInsuranceItemBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AutoInsuranceItemBean> getItems() {
        return items;
    }

    public void setItems(List<AutoInsuranceItemBean> items) {
        this.items = items;
    }
}
