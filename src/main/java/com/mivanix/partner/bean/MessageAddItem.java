/*
 * Holds a name, an image int and an id, filled either by the three-argument constructor or by
 * writing the public fields directly.
 */
package com.mivanix.partner.bean;

/**
 * Describe: 主要用于定义添加新的页面的时候，需要传递的页面就按
 */

public class MessageAddItem
{


    public MessageAddItem(String itemName, int itemImage, int id)
    {
        this.itemName = itemName;
        this.itemImage = itemImage;
        this.id = id;
    }

    /**
     * Leaves itemName null and both ints at zero.
     */
    public MessageAddItem()
    {
    }




    public  String itemName;
    /***
     * 图片id
     */
    public int itemImage;
    public int id;
}
