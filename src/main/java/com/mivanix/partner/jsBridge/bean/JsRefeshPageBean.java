/*
 * Holds a single refresh-type string through a plain getter and setter.
 */
package com.mivanix.partner.jsBridge.bean;

public class JsRefeshPageBean {
    private String refreshType;// 页面刷新类型

    public String getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(String refreshType) {
        this.refreshType = refreshType;
    }
}
