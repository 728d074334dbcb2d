/*
 * Holds the share parameters a web page sends, shaped like the sample below: text and URLs,
 * mini-program ids, poster settings and the list of target platforms. Every field is a string
 * except the platform array. All accessors pass values through unchanged except
 * getPosterInterAdress, which normalizes the poster address by appending a slash. No field is
 * checked or parsed here, so callers interpret codes such as sharetype and shareImageType
 * themselves.
 */
package com.mivanix.partner.common.bean.jsbridge;

import com.mivanix.partner.common.utils.CommonUtils;

public class JSShareBean {

    /**
     * shareData : {"sharetype":"0","title":"分享title","shareDesc":"share Desc","shareUrl":"分享要链接的URL","shareImageUrl":"分享图片的URL","platform": ["weixinFriend", "weixinCircle", "weixinMini", "Sina", "QQFriend", "copyUrl", "easyCar", "posterImg","SavePoster"]}
     */

    private String sharetype;
    private String title;
    private String ShareSourceType; //分享类型	String	是	1、custom：自定义  2、dealer：分享模板选中经销商名片3、car：分享模板选中车型卡片
    private String shareDesc;
    private String shareUrl;
    private String shareImageUrl;
    /**
     * Stored and returned as given; the bean attaches no format to it.
     */
    private String shareid;
    private String miniID;
    private String isMiniApp;//小程序开关（旧）
    private String miniAppUrl;//小程序URL（旧）
    private String miniAppNewI;//小程序id（新）
    private String miniAppOldI;//小程序id（旧）
    private String shareRecordTitle;//海报名称  如:【${surname}】的新车配置单
    private String shareImageType;//于标识分享海报类型 1：经销商模板  2：价格单模板

    /**
     * Stored as given; any required prefix must already be present, because the getter adds
     * nothing.
     */
    private String QRCodeIcon;//二维码类型	String	URL（二维码的icon路径，在分享海报时使用，特别注意要加前缀HTTPS）
    private String posterInterAdress;//海报接口地址	String (海报接口地址)
    /**
     * Kept as the raw query string; it is not split or encoded here.
     */
    private String posterInterInput;//海报入参	String	请求入参格式 surname=...&carname=...&sex=0&carid=123&marketprice=0.00&saleprice=0
    /**
     * Null when the page sends no platforms, which the note below ties to the default share
     * behavior.
     */
    private String[] platform;//分享平台
    /**
     * 若是车单配置单，platform  必传  weixinFriend（微信好友）/weixinCircle（微信朋友圈）/Sina（新浪微博）/
     * QQFriend（qq）/ copyUrl（复制链接）/easyCar
     * ImCustomer（可指定分享发送）/ posterImg（长图分享）
     * 都不传  保持原来逻辑（也就是现有方式）  不传也是显示原来现就的分享方式
     */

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

    /**
     * Returns the stored array itself, so a caller that edits its elements also changes this bean.
     */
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
     * An empty or null address becomes "", and any other value gets a slash appended. For example,
     * "poster" becomes "poster/" and "poster/" becomes "poster//", so stored values should not end
     * in a slash.
     */
    public String getPosterInterAdress() {
        return CommonUtils.isEmpty(posterInterAdress) ? "" : (posterInterAdress + "/");
    }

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
