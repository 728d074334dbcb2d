/*
 * Wraps a list of AutoInsuRecordItemBean rows under one items field, which stays null until set.
 */
package com.mivanix.partner.bean.insurance;

import java.util.List;

/**
 * 车险列表单次的数据
 */
public class AutoInsuRecordBean {
    private List<AutoInsuRecordItemBean> items;

    public List<AutoInsuRecordItemBean> getItems() {
        return items;
    }

    public void setItems(List<AutoInsuRecordItemBean> items) {
        this.items = items;
    }
}
