/*
 * Holds eleven video settings a web page sends, one String per key in the sample: playback type,
 * thumbnail, title, description, autoplay flag, file size, play URL, position, id, end button text
 * and a text-display flag. The bean only stores and returns these values. Flags and numbers such
 * as videoplayposition "1" stay strings, so every caller must parse them before use.
 */
package com.mivanix.partner.common.bean.jsbridge;

public class JSVideoBean {
    /**
     * videoplaytype : h5
     * videoimageurl : 视频缩略图
     * videotitle : 视频标题
     * videodescription : 视频简介
     * videoisautoplay : 是否自动播放
     * videofilesize : 视频文件大小
     * videoplayurl : 视频URL地址
     * videoplayposition : 1
     * videoid : 视频id
     * videobuttontitle : 按钮文字(视频完成之后终点词)
     * videotextdisplay : 是否显示文字介绍
     */

    private String videoplaytype;
    private String videoimageurl;
    private String videotitle;
    private String videodescription;
    /**
     * A String, not a boolean; the caller decides which text means autoplay.
     */
    private String videoisautoplay;
    /**
     * Kept as a String with no unit fixed here, so any display or comparison needs its own
     * parsing.
     */
    private String videofilesize;
    private String videoplayurl;
    /**
     * The sample value is "1"; convert it to a number before any numeric use.
     */
    private String videoplayposition;
    private String videoid;
    private String videobuttontitle;
    /**
     * A String flag, interpreted only by the caller.
     */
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
