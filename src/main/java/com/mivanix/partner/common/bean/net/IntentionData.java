package com.mivanix.partner.common.bean.net;

import android.text.TextUtils;

/**
 * One intention option; setting PotentialLevelOption also derives itemLevel and itemDay from it.
 */
public class IntentionData {
    private String value;
    private String PotentialLevelOption;
    private String itemLevel;
    private String itemDay;

    /**
     * Selection flag, false until setSelect is called.
     */
    private boolean isSelect;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    /**
     * The raw option is always stored; level and day change only when the text contains a dash.
     */
    public void setPotentialLevelOption(String potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;

        // For example "A-7" gives level "A" and day "7". With more dashes, only the first two
        // pieces are used. A value of "A-" gives level "A" and an empty day. Without a dash,
        // earlier level and day values stay as
        // they were.
        if (!TextUtils.isEmpty(potentialLevelOption) && potentialLevelOption.contains("-")) {
            String[] itemLevelAndItemDay = potentialLevelOption.split("-", -1);
            setItemLevel(itemLevelAndItemDay[0]);
            setItemDay(itemLevelAndItemDay[1]);
        }
    }

    public String getItemLevel() {
        return itemLevel;
    }

    /**
     * Private so that level and day are only ever set from PotentialLevelOption.
     */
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
