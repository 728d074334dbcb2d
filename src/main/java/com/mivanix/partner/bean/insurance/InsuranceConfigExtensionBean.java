package com.mivanix.partner.bean.insurance;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * One option of a config row (a picker entry or a province); the picker shows its valueName.
 */
public class InsuranceConfigExtensionBean implements IPickerViewData, Serializable {
    private String value;
    private String valueName;
    private boolean select;

    @Override
    public String getPickerViewText() {
        return valueName;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
