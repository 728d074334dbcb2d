/*
 * Holds one row of a vehicle's history list and exposes itemType through MultiItemEntity, so a
 * multi-type adapter can choose a layout for the row. The two-argument constructor builds a header
 * row from a title and a type. Operation rows get their time, type name and content through the
 * setters.
 */
package com.mivanix.partner.insurance.vehicleDetail.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One operation of a vehicle's history, or (item types 0 and 1) a date header.
 */
public class VDHistoryItemData implements MultiItemEntity {
    private String title;
    /**
     * Per the class comment, 0 and 1 mark date headers and other values mark operations; nothing
     * here enforces that.
     */
    private int itemType;
    private String createTime;
    private String opTypeName;
    private String opContent;

    public VDHistoryItemData() {
    }

    /**
     * Sets only the title and type; createTime, opTypeName and opContent stay null, so code
     * binding a header row must not read them.
     */
    public VDHistoryItemData(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOpTypeName() {
        return opTypeName;
    }

    public void setOpTypeName(String opTypeName) {
        this.opTypeName = opTypeName;
    }

    public String getOpContent() {
        return opContent;
    }

    public void setOpContent(String opContent) {
        this.opContent = opContent;
    }
}
