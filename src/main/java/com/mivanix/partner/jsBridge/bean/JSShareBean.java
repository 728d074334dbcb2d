/*
 * Mutable holder of share settings kept as strings, plus an array of platforms, each exposed
 * through a plain getter and setter pair. Only the poster address getter changes its value: it
 * returns an empty string for an empty address and otherwise appends a slash, so the string read
 * back differs from the one stored.
 */
package com.mivanix.partner.jsBridge.bean;

import com.mivanix.partner.common.utils.CommonUtils;

public class JSShareBean {
    /**
     * Declared with C-style array brackets; the setter stores the caller's array reference and the
     * getter returns that same reference, so changes to the array are shared.
     */
    private String platform[]; // 平台类型
    private String shareUrl;
    private String shareImageUrl; //分享图片
    private String shareDesc;
    private String title;
    private String sharetype; // 分享类型
    /**
     * Starts with a capital letter unlike most fields; its accessors are still named
     * getShareSourceType and setShareSourceType.
     */
    private String ShareSourceType;
    private String shareid;//分享id
    private String shareRecordTitle;//分享标题

    private String miniAppUrl;
    private String miniAppNewI;//新版小程序id
    private String miniAppOldI;//旧版小程序id
    private String isMiniApp;//是否是小程序
    private String miniID;
    private String shareImageType;//分享图片类型
    /**
     * Also capitalised; its accessors keep that form as getQRCodeIcon and setQRCodeIcon.
     */
    private String QRCodeIcon;// 二维码ICON
    private String posterInterAdress;//海报信息
    private String posterInterInput;//海报信息

    public String getShareImageType() {
        return shareImageType;
    }

    public void setShareImageType(String shareImageType) {
        this.shareImageType = shareImageType;
    }

    public String getMiniID() {
        return miniID;
    }

    public void setMiniID(String miniID) {
        this.miniID = miniID;
    }

    public String getIsMiniApp() {
        return isMiniApp;
    }

    public void setIsMiniApp(String isMiniApp) {
        this.isMiniApp = isMiniApp;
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

    public String getShareRecordTitle() {
        return shareRecordTitle;
    }

    public void setShareRecordTitle(String shareRecordTitle) {
        this.shareRecordTitle = shareRecordTitle;
    }

    public String getShareid() {
        return shareid;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }

    public String getShareSourceType() {
        return ShareSourceType;
    }

    public void setShareSourceType(String shareSourceType) {
        ShareSourceType = shareSourceType;
    }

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

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String[] getPlatform() {
        return platform;
    }

    public void setPlatform(String[] platform) {
        this.platform = platform;
    }

    public String getQRCodeIcon() {
        return QRCodeIcon;
    }

    public void setQRCodeIcon(String QRCodeIcon) {
        this.QRCodeIcon = QRCodeIcon;
    }

    /**
     * Returns "" when CommonUtils.isEmpty reports the stored address empty, otherwise the address
     * with a trailing slash, e.g. "poster" gives "poster/". Feeding the result back into the
     * setter adds another slash each round: storing "poster/" reads back as "poster//".
     */
    public String getPosterInterAdress() {
        if (CommonUtils.isEmpty(posterInterAdress)) {
            return "";
        } else {
            return posterInterAdress + "/";
        }
    }

    /**
     * Stores the value unchanged; the trailing slash is added only when reading.
     */
    public void setPosterInterAdress(String posterInterAdress) {
        this.posterInterAdress = posterInterAdress;
    }

    public String getPosterInterInput() {
        return posterInterInput;
    }

    public void setPosterInterInput(String posterInterInput) {
        this.posterInterInput = posterInterInput;
    }
}
