/*
 * Groups live broadcast entries under one date string, with each LiveDataItem holding one entry's
 * status, title, cover image, share data and timing. Items also carry list-side state. VType tells
 * a content row (0) from a date section row (VTYPE_DATE_SECTION, 1), and beginCountDown and
 * intervalTime hold countdown state that is only changed through setters. The STATUS_ constants
 * give the int codes 0 to 5 that liveStauts is compared against.
 */
package com.mivanix.partner.bean.live;

import java.util.List;

public class LiveDataBean {

    private String date;
    /**
     * Null until set; the bean does not build or copy the list.
     */
    private List<LiveDataItem> liveData;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<LiveDataItem> getLiveData() {
        return liveData;
    }

    public void setLiveData(List<LiveDataItem> liveData) {
        this.liveData = liveData;
    }

    /**
     * A plain bean: nothing here derives one field from another, so the status, the VType and the
     * countdown fields stay as their setters leave them.
     */
    public static class LiveDataItem {

        /**
         * Codes 0 to 5 for liveStauts; the setter accepts any int, so values outside this range
         * are stored unchanged.
         */
        public static final int STATUS_CHECKE = 0;//待审核
        public static final int STATUS_PREVIEW = 1;//预览
        public static final int STATUS_NOT_PASS = 2;//审核未通过
        public static final int STATUS_REPLAY = 3;//回播
        public static final int STATUS_INVALID = 4;//已失效
        public static final int STATUS_IN_LIVE = 5;//正在直播


        /**
         * Compared against VType; a value of 0 marks an ordinary content row, and no named
         * constant exists for it.
         */
        public static final int VTYPE_DATE_SECTION = 1;//日期段

        private String liveTime;
        /**
         * The field keeps this spelling, and its getter and setter use the same spelling.
         */
        private int liveStauts;
        private String liveStatusEnum;
        private String liveTitle;
        private String liveID;
        private String liveCoverImg;
        private String liveShareTitle;
        private String liveShareContent;
        private String liveShareImg;
        private String liveShareUrl;
        /**
         * Starts with a capital letter; the setter assigns it without this, which works because
         * the parameter name differs in case.
         */
        private String ShareSourceType;
        private String liveShareID; //分享时用到的dicId
        /**
         * Per-item date string, separate from the outer date field; nothing here keeps the two
         * equal.
         */
        private String livedate;

        /**
         * Explicitly false, which is also the Java default for a boolean field.
         */
        private boolean beginCountDown = false;//是否开始倒计时

        /**
         * Starts at 0, a content row; a date section row uses VTYPE_DATE_SECTION.
         */
        private int VType = 0;//0，内容信息，1:日期段
        /**
         * A long that defaults to 0; this class sets no time unit for it.
         */
        private long intervalTime; //时间间隔

        public String getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

        public int getLiveStauts() {
            return liveStauts;
        }

        public void setLiveStauts(int liveStauts) {
            this.liveStauts = liveStauts;
        }

        public String getLiveStatusEnum() {
            return liveStatusEnum;
        }

        public void setLiveStatusEnum(String liveStatusEnum) {
            this.liveStatusEnum = liveStatusEnum;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getLiveID() {
            return liveID;
        }

        public void setLiveID(String liveID) {
            this.liveID = liveID;
        }

        public String getLiveCoverImg() {
            return liveCoverImg;
        }

        public void setLiveCoverImg(String liveCoverImg) {
            this.liveCoverImg = liveCoverImg;
        }

        public String getLiveShareTitle() {
            return liveShareTitle;
        }

        public void setLiveShareTitle(String liveShareTitle) {
            this.liveShareTitle = liveShareTitle;
        }

        public String getLiveShareContent() {
            return liveShareContent;
        }

        public void setLiveShareContent(String liveShareContent) {
            this.liveShareContent = liveShareContent;
        }

        public String getLiveShareImg() {
            return liveShareImg;
        }

        public void setLiveShareImg(String liveShareImg) {
            this.liveShareImg = liveShareImg;
        }

        public String getLiveShareUrl() {
            return liveShareUrl;
        }

        public void setLiveShareUrl(String liveShareUrl) {
            this.liveShareUrl = liveShareUrl;
        }

        public String getShareSourceType() {
            return ShareSourceType;
        }

        public void setShareSourceType(String shareSourceType) {
            ShareSourceType = shareSourceType;
        }

        public String getLiveShareID() {
            return liveShareID;
        }

        public void setLiveShareID(String liveShareID) {
            this.liveShareID = liveShareID;
        }

        public String getLivedate() {
            return livedate;
        }

        public void setLivedate(String livedate) {
            this.livedate = livedate;
        }

        public int getVType() {
            return VType;
        }

        public void setVType(int VType) {
            this.VType = VType;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        /**
         * Uses a get prefix rather than is for this boolean accessor.
         */
        public boolean getBeginCountDown() {
            return beginCountDown;
        }

        public void setBeginCountDown(boolean beginCountDown) {
            this.beginCountDown = beginCountDown;
        }

        public String getQRCodeIcon() {
            return QRCodeIcon;
        }

        public void setQRCodeIcon(String QRCodeIcon) {
            this.QRCodeIcon = QRCodeIcon;
        }

        /**
         * Declared after its accessors; field position has no effect on behaviour in Java.
         */
        private String QRCodeIcon;

        /**
         * A string link that is neither checked nor parsed here.
         */
        private String fileLink;

        public String getFileLink() {
            return fileLink;
        }

        public void setFileLink(String fileLink) {
            this.fileLink = fileLink;
        }
    }
}
