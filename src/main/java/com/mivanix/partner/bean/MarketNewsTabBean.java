/*
 * One category tab: a category id and name, both strings, plus an int share type.
 */
package com.mivanix.partner.bean;

public class MarketNewsTabBean {
    private String CategoryID;
    private String CategoryName;
    private int ShareType;


    public MarketNewsTabBean() {
        super();
    }

    /**
     * Sets only the id and name, so ShareType stays at the int default 0 until setShareType is
     * called.
     */
    public MarketNewsTabBean(String categoryID, String categoryName) {
        CategoryID = categoryID;
        CategoryName = categoryName;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getShareType() {
        return ShareType;
    }

    public void setShareType(int shareType) {
        ShareType = shareType;
    }
}
