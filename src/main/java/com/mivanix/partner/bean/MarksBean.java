/*
 * A Serializable tag with a value, an id, a description, a checked state stored as an int, an
 * added flag, a type and a display text. isChecked and setChecked give a boolean view of the int
 * state, while getIsChecked and setIsChecked expose the raw int. isPartner tests the type against
 * TYPE_PARTNER.
 */
package com.mivanix.partner.bean;

import java.io.Serializable;

public class MarksBean implements Serializable{

    public static final int TYPE_PARTNER = 1;
    public static final int TYPE_CUSTOMER = 2;

    private String Value;
    /**
     * 1 为选中
     */
    private int IsChecked;
    private int id;
    private String Description;
    /**
     * 新增加的标签
     */
    private boolean isAdd;
    /**
     * 打开编辑页面的标签类型
     */
    private int Type;
    /**
     * 打开详情页面显示选中时
     */
    private String CheckedShowText;

    public MarksBean() {
    }

    /**
     * Type stays at the default 0, which matches neither TYPE_PARTNER nor TYPE_CUSTOMER, so
     * isPartner returns false.
     */
    public MarksBean(String description) {
        Description = description;
    }

    public MarksBean(int type, String description) {
        Description = description;
        Type = type;
    }

    public String getCheckedShowText() {
        return CheckedShowText;
    }

    public void setCheckedShowText(String checkedShowText) {
        CheckedShowText = checkedShowText;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public int getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(int IsChecked) {
        this.IsChecked = IsChecked;
    }

    /**
     * Only the exact value 1 counts as checked. 0, 2 or any other value returns false.
     */
    public boolean isChecked() {
        return IsChecked == 1;
    }

    public void setChecked(boolean checked) {
        // Writes 1 for true and 0 for false, so this setter never produces any other value.
        IsChecked = checked ? 1 : 0;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * True only when Type is 1. TYPE_CUSTOMER (2) and an unset 0 both give false.
     */
    public boolean isPartner() {
        return Type == TYPE_PARTNER;
    }
}
