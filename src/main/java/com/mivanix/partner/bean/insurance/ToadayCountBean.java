/*
 * Holds three TagBean fields, for renewal, reception and today's shop entries, each with a plain
 * getter and setter and each null until set; the class adds no logic of its own.
 */
package com.mivanix.partner.bean.insurance;

public class ToadayCountBean {
    private TagBean renewalCount;
    private TagBean receptionCount;
    private TagBean todayEnterShopCount;

    public TagBean getTodayEnterShopCount() {
        return todayEnterShopCount;
    }

    public void setTodayEnterShopCount(TagBean todayEnterShopCount) {
        this.todayEnterShopCount = todayEnterShopCount;
    }

    public TagBean getRenewalCount() {
        return renewalCount;
    }

    public void setRenewalCount(TagBean renewalCount) {
        this.renewalCount = renewalCount;
    }

    public TagBean getReceptionCount() {
        return receptionCount;
    }

    public void setReceptionCount(TagBean receptionCount) {
        this.receptionCount = receptionCount;
    }
}
