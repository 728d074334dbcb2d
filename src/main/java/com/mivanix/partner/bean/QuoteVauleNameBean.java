/*
 * Represents one selectable option, a Value string paired with a Name, and fills both option lists
 * of QuoteVendorBean.
 */
package com.mivanix.partner.bean;

public class QuoteVauleNameBean {

    /**
     * Value and Name start null; only IsDefault has an initial value.
     */
    private String Value;
    private String Name;
    /**
     * 默认是否选中 0：不选中，1：选中
     */
    private int IsDefault = 0;

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }
}
