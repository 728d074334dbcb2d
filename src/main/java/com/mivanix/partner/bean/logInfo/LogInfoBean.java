/*
 * Pairs a fastjson JSONObject of parameters with the entry's time, stored as a boxed Long, in a
 * Serializable bean.
 */
package com.mivanix.partner.bean.logInfo;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 日志条目bean
 */
public class LogInfoBean implements Serializable {

    private JSONObject params;//参数

    /**
     * Boxed, so it stays null after the no-arg constructor; unboxing it to a long then throws
     * NullPointerException.
     */
    private Long infoTIme;//日志条目的时间

    public LogInfoBean() {
    }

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
