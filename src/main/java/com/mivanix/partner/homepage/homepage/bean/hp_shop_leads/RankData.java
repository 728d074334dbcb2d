package com.mivanix.partner.homepage.homepage.bean.hp_shop_leads;

/**
 * One row of the leads ranking: title and value.
 */
public class RankData {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
