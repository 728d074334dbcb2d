package com.mivanix.partner.insurance.vehicleDetail.bean;

import java.util.List;

/**
 * One block of the price comparison: type 1 is the header (row 0 holds the companies), others a titled section; each row is a label and one value per company.
 */
public class QuoteDetailBean {
    private int type;
    private String title;
    private List<List<String>> quoteList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<List<String>> getQuoteList() {
        return quoteList;
    }

    public void setQuoteList(List<List<String>> quoteList) {
        this.quoteList = quoteList;
    }
}
