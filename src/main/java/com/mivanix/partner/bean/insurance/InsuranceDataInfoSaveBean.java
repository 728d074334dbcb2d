/*
 * Holds one field value for sending: the field's name, its raw value and the text shown for it. An
 * instance is made either empty, to be filled through setters, or in one call with the
 * three-argument constructor.
 */
package com.mivanix.partner.bean.insurance;

/**
 * A form field value as the search and quote screens send it.
 */
public class InsuranceDataInfoSaveBean {
    private String fieldName;
    private String value;
    private String valueName;

    /**
     * Declared by hand because adding the three-argument constructor removes the default one.
     * Without it, creating an empty instance and filling it through setters would not compile.
     */
    public InsuranceDataInfoSaveBean() {
    }

    public InsuranceDataInfoSaveBean(String fieldName, String value, String valueName) {
        this.fieldName = fieldName;
        this.value = value;
        this.valueName = valueName;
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
}
