package com.mivanix.partner.homepage.homepage.bean.homepage;

import java.util.List;

/**
 * Tip line of the seller data block; the first detail's url is where a tap on the tip jumps.
 */
public class Tips {
    private String title;
    private List<TipsDetail> detail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TipsDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<TipsDetail> detail) {
        this.detail = detail;
    }
}
