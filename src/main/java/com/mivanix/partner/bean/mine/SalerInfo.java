package com.mivanix.partner.bean.mine;

import java.util.List;

/**
 * The salesperson's years in sales (ageSetting, a number as text) and the texts of the labels
 * chosen for them.
 */
public class SalerInfo {

    private String ageSetting;
    private List<String> contentList;

    public String getAgeSetting() {
        return ageSetting;
    }

    public void setAgeSetting(String ageSetting) {
        this.ageSetting = ageSetting;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }
}
