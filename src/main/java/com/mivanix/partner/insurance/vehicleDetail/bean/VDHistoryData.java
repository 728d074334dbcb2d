/*
 * Wraps one list of VDHistoryItemData items, stored and returned as given, and null until set.
 */
package com.mivanix.partner.insurance.vehicleDetail.bean;

import java.util.List;

public class VDHistoryData {
    private List<VDHistoryItemData> items;

    public List<VDHistoryItemData> getItems() {
        return items;
    }

    public void setItems(List<VDHistoryItemData> items) {
        this.items = items;
    }
}
