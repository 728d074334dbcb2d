/*
 * Holds one feed entry: a type code, its text, an image list, video fields, seller fields, counts
 * and labels, together with nested classes for labels, related cars and images. The type code is
 * meant to match one of the TYPE_ constants and indicates which of the text, image and video
 * fields carry content. Counts and times are strings, while the related-car and position
 * indicators are ints. Of the nested types, only RelatedCar and FeedImage implement Serializable.
 * The outer class does not, so it cannot be written as a whole through Java object serialization.
 */
package com.mivanix.partner.bean.homepage;

import java.io.Serializable;
import java.util.List;

public class MyFeedBean {
    /**
     * The codes go up in hundreds by media kind and add 10 when text is also present: 200 for an
     * image and 210 for an image with text, 500 and 510 for short video, 600 and 610 for local
     * video. 100 on its own stands for text only, so the pattern does not apply to it.
     */
    public static final int TYPE_TEXT = 100;
    public static final int TYPE_IMAGE = 200;
    public static final int TYPE_TEXT_IMAGE = 210;

    public static final int TYPE_SHORT_VIDEO = 500;
    public static final int TYPE_TEXT_SHORT_VIDEO = 510;

    public static final int TYPE_LOCAL_VIDEO = 600;
    public static final int TYPE_TEXT_LOCAL_VIDEO = 610;

    /**
     * Both constants equal 1, so they are interchangeable in comparisons even though their names
     * point to different fields. A check against either one reads yes only at exactly 1, and 0 or
     * any other value reads as no.
     */
    public static final int RELA_POSITION_YES = 1;
    public static final int RELA_CAR_YES = 1;

    private String feedid;
    private String publishtime;
    /**
     * An int, while the related cars themselves are held as a list in cslist; this class does not
     * check that the two agree.
     */
    private int relacsids;
    private List<RelatedCar> cslist;

    /**
     * The int indicator and the position name are stored separately; nothing here clears the name
     * when the indicator says no.
     */
    private int relaposition;
    private String positionname;
    /**
     * Kept apart from publishtime; nothing in this class derives one from the other.
     */
    private String sectionDate;

    /**
     * 朋友圈类型 100 纯文字信息 200 纯照片 210 照片加文字 500 纯短视频 510短视频加文字 600本地视频 610本地视频加文字
     */
    private int feedtype;

    private String textcontent;

    //一组图片数据
    private List<FeedImage> feedimglist;

    //视频的ID，URL， 预览图片，视频的时长
    private String feedVideoId;
    private String feedVideoUrl;
    private String feedVideoImg;
    private String feedVideoDuration;

    //视频的H5的分享
    private String shortvideoh5url;

    /**
     * Seller id, name and image are independent strings with no link enforced between them here.
     */
    private String saleid;
    private String salename;
    private String saleimg;

    //评论数和点赞数
    private String commentnum;
    /**
     * Like the comment count, the like count is a string, so any arithmetic needs parsing, and a
     * non-numeric value fails only at that point.
     */
    private String likenum;
    /**
     * The field and its accessors are spelled "lable"; a mapper that binds by name would look for
     * that exact spelling.
     */
    private List<FeedLabel> lablelist;

    public String getFeedid() {
        return feedid;
    }

    public void setFeedid(String feedid) {
        this.feedid = feedid;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getTextcontent() {
        return textcontent;
    }

    public void setTextcontent(String textcontent) {
        this.textcontent = textcontent;
    }

    public int getRelacsids() {
        return relacsids;
    }

    public void setRelacsids(int relacsids) {
        this.relacsids = relacsids;
    }

    public List<RelatedCar> getCslist() {
        return cslist;
    }

    public void setCslist(List<RelatedCar> cslist) {
        this.cslist = cslist;
    }

    public int getRelaposition() {
        return relaposition;
    }

    public void setRelaposition(int relaposition) {
        this.relaposition = relaposition;
    }

    public String getPositionname() {
        return positionname;
    }

    public void setPositionname(String positionname) {
        this.positionname = positionname;
    }

    public int getFeedtype() {
        return feedtype;
    }

    public void setFeedtype(int feedtype) {
        this.feedtype = feedtype;
    }

    public List<FeedImage> getFeedimglist() {
        return feedimglist;
    }

    public void setFeedimglist(List<FeedImage> feedimglist) {
        this.feedimglist = feedimglist;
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

    public String getShortvideoh5url() {
        return shortvideoh5url;
    }

    public void setShortvideoh5url(String shortvideoh5url) {
        this.shortvideoh5url = shortvideoh5url;
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public String getSalename() {
        return salename;
    }

    public void setSalename(String salename) {
        this.salename = salename;
    }

    public String getSaleimg() {
        return saleimg;
    }

    public void setSaleimg(String saleimg) {
        this.saleimg = saleimg;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getLikenum() {
        return likenum;
    }

    public void setLikenum(String likenum) {
        this.likenum = likenum;
    }

    public String getSectionDate() {
        return sectionDate;
    }

    public void setSectionDate(String sectionDate) {
        this.sectionDate = sectionDate;
    }

    public List<FeedLabel> getLablelist() {
        return lablelist;
    }

    public void setLablelist(List<FeedLabel> lablelist) {
        this.lablelist = lablelist;
    }

    /**
     * A label's text, text color and background color, all strings, with no color format checked
     * here. Unlike the other two nested types it is not Serializable, so a label list cannot
     * travel where serialization is required.
     */
    public static class FeedLabel {
        private String labletext;
        private String lablecolor;
        private String bgcolor;

        public String getLabletext() {
            return labletext;
        }

        public void setLabletext(String labletext) {
            this.labletext = labletext;
        }

        public String getLablecolor() {
            return lablecolor;
        }

        public void setLablecolor(String lablecolor) {
            this.lablecolor = lablecolor;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }
    }

    /**
     * Id and name strings for one related car. It is Serializable, so a single cslist entry can be
     * passed on its own through Java serialization.
     */
    public static class RelatedCar implements Serializable{
        private String csid;
        private String csname;

        public String getCsid() {
            return csid;
        }

        public void setCsid(String csid) {
            this.csid = csid;
        }

        public String getCsname() {
            return csname;
        }

        public void setCsname(String csname) {
            this.csname = csname;
        }
    }

    /**
     * An image id with its full-size URL and its thumbnail URL. The thumbnail URL is a separate
     * field, so nothing here falls back to the full URL when the thumbnail is missing.
     */
    public static class FeedImage implements Serializable{
        private String feedimgid;
        private String feedimgurl;
        private String thumfeedimgurl;

        public String getFeedimgurl() {
            return feedimgurl;
        }

        public void setFeedimgurl(String feedimgurl) {
            this.feedimgurl = feedimgurl;
        }
        public String getFeedimgid() {
            return feedimgid;
        }

        public void setFeedimgid(String feedimgid) {
            this.feedimgid = feedimgid;
        }

        public String getThumfeedimgurl() {
            return thumfeedimgurl;
        }

        public void setThumfeedimgurl(String thumfeedimgurl) {
            this.thumfeedimgurl = thumfeedimgurl;
        }

    }
}
