/*
 * Carries one boolean flag for a discount card; the field is public and also has accessors.
 */
package com.mivanix.partner.bean.imbean;

/**
 * @Description : 给用户发送的优惠信息卡片
 */

public class ImSendDiscountBean {
    //是否已参加用户活动
    public boolean IsJoinActivity;

    public boolean getIsJoinActivity() {
        return IsJoinActivity;
    }

    public void setJoinActivity(boolean joinActivity) {
        IsJoinActivity = joinActivity;
    }
}
