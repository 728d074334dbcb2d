package com.mivanix.partner.bean.insurance;

import java.io.Serializable;
import java.util.List;

/**
 * The form config of one screen and its version (kept in SpHelper between calls, which serializes it with what it holds).
 */
public class InsuranceConfigWrapBean implements Serializable {
    private int version;
    private List<InsuranceConfigBean> items;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<InsuranceConfigBean> getItems() {
        return items;
    }

    public void setItems(List<InsuranceConfigBean> items) {
        this.items = items;
    }
}
