/*
 * Wraps a page of used-car orders: a pay-order flag, a tips string and the list of UsedCarBusiness
 * entries, each read and written through plain accessors.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

public class UsedCarBusinessListBean {
    /**
     * hasPayOrderFlag : 1
     * usedCarOrderList : []
     */

    private int hasPayOrderFlag;
    private String payOrderTips;

    public int getHasPayOrderFlag() {
        return hasPayOrderFlag;
    }

    public void setHasPayOrderFlag(int hasPayOrderFlag) {
        this.hasPayOrderFlag = hasPayOrderFlag;
    }

    public String getPayOrderTips() {
        return payOrderTips;
    }

    public void setPayOrderTips(String payOrderTips) {
        this.payOrderTips = payOrderTips;
    }

    /**
     * Returns null until setUsedCarOrderList has been called.
     */
    public List<UsedCarBusiness> getUsedCarOrderList() {
        return usedCarOrderList;
    }

    public void setUsedCarOrderList(List<UsedCarBusiness> usedCarOrderList) {
        this.usedCarOrderList = usedCarOrderList;
    }

    /**
     * Declared after the accessors, which is legal, and it starts as null like any object field.
     */
    private List<UsedCarBusiness> usedCarOrderList;
}
