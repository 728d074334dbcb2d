/*
 * Holds one notice as parsed fields plus constants for its type, on-state and click-jump flag.
 * Every String getter turns a value that CommonUtils.isEmpty rejects into "", so callers get
 * non-null text. The int getters return raw values that default to 0. getBeginTimeListShow
 * reformats the begin time for list display.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

public class NoticeBean
{
    /**
     * These values are meant to match NoticeType; its default of 0 matches neither.
     */
    public static final int NOTICE_TYPE_TEXT = 0x01;
    public static final int NOTICE_TYPE_IMAGE = 0x02;

    /**
     * IsOn is compared as a String with "1". Because getIsOn turns an empty value into "", an
     * unset notice never equals this.
     */
    public static final String NOTICE_ON_YES = "1";

    /**
     * An int flag for IsClickJumpUrl, unlike the String used for IsOn; the default of 0 does not
     * equal it.
     */
    public static final int CLICK_JUMP_URL_YES = 1;

    private String ID;
    private String NoticeTitle;
    private int NoticeType;
    private int IsClickJumpUrl;
    private String JumpUrl;
    private String BeginTime;
    private String ImgUrl;
    private String IsOn;
    private String NoticeContent;
    private String ThumbnailUrl;

    public String getID() {
        // Null and empty IDs both come back as "", so callers can concatenate or compare without a
        // null check.
        if(CommonUtils.isEmpty(ID)){
            return "";
        }
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNoticeTitle() {
        if(CommonUtils.isEmpty(NoticeTitle)){
            return "";
        }
        return NoticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        NoticeTitle = noticeTitle;
    }

    public int getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(int noticeType) {
        NoticeType = noticeType;
    }

    public int getIsClickJumpUrl() {
        return IsClickJumpUrl;
    }

    public void setIsClickJumpUrl(int isClickJumpUrl) {
        IsClickJumpUrl = isClickJumpUrl;
    }

    public String getJumpUrl() {
        if(CommonUtils.isEmpty(JumpUrl)){
            return "";
        }
        return JumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public String getImgUrl() {
        if(CommonUtils.isEmpty(ImgUrl)){
            return "";
        }
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getIsOn() {
        if(CommonUtils.isEmpty(IsOn)){
            return "";
        }
        return IsOn;
    }

    public void setIsOn(String isOn) {
        IsOn = isOn;
    }

    public String getNoticeContent() {
        if(CommonUtils.isEmpty(NoticeContent)){
            return "";
        }
        return NoticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        NoticeContent = noticeContent;
    }

    public String getThumbnailUrl() {
        if(CommonUtils.isEmpty(ThumbnailUrl)){
            return "";
        }
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getBeginTime() {
        if(CommonUtils.isEmpty(BeginTime)){
            return "";
        }
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    /**
     * Reformats BeginTime from the pattern "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd", dropping the
     * time of day. An empty begin time returns "" before any conversion is tried.
     */
    public String getBeginTimeListShow() {
        if(CommonUtils.isEmpty(BeginTime)){
            return "";
        }
        return CommonUtils.convertDateFormat(BeginTime,"yyyy-MM-dd HH:mm:ss","yyyy.MM.dd");
    }
}
