/*
 * Holds one day's results: a date string, four counts and that day's AutoInsuranceItemBean
 * entries, each with a plain getter and setter. The counts are stored as given; nothing here
 * checks that they agree with the size or content of the item list.
 */
package com.mivanix.partner.bean.insurance;

import java.util.List;

/**
 * 车险 日统计结果
 */
public class InstoreCarInDayBean {
    private String date;
    private int renewalCount;
    private int totalCount;
    private int notDistinguishCount;
    private int filteredCount;
    /**
     * Null until set; no getter here guards against null or an empty list.
     */
    private List<AutoInsuranceItemBean> items;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRenewalCount() {
        return renewalCount;
    }

    public void setRenewalCount(int renewalCount) {
        this.renewalCount = renewalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getNotDistinguishCount() {
        return notDistinguishCount;
    }

    public void setNotDistinguishCount(int notDistinguishCount) {
        this.notDistinguishCount = notDistinguishCount;
    }

    public int getFilteredCount() {
        return filteredCount;
    }

    public void setFilteredCount(int filteredCount) {
        this.filteredCount = filteredCount;
    }

    public List<AutoInsuranceItemBean> getItems() {
        return items;
    }

    public void setItems(List<AutoInsuranceItemBean> items) {
        this.items = items;
    }
}
