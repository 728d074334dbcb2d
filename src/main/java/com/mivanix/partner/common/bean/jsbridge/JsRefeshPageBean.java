/*
 * Holds one refresh-type code as a String, read and written through a getter and setter declared
 * above the field.
 */
package com.mivanix.partner.common.bean.jsbridge;

public class JsRefeshPageBean {
    public String getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(String refreshType) {
        this.refreshType = refreshType;
    }

    private String refreshType;//1刷新 2关闭
}
