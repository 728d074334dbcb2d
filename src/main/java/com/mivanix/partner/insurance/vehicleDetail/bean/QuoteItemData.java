/*
 * Holds one cell of the price comparison grid: its text, an item type returned through
 * MultiItemEntity so a multi-type adapter can choose the cell's layout, and a span size. The full
 * constructor sets all three at once.
 */
package com.mivanix.partner.insurance.vehicleDetail.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the price comparison grid.
 */
public class QuoteItemData implements MultiItemEntity {
    private String content;
    private int itemType;
    private int spanSize;

    public QuoteItemData() {
    }

    /**
     * Sets all three fields in one call with no checks; spanSize is stored exactly as given.
     */
    public QuoteItemData(String content, int itemType, int spanSize) {
        this.content = content;
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
