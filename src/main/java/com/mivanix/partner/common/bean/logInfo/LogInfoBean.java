/*
 * Holds one log entry: a fastjson JSONObject of params paired with a Long infoTIme. It can be
 * filled by the two-argument constructor or by the setters after the empty one, and it implements
 * Serializable.
 */
package com.mivanix.partner.common.bean.logInfo;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class LogInfoBean implements Serializable {
    private JSONObject params;
    private Long infoTIme;

    public LogInfoBean() {
    }

    /**
     * Stores both references as given, with no checks, so either may be null.
     */
    public LogInfoBean(JSONObject params, Long infoTIme) {
        this.params = params;
        this.infoTIme = infoTIme;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public Long getInfoTIme() {
        return infoTIme;
    }

    public void setInfoTIme(Long infoTIme) {
        this.infoTIme = infoTIme;
    }
}
