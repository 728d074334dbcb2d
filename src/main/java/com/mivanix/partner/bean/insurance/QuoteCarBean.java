/*
 * Describes one vehicle model with display text, a value and a type, plus a selection flag. The
 * flag starts false and changes only through setSelect; the underscore field names are kept as
 * they stand in the getter and setter names.
 */
package com.mivanix.partner.bean.insurance;

public class QuoteCarBean {
    private String model_display;
    private String model_value;
    private String model_type;
    private boolean isSelect = false;

    public String getModel_display() {
        return model_display;
    }

    public void setModel_display(String model_display) {
        this.model_display = model_display;
    }

    public String getModel_value() {
        return model_value;
    }

    public void setModel_value(String model_value) {
        this.model_value = model_value;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
