/*
 * Holds a post's video id, media URLs and time as text, with @JSONField on each getter fixing its
 * output key.
 */
package com.mivanix.partner.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PostVideoInfoBean {
    /**
     * The only field in lower camel case; its key stays videoId, while the other keys keep their
     * capitalised spelling.
     */
    private String videoId;
    private String MediaUrl;
    private String MediaZipUrl;
    private String Time;

    @JSONField(name = "videoId")
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @JSONField(name = "MediaZipUrl")
    public String getMediaZipUrl() {
        return MediaZipUrl;
    }

    public void setMediaZipUrl(String mediaZipUrl) {
        MediaZipUrl = mediaZipUrl;
    }

    @JSONField(name = "MediaUrl")
    public String getMediaUrl() {
        return MediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        MediaUrl = mediaUrl;
    }

    @JSONField(name = "Time")
    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

}
