/*
 * Holds one plan option for sending: the same three field strings as InsuranceDataInfoSaveBean
 * plus an int tick for the no-deductible choice. An instance is made either empty or with all four
 * values at once.
 */
package com.mivanix.partner.bean.insurance;

/**
 * A plan option as the plan screen sends it, with its "no deductible" tick.
 */
public class InsurancePlanDataInfoSaveBean {
    private String fieldName;
    private String value;
    private String valueName;
    /**
     * An int tick, not a boolean; an instance made with the empty constructor leaves it at 0.
     */
    private int isSelected;

    /**
     * Declared by hand because the four-argument constructor removes the default one. Without it,
     * an empty instance could not be created.
     */
    public InsurancePlanDataInfoSaveBean() {
    }

    /**
     * Takes its arguments in the same order as the fields are declared.
     */
    public InsurancePlanDataInfoSaveBean(String fieldName, String value, String valueName, int isSelected) {
        this.fieldName = fieldName;
        this.value = value;
        this.valueName = valueName;
        this.isSelected = isSelected;
    }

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

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
