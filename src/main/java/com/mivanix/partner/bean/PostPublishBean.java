/*
 * Carries the fields of a post to publish: text, post type, tag, user ids, location and an
 * optional video. Each getter has a @JSONField annotation, so fastjson writes that property under
 * the capitalised key named there.
 */
package com.mivanix.partner.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PostPublishBean {

    private String LocationName;
    /**
     * Coordinates are text; nothing here checks that they parse as numbers or fall within range.
     */
    private String Longitude;
    private String Latitude;
    private String Content;
    private String PostType;
    private String TagName;
    private String TagID;
    /**
     * A single String, however many ids it holds.
     */
    private String UserIds;

    /**
     * Nested video data that stays null for a post without a video; fastjson's default output
     * leaves out null values.
     */
    private PostVideoInfoBean VideoInfo;

    /**
     * The annotation fixes the key to the field's capitalised spelling instead of leaving it to be
     * derived from the getter name.
     */
    @JSONField(name = "UserIds")
    public String getUserIds() {
        return UserIds;
    }

    /**
     * The setters carry no annotation; only the getters name the keys.
     */
    public void setUserIds(String userIds) {
        UserIds = userIds;
    }
    @JSONField(name = "TagID")
    public String getTagID() {
        return TagID;
    }

    public void setTagID(String tagID) {
        TagID = tagID;
    }
    @JSONField(name = "TagName")
    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }
    @JSONField(name = "PostType")
    public String getPostType() {
        return PostType;
    }

    public void setPostType(String postType) {
        PostType = postType;
    }
    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
    @JSONField(name = "Longitude")
    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
    @JSONField(name = "Latitude")
    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }
    @JSONField(name = "LocationName")
    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }
    @JSONField(name = "VideoInfo")
    public PostVideoInfoBean getVideoInfo() {
        return VideoInfo;
    }

    public void setVideoInfo(PostVideoInfoBean videoInfo) {
        VideoInfo = videoInfo;
    }
}
