/*
 * Holds the figures for a finished live broadcast, namely views, likes, comments and a duration,
 * keyed by a string live ID, as a plain getter and setter bean with no parceling or other logic.
 */
package com.mivanix.partner.bean.live;

/**
 * 结束直播的字段
 */

public class EndLiveInfo {

    private String liveID;
    /**
     * The counts are long here, while ApplyLiveDataBean keeps views as an int and likes as a
     * String, so moving values between the two needs a conversion.
     */
    private long liveLookNumber;
    private long liveFriendlyNumber;
    private long liveComments;
    /**
     * A long that defaults to 0; this class fixes no time unit for it.
     */
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLiveID() {
        return liveID;
    }

    public void setLiveID(String liveID) {
        this.liveID = liveID;
    }

    public long getLiveLookNumber() {
        return liveLookNumber;
    }

    public void setLiveLookNumber(long liveLookNumber) {
        this.liveLookNumber = liveLookNumber;
    }

    public long getLiveFriendlyNumber() {
        return liveFriendlyNumber;
    }

    public void setLiveFriendlyNumber(long liveFriendlyNumber) {
        this.liveFriendlyNumber = liveFriendlyNumber;
    }

    public long getLiveComments() {
        return liveComments;
    }

    public void setLiveComments(long liveComments) {
        this.liveComments = liveComments;
    }
}
