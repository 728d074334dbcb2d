/*
 * Holds one unread count, fixed at construction and read back through getUnReadNum.
 */
package com.mivanix.partner.bean.eventCenter;

public class RefreshMsgNuReadNum {
    private int num;
    public RefreshMsgNuReadNum(int num) {
        this.num = num;
    }

    public int getUnReadNum() {
        return num;
    }
}
