/*
 * Describes one promotional activity: image, type code and label, title, time text, id, two URLs,
 * message title, tags, and begin and end times. It implements Serializable, so Java serialization
 * writes these fields by name and type. Only one accessor adds behaviour: the type label reads
 * back as "" when it is empty.
 */
package com.mivanix.partner.bean.imbean;

import com.mivanix.partner.common.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class ActivityDiscount implements Serializable {
    /**
     * A value that getActivityType() can be compared with; use equals rather than ==, since both
     * are Strings.
     */
    public static final String TYPE_CHEHUITONG = "chehuitong";

    private String ActivityImg;
    private String ActivityType;
    private String ActivityTypeStr;
    private String ActivityTitle;
    private String ActivityTimeStr;
    private String ActivityId;
    private String ActivityUrlForB;
    private String ActivityUrlForC;
    private String MessageTitle;
    private List<String> Tags;
    private String Begintime;
    private String EndTime;

    public String getActivityImg() {
        return ActivityImg;
    }

    public void setActivityImg(String activityImg) {
        // The parameter differs from the field only by letter case, so this assignment writes the
        // field without needing this. The same holds for every setter in the class.
        ActivityImg = activityImg;
    }

    public String getActivityTypeStr() {
        // Callers can put the result straight into text: a label that CommonUtils.isEmpty judges
        // empty comes back as "" instead of the stored value.
        if (CommonUtils.isEmpty(ActivityTypeStr)) return "";

        return ActivityTypeStr;
    }

    public void setActivityTypeStr(String activityTypeStr) {
        ActivityTypeStr = activityTypeStr;
    }

    public String getActivityTimeStr() {
        return ActivityTimeStr;
    }

    public void setActivityTimeStr(String activityTimeStr) {
        ActivityTimeStr = activityTimeStr;
    }

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        ActivityTitle = activityTitle;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getActivityUrlForB() {
        return ActivityUrlForB;
    }

    public void setActivityUrlForB(String activityUrlForB) {
        ActivityUrlForB = activityUrlForB;
    }

    public String getActivityUrlForC() {
        return ActivityUrlForC;
    }

    public void setActivityUrlForC(String activityUrlForC) {
        ActivityUrlForC = activityUrlForC;
    }

    public String getMessageTitle() {
        return MessageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        MessageTitle = messageTitle;
    }

    public List<String> getTags() {
        return Tags;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public String getBegintime() {
        return Begintime;
    }

    public void setBegintime(String begintime) {
        Begintime = begintime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }
}
