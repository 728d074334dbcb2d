/*
 * Carries customer details as plain strings: a remark alone, or a name and phone pair, each set by
 * its own constructor. The quote price is the only field with a setter, so it is the only one that
 * can change after construction.
 */
package com.mivanix.partner.bean.eventCenter;

public class EventForCustomerCardDetail {

    private String customerPhone;
    private String customerName;
    private String quotePrice;
    private String customerRemark;

    public EventForCustomerCardDetail() {
    }

    public EventForCustomerCardDetail(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    /**
     * The arguments come name first, then phone, which is the reverse of the field order. Both are
     * strings, so swapping them at a call site still compiles.
     */
    public EventForCustomerCardDetail(String customerName, String customerPhone) {
        this.customerName = customerName;
        this.customerPhone = customerPhone;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(String quotePrice) {
        this.quotePrice = quotePrice;
    }
}
