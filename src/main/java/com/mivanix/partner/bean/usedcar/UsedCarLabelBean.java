/*
 * Holds the text and the two colours of one label as plain strings. The colour values are stored
 * as given, with no parsing or checking, so whatever draws the label must handle null or badly
 * formatted values.
 */
package com.mivanix.partner.bean.usedcar;

public class UsedCarLabelBean {

    private String labelText;
    private String labelWordColor;
    private String labelBackGroundColor;

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getLabelWordColor() {
        return labelWordColor;
    }

    public void setLabelWordColor(String labelWordColor) {
        this.labelWordColor = labelWordColor;
    }

    public String getLabelBackGroundColor() {
        return labelBackGroundColor;
    }

    public void setLabelBackGroundColor(String labelBackGroundColor) {
        this.labelBackGroundColor = labelBackGroundColor;
    }
}
