/*
 * One poster category: an int id, a name and an int OrderNum, set and read through plain
 * accessors. The ints start at 0 and the name starts null.
 */
package com.mivanix.partner.bean;

public class PosterTypeBean {

    private int CategoryId;
    private String CategoryName;
    private int OrderNum;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }
}
