/*
 * Groups sale reports under one key: ResultGroupKey names the group and SalesResultList holds its
 * SalesResult items, both stored and returned exactly as set.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class SalesResultListBean {
    private String ResultGroupKey;
    private List<SalesResult> SalesResultList;

    public String getResultGroupKey() {
        return ResultGroupKey;
    }

    public void setResultGroupKey(String resultGroupKey) {
        ResultGroupKey = resultGroupKey;
    }

    public List<SalesResult> getSalesResultList() {
        return SalesResultList;
    }

    public void setSalesResultList(List<SalesResult> salesResultList) {
        SalesResultList = salesResultList;
    }
}
