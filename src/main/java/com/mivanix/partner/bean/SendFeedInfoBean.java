/*
 * Holds the parts of a feed post: text, a location as latitude and longitude strings with a place
 * name, tag ids, a list of picked local images, details of a local video, and an int feed type
 * from the FEED_TYPE_ constants. It is a plain holder with no checks, so the code that uses it
 * decides which fields a given type needs.
 */
package com.mivanix.partner.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class SendFeedInfoBean {
     /**
      * A code for text added to a media type is the media code plus 10: 200 becomes 210, 500
      * becomes 510 and 600 becomes 610.
      */
     public static final int FEED_TYPE_TEXT = 100;
     public static final int FEED_TYPE_IMAGE = 200;
     public static final int FEED_TYPE_IMAGE_AND_TEXT = 210;
     public static final int FEED_TYPE_SHORT_VIDEO = 500;
     public static final int FEED_TYPE_SHORT_VIDEO_AND_TEXT = 510;
     public static final int FEED_TYPE_LOCAL_VIDEO = 600;
     public static final int FEED_TYPE_TEXT_LOCAL_VIDEO = 610;

     /**
      * 文字内容
      */
     private String textContent;
     /**
      * 纬度
      */
     private String lat;
     /**
      * 经度
      */
     private String lng;
     /**
      * 定位的位置名称
      */
     private String positionName;
     /**
      * 标签id
      */
     private String  csids;
     /**
      * 本地视频相关信息
      */
     private String feedVideoId;
     /**
      * The video id, URL, image and duration are all kept as strings, with no parsing here.
      */
     private String feedVideoUrl;
     private String feedVideoImg;
     private String feedVideoDuration;

     /**
      * 图片信息
      */
     private List<LocalMedia> imgLists;
     /**
      * 消息类型
      */
     private int feedtype ;
     /**
      * Both start at -1, so 0 stays available as a real position or id and -1 reads as unset.
      */
     private int quotevideopos = -1;
     private int feedtempid = -1;

    public int getFeedtempid() {
        return feedtempid;
    }

    public void setFeedtempid(int feedtempid) {
        this.feedtempid = feedtempid;
    }

    public int getQuotevideopos() {
        return quotevideopos;
    }

    public void setQuotevideopos(int quotevideopos) {
        this.quotevideopos = quotevideopos;
    }

    /**
     * Returns 0 until set, which matches none of the FEED_TYPE_ constants.
     */
    public int getFeedtype() {
        return feedtype;
    }

    public void setFeedtype(int feedtype) {
        this.feedtype = feedtype;
    }

    public String getTextContent() {
         return textContent;
     }

     public void setTextContent(String textContent) {
         this.textContent = textContent;
     }

     public String getLat() {
         return lat;
     }

     public void setLat(String lat) {
         this.lat = lat;
     }

     public String getLng() {
         return lng;
     }

     public void setLng(String lng) {
         this.lng = lng;
     }

     public String getPositionName() {
         return positionName;
     }

     public void setPositionName(String positionName) {
         this.positionName = positionName;
     }

     public String getCsids() {
         return csids;
     }

     public void setCsids(String csids) {
         this.csids = csids;
     }

     /**
      * Returns the list reference the setter stored, not a copy, so changes made through either
      * side show up in both.
      */
     public List<LocalMedia> getImgLists() {
         return imgLists;
     }

     public void setImgLists(List<LocalMedia> imgLists) {
         this.imgLists = imgLists;
     }

     public String getFeedVideoId() {
         return feedVideoId;
     }

     public void setFeedVideoId(String feedVideoId) {
         this.feedVideoId = feedVideoId;
     }

     public String getFeedVideoUrl() {
         return feedVideoUrl;
     }

     public void setFeedVideoUrl(String feedVideoUrl) {
         this.feedVideoUrl = feedVideoUrl;
     }

     public String getFeedVideoImg() {
         return feedVideoImg;
     }

     public void setFeedVideoImg(String feedVideoImg) {
         this.feedVideoImg = feedVideoImg;
     }

     public String getFeedVideoDuration() {
         return feedVideoDuration;
     }

     public void setFeedVideoDuration(String feedVideoDuration) {
         this.feedVideoDuration = feedVideoDuration;
     }
 }
