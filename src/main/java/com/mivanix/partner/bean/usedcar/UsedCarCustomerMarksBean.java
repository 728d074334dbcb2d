/*
 * Describes one selectable mark with a description, a value, a numeric type and a checked state,
 * and it is Serializable so it can be passed as one object. The checked state lives in the single
 * int IsChecked. It is exposed both raw, through getIsChecked and setIsChecked, and as a boolean,
 * through isChecked and setChecked, and both pairs read and write that same field.
 */
package com.mivanix.partner.bean.usedcar;

import java.io.Serializable;

public class UsedCarCustomerMarksBean implements Serializable {

    /**
     * These are the values for Type. isPartner tests only against TYPE_PARTNER, so TYPE_CUSTOMER
     * and any other value read as not partner.
     */
    public static final int TYPE_PARTNER = 1;
    public static final int TYPE_CUSTOMER = 2;

    private boolean isAdd;
    private int id;
    private String Description;
    private String Value;
    private int Type;
    private String CheckedShowText;

    public UsedCarCustomerMarksBean() {
    }

    /**
     * This constructor leaves Type at its default 0, which matches neither constant.
     */
    public UsedCarCustomerMarksBean(String description) {
        this.Description = description;
    }

    public UsedCarCustomerMarksBean(int type, String description) {
        this.Description = description;
        this.Type = type;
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

    public void setDescription(String description) {
        Description = description;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public int getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(int isChecked) {
        IsChecked = isChecked;
    }

    private int IsChecked;

    public boolean isChecked(){
        // Only exactly 1 counts as checked, so 0, 2 or any other stored value gives false.
        return IsChecked == 1;
    }

    public void setChecked(boolean checked){
        // This writes back only 1 or 0, so after this call isChecked agrees with the argument.
        this.IsChecked = checked ? 1 : 0;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isPartner(){
        return Type == TYPE_PARTNER;
    }
}
