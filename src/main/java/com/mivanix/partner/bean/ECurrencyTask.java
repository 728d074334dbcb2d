/*
 * Top-level coin task data: the current coin count as a string and a list of ECurrencyTaskGroup,
 * each holding its own titled list of tasks; the list is null until set.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class ECurrencyTask {

    private String ECoinNum;
    private List<ECurrencyTaskGroup> EcoinTaskBaseModels;

    public String getECoinNum() {
        return ECoinNum;
    }

    public void setECoinNum(String ECoinNum) {
        this.ECoinNum = ECoinNum;
    }

    public List<ECurrencyTaskGroup> getEcoinTaskBaseModels() {
        return EcoinTaskBaseModels;
    }

    public void setEcoinTaskBaseModels(List<ECurrencyTaskGroup> EcoinTaskBaseModels) {
        this.EcoinTaskBaseModels = EcoinTaskBaseModels;
    }
}
