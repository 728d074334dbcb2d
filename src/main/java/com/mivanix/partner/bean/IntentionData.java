package com.mivanix.partner.bean;

import android.text.TextUtils;

public class IntentionData {
    private String value;
    /**
     * Format is level-days, for example "1级-30天" splits into level "1级" and day "30天".
     */
    private String PotentialLevelOption;// 意向级别的拼接组合  1级-30天
    private String itemLevel;//意向级别
    private String itemDay;//回访天数
    private boolean isSelect = false;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    public void setPotentialLevelOption(String potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;
        // For an empty value the old itemLevel and itemDay are kept.
        if(TextUtils.isEmpty( potentialLevelOption)){
            return;
        }
        // A value without "-" leaves the level and day unchanged. With only a trailing "-", as in
        // "1级-", the day is set to an empty string.
        if(potentialLevelOption.contains("-")){
            String[] split = potentialLevelOption.split("-", -1);
            this.setItemLevel(split[0]);
            this.setItemDay(split[1]);
        }

    }

    public String getItemLevel() {
        return itemLevel;
    }

    private void setItemLevel(String itemLevel) {
        this.itemLevel = itemLevel;
    }

    public String getItemDay() {
        return itemDay;
    }

    private void setItemDay(String itemDay) {
        this.itemDay = itemDay;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
