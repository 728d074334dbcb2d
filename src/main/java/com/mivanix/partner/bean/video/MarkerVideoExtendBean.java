/*
 * Gathers the extra values attached to a video: category, activity, short-video text, brand IDs,
 * source, extra parameters, music, privacy and dealer-show settings, title, template id and a sync
 * flag. They are kept as plain fields with getters and setters and no logic. ActivityType,
 * IsPrivate and IsDealerShow are Strings here, whereas MarkerVideoBean holds the same-named values
 * as ints, so moving values between the two beans needs a conversion.
 */
package com.mivanix.partner.bean.video;

import java.util.List;

public class MarkerVideoExtendBean {

    private String CategoryId;
    private String ActivityId;
    private String ActivityType;
    private String shortVideoContent;
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes to that list
     * show through getCarBrandIDs.
     */
    private List<String>    carBrandIDs;
    private String videoFrom;
    private String extendParams;
    private String MusicID;
    private String IsPrivate;
    private String   videoTile;
    private String   IsDealerShow;
    private String tempid;
    /**
     * As an int, this starts at 0 when never set.
     */
    private int issyncweishi;  //是否同步到微视

    public int getIssyncweishi() {
        return issyncweishi;
    }

    public void setIssyncweishi(int issyncweishi) {
        this.issyncweishi = issyncweishi;
    }

    public String getTempid() {
        return tempid;
    }

    public void setTempid(String tempid) {
        this.tempid = tempid;
    }

    public List<String> getCarBrandIDs() {
        return carBrandIDs;
    }

    public void setCarBrandIDs(List<String> carBrandIDs) {
        this.carBrandIDs = carBrandIDs;
    }

    public String getVideoTile() {
        return videoTile;
    }

    public void setVideoTile(String videoTile) {
        this.videoTile = videoTile;
    }

    public String getExtendParams() {
        return extendParams;
    }

    public void setExtendParams(String extendParams) {
        this.extendParams = extendParams;
    }

    public String getVideoFrom() {
        return videoFrom;
    }

    public void setVideoFrom(String videoFrom) {
        this.videoFrom = videoFrom;
    }

    public String getMusicID() {
        return MusicID;
    }

    public void setMusicID(String musicID) {
        MusicID = musicID;
    }

    public String getIsPrivate() {
        return IsPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        IsPrivate = isPrivate;
    }

    public String getIsDealerShow() {
        return IsDealerShow;
    }

    public void setIsDealerShow(String isDealerShow) {
        IsDealerShow = isDealerShow;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getShortVideoContent() {
        return shortVideoContent;
    }

    public void setShortVideoContent(String shortVideoContent) {
        this.shortVideoContent = shortVideoContent;
    }
}
