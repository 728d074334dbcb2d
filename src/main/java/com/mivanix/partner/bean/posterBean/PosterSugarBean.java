/*
 * Describes one category entry with id, name, order, count, icon URL and link URL, all kept as
 * strings behind plain accessors.
 */
package com.mivanix.partner.bean.posterBean;

public class PosterSugarBean {
    private String CategoryId;
    private String CategoryName;
    /**
     * OrderNum and Num are strings, so sorting or counting by them needs a parse first; compared
     * as text, "10" sorts before "9".
     */
    private String OrderNum;
    private String Num;
    private String IconUrl;
    private String LinkUrl;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }
}
