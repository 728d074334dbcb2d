/*
 * Holds one form field as the backend configures it, together with what the user has entered into
 * it. The same type number is returned as the list item type, so one multi-type adapter from
 * BaseRecyclerViewAdapterHelper can pick each row's layout from it. Both this class and its nested
 * MpObject implement Serializable, so Java serialization can write out a whole field, including
 * its option list and its optional no-deductible choice, as long as the list it holds is
 * serializable too.
 */
package com.mivanix.partner.bean.insurance;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One field of the search, quote or plan form as the backend configures it; type picks the row kind (and the adapter's item type), value/valueName hold what was entered.
 */
public class InsuranceConfigBean implements MultiItemEntity, Serializable {
    private String fieldName;
    private String name;
    /**
     * Also returned by getItemType, so changing it changes the row kind the adapter asks for. It
     * reads 0 when the parsed data leaves it unset.
     */
    private int type;
    private String value;
    private String valueName;
    private String defaultValue;
    private String dataType;
    private String unit;
    /**
     * isEdit, required and isSpecialShow are int flags, not booleans. Each reads 0 when the data
     * omits it, so a missing flag looks the same as a zero.
     */
    private int isEdit;
    private int required;
    private int isSpecialShow;
    /**
     * Null until set. Its elements implement Serializable, so serializing this bean carries the
     * options along with it.
     */
    private List<InsuranceConfigExtensionBean> extensionObject;
    /**
     * Stays null unless the data carries a no-deductible option for this row.
     */
    private MpObject mpObject;

    /**
     * The MultiItemEntity hook. Returning type lets one adapter hold rows of several layouts,
     * keyed by this number.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getIsSpecialShow() {
        return isSpecialShow;
    }

    public void setIsSpecialShow(int isSpecialShow) {
        this.isSpecialShow = isSpecialShow;
    }

    public List<InsuranceConfigExtensionBean> getExtensionObject() {
        return extensionObject;
    }

    public void setExtensionObject(List<InsuranceConfigExtensionBean> extensionObject) {
        this.extensionObject = extensionObject;
    }

    public MpObject getMpObject() {
        return mpObject;
    }

    public void setMpObject(MpObject mpObject) {
        this.mpObject = mpObject;
    }

    /**
     * The "no deductible" option that a plan row may carry: its label and whether it is ticked.
     */
    public static class MpObject implements Serializable {
        private String name;
        /**
         * An int tick rather than a boolean; it reads 0 until set.
         */
        private int isSelected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }
    }
}
