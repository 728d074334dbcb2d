package com.mivanix.partner.homepage.homepage.bean.homepage;

/**
 * Jump target of a tip.
 */
public class TipsDetail {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
