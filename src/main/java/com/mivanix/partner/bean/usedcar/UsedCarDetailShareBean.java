/*
 * Carries the data for sharing a detail page: a title, description, target URL, image URL, record
 * title, share id, source and type, a platform array, a can-share flag and mini program fields.
 * Every accessor stores or returns its field unchanged. No defaults are filled in, so unset
 * strings stay null.
 */
package com.mivanix.partner.bean.usedcar;

public class UsedCarDetailShareBean {

    private String title;
    private String shareDesc;
    private String shareUrl;
    private String shareImageUrl;
    private String shareRecordTitle;
    private String shareid;
    private String ShareSourceType;
    private String sharetype;
    /**
     * The array is kept by reference: the getter returns the same array, so changing its elements
     * changes this bean. A null array stays null.
     */
    private String[] platform;

    /**
     * This is a plain int that reads 0 when unset. This class never interprets it, so the caller
     * decides which values allow sharing.
     */
    private int isCanShare;

    public int getIsCanShare() {
        return isCanShare;
    }

    public void setIsCanShare(int isCanShare) {
        this.isCanShare = isCanShare;
    }

    //小程序ID
    private String miniID;



    public String getMiniID() {
        return miniID;
    }

    public void setMiniID(String miniID) {
        this.miniID = miniID;
    }

    public String getMiniAppUrl() {
        return miniAppUrl;
    }

    public void setMiniAppUrl(String miniAppUrl) {
        this.miniAppUrl = miniAppUrl;
    }

    public String getMiniAppNewI() {
        return miniAppNewI;
    }

    public void setMiniAppNewI(String miniAppNewI) {
        this.miniAppNewI = miniAppNewI;
    }

    public String getMiniAppOldI() {
        return miniAppOldI;
    }

    public void setMiniAppOldI(String miniAppOldI) {
        this.miniAppOldI = miniAppOldI;
    }

    /**
     * miniAppUrl, miniAppNewI and miniAppOldI are independent strings next to miniID. Nothing here
     * picks one over another or falls back between them.
     */
    private String miniAppUrl;
    private String miniAppNewI;
    private String miniAppOldI;

    public String getShareRecordTitle() {
        return shareRecordTitle;
    }

    public void setShareRecordTitle(String shareRecordTitle) {
        this.shareRecordTitle = shareRecordTitle;
    }

    /**
     * 分享ID
     */
    public String getShareid() {
        return shareid;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }

    /**
     * 分享源
     */
    public String getShareSourceType() {
        return ShareSourceType;
    }

    public void setShareSourceType(String shareSourceType) {
        ShareSourceType = shareSourceType;
    }

    /**
     * 分享类型
     */
    public String getSharetype() {
        return sharetype;
    }

    public void setSharetype(String sharetype) {
        this.sharetype = sharetype;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String[] getPlatform() {
        return platform;
    }

    public void setPlatform(String[] platform) {
        this.platform = platform;
    }

}
