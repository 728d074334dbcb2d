package com.mivanix.partner.bean.eventCenter;

/**
 * A finished follow recording: the local video and the storyboard it was recorded for.
 */
public class FollowRecordSuccessEvent {
    private String videoUrl;
    private String fromId;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }
}
