/*
 * Wraps one int apply count, read and set directly; it reads 0 until set.
 */
package com.mivanix.partner.bean.mine;

public class UserAppCountBean {

    private int ApplyCount;

    public int getApplyCount() {
        return ApplyCount;
    }

    public void setApplyCount(int applyCount) {
        ApplyCount = applyCount;
    }
}
