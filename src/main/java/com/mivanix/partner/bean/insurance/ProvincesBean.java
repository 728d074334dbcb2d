package com.mivanix.partner.bean.insurance;

import java.io.Serializable;
import java.util.List;

/**
 * The plate provinces and their version (kept in SpHelper between calls, which serializes it with what it holds).
 */
public class ProvincesBean implements Serializable {
    private int version;
    private List<InsuranceConfigExtensionBean> items;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<InsuranceConfigExtensionBean> getItems() {
        return items;
    }

    public void setItems(List<InsuranceConfigExtensionBean> items) {
        this.items = items;
    }
}
