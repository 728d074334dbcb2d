/*
 * Holds the activity attached to a live: an int flag saying whether one exists, an int kind, a tag
 * text and a content text. The strings stay null and the ints stay 0 until set.
 */
package com.mivanix.partner.bean.live;

/**
 * 直播间挂的活动
 */
public class LiveActivity {

    /**
     * An int flag rather than a boolean. It reads 0 when absent, so a missing field looks the same
     * as a zero.
     */
    private int isActivity;
    private int activityType;
    private String activityTag;
    private String activityContent;

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }
}
