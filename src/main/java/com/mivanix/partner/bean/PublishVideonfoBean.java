/*
 * Pairs a video id with a publish time held as a long, offering a no-argument constructor, a
 * two-argument constructor and a readable toString.
 */
package com.mivanix.partner.bean;

public class PublishVideonfoBean {
    private String videoID;
    private long publishTime;

    /**
     * Example: videoID "v1" and publishTime 5 print as PublishVideonfoBean{videoID='v1',
     * publishTime=5}; a null id prints as 'null'.
     */
    @Override
    public String toString() {
        return "PublishVideonfoBean{" +
                "videoID='" + videoID + '\'' +
                ", publishTime=" + publishTime +
                '}';
    }

    /**
     * Needed because declaring the two-argument constructor removes Java's implicit no-argument
     * one. It leaves videoID null and publishTime 0.
     */
    public PublishVideonfoBean() {
    }

    public PublishVideonfoBean(String videoID, long publishTime) {
        this.videoID = videoID;
        this.publishTime = publishTime;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }
}
