/*
 * Pairs an int position with a video id string, and both can be changed. The no-argument
 * constructor leaves position at 0 and the id null, and that position cannot be told apart from a
 * real position 0.
 */
package com.mivanix.partner.bean.eventCenter;

public class RefreshVideoBean {

    private int position;
    private String videoID;

    public RefreshVideoBean() {
    }

    public RefreshVideoBean(int position, String videoID) {
        this.position = position;
        this.videoID = videoID;
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
