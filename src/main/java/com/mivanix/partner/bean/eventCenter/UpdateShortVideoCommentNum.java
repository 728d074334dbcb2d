/*
 * Pairs a video id with a comment count. It has only the default constructor, so it starts with a
 * null id and a count of 0 until both setters are called.
 */
package com.mivanix.partner.bean.eventCenter;

public class UpdateShortVideoCommentNum {
    private String VideoId;
    private int commentnum;

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }
}
