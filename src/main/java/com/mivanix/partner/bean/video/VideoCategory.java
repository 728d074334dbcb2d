/*
 * Holds one video category's id, name and checked state, and can copy itself.
 */
package com.mivanix.partner.bean.video;

/**
 * 视频分类
 */

public class VideoCategory implements Cloneable{

    /**
     * IsCheck starts at UN_CHECKED, but setIsCheck stores any int without limiting it to these two
     * values.
     */
    public static final int UN_CHECKED=0;
    public static final int CHECKED=1;

    private String CategoryId;
    private String CategoryName;
    private int IsCheck = UN_CHECKED;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public int getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(int isCheck) {
        IsCheck = isCheck;
    }

    /**
     * Object.clone makes a shallow copy that shares the same String references; if
     * CloneNotSupportedException is caught, it is printed and null is returned.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = (VideoCategory) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }

}
