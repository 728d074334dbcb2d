/*
 * Describes a post video: a numeric id, a media URL, a zipped media URL and an int Time value,
 * through plain accessors.
 */
package com.mivanix.partner.bean.community;

public class PostVideo {
    private long Id;
    private String MediaZipUrl;
    private String MediaUrl;
    private int Time;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getMediaZipUrl() {
        return MediaZipUrl;
    }

    public void setMediaZipUrl(String mediaZipUrl) {
        MediaZipUrl = mediaZipUrl;
    }

    public String getMediaUrl() {
        return MediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        MediaUrl = mediaUrl;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        Time = time;
    }
}
