/*
 * Holds the settings for one video as plain strings, each set and read through a matching getter
 * and setter with no checks or conversion. Even values that read as numbers or flags, such as the
 * file size, play position and autoplay setting, are stored as text, so a reader of these fields
 * gets text and has to convert it itself.
 */
package com.mivanix.partner.jsBridge.bean;

public class JSVideoBean {
    private String videoplaytype;// 播放类型

    private String videoimageurl;// 视频封面

    private String videotitle;//视频标题

    private String videodescription;//视频描述

    /**
     * Kept as a string, so a check for autoplay compares text rather than reading a boolean.
     */
    private String videoisautoplay;//是否自动播放

    /**
     * The size is text too, so no numeric range is checked here.
     */
    private String videofilesize;// 播放文件大小

    private String videoplayurl;//视频地址

    /**
     * The position is text as well; no unit or format is enforced by this class.
     */
    private String videoplayposition;//当前播放位置

    /**
     * Video id string; like every field here it is null until its setter is called.
     */
    private String videoid;

    private String videobuttontitle;// 按钮名称

    // 文字显示
    private String videotextdisplay;

    public String getVideoplaytype() {
        return videoplaytype;
    }

    public void setVideoplaytype(String videoplaytype) {
        this.videoplaytype = videoplaytype;
    }

    public String getVideoimageurl() {
        return videoimageurl;
    }

    public void setVideoimageurl(String videoimageurl) {
        this.videoimageurl = videoimageurl;
    }

    public String getVideotitle() {
        return videotitle;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }

    public String getVideodescription() {
        return videodescription;
    }

    public void setVideodescription(String videodescription) {
        this.videodescription = videodescription;
    }

    public String getVideoisautoplay() {
        return videoisautoplay;
    }

    public void setVideoisautoplay(String videoisautoplay) {
        this.videoisautoplay = videoisautoplay;
    }

    public String getVideofilesize() {
        return videofilesize;
    }

    public void setVideofilesize(String videofilesize) {
        this.videofilesize = videofilesize;
    }

    public String getVideoplayurl() {
        return videoplayurl;
    }

    public void setVideoplayurl(String videoplayurl) {
        this.videoplayurl = videoplayurl;
    }

    public String getVideoplayposition() {
        return videoplayposition;
    }

    public void setVideoplayposition(String videoplayposition) {
        this.videoplayposition = videoplayposition;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideobuttontitle() {
        return videobuttontitle;
    }

    public void setVideobuttontitle(String videobuttontitle) {
        this.videobuttontitle = videobuttontitle;
    }

    public String getVideotextdisplay() {
        return videotextdisplay;
    }

    public void setVideotextdisplay(String videotextdisplay) {
        this.videotextdisplay = videotextdisplay;
    }
}
