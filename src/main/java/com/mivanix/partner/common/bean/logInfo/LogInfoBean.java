package com.mivanix.partner.common.bean.logInfo;

import com.alibaba.fastjson.d;

import java.io.Serializable;

/**
 * Holds one log entry: a parameter object of type d, which is kept as given, and a Long time value
 * that may be null.
 */
public class LogInfoBean implements Serializable {
    private d params;
    private Long infoTIme;

    public LogInfoBean() {
    }

    public LogInfoBean(d params, Long infoTIme) {
        this.params = params;
        this.infoTIme = infoTIme;
    }

    public d getParams() {
        return params;
    }

    public void setParams(d params) {
        this.params = params;
    }

    public Long getInfoTIme() {
        return infoTIme;
    }

    public void setInfoTIme(Long infoTIme) {
        this.infoTIme = infoTIme;
    }
}
