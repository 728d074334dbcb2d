/*
 * Holds one stored value of a vehicle's form field: the field name shared with
 * InsuranceConfigBean, the raw value, the text shown for it, and an edit flag.
 */
package com.mivanix.partner.bean.insurance;

/**
 * A stored value of one form field of a vehicle.
 */
public class InsuranceDataInfoBean {
    private String fieldName;
    private String value;
    private String valueName;
    /**
     * An int flag that reads 0 when the data omits it.
     */
    private int isEdit;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }
}
