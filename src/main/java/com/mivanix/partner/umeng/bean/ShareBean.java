/*
 * Holds the parameters of one share action (link, title, text, image, platform list, bitmap,
 * mini-program and poster fields) and passes them between components as a Parcelable. Most String
 * getters return an empty string when CommonUtils.isStringEmpty reports the field empty. The
 * exceptions are getQRCodeIcon and getPosterInterInput, which return the raw field, and
 * getPosterInterAdress, which substitutes a fixed address. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.mivanix.partner.umeng.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;

public class ShareBean implements Parcelable {

    private String targetUrl;
    private String shareTitle ;
    private String shareContent;
    private String shareImageUrl;
    private String shareID;
    private int type;
    private String[] platform;
    private Bitmap bitmap;
    /**
     * Keeps "web" for objects built by either public constructor; the Parcel constructor
     * overwrites it with whatever was written, which may be null.
     */
    private String shareType = "web";
    private String title;
    private String isMiniApp;
    private String miniAppUrl;
    private String miniAppNewI;
    private String miniAppOldI;
    private String miniAppID;
    private String shareImageType;
    private String QRCodeIcon;
    private String posterInterAdress;
    private String posterInterInput;

    public ShareBean() {
    }

    /**
     * Reads in writeToParcel's exact order: five strings, type as an int, platform as a string
     * array, the bitmap, then eleven strings ending with shareImageType. Reordering either side
     * alone shifts every later field.
     */
    protected ShareBean(Parcel in) {
        targetUrl = in.readString();
        shareTitle = in.readString();
        shareContent = in.readString();
        shareImageUrl = in.readString();
        shareID = in.readString();
        type = in.readInt();
        platform = in.createStringArray();
        // Rebuilds the bitmap with Bitmap's class loader; a null written by writeParcelable comes
        // back as null.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        shareType = in.readString();
        title = in.readString();
        isMiniApp = in.readString();
        miniAppUrl = in.readString();
        miniAppNewI = in.readString();
        miniAppOldI = in.readString();
        miniAppID = in.readString();
        QRCodeIcon = in.readString();
        posterInterAdress = in.readString();
        posterInterInput = in.readString();
        shareImageType = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android calls createFromParcel to rebuild a ShareBean
     * from an Intent or Bundle.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };

    public String getShareImageType() {
        return CommonUtils.isStringEmpty(shareImageType) ? "" : shareImageType;
    }

    public void setShareImageType(String shareImageType) {
        this.shareImageType = shareImageType;
    }

    public String getMiniAppID() {
        return CommonUtils.isStringEmpty(miniAppID) ? "" : miniAppID;
    }

    public void setMiniAppID(String miniAppID) {
        this.miniAppID = miniAppID;
    }

    /**
     * Sets only the six core fields; the rest stay null, except shareType, which keeps its "web"
     * default.
     */
    public ShareBean(String targetUrl, String shareTitle, String shareContent, String shareImageUrl, String shareID, int type) {
        this.targetUrl = targetUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.shareID = shareID;
        this.type = type;
    }

    public String getTargetUrl() {
        return CommonUtils.isStringEmpty(targetUrl) ? "" : targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getShareTitle() {
        return CommonUtils.isStringEmpty(shareTitle) ? "" : shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return CommonUtils.isStringEmpty(shareContent) ? "" : shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImageUrl() {
        return CommonUtils.isStringEmpty(shareImageUrl) ? "" : shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareID() {
        return CommonUtils.isStringEmpty(shareID) ? "" : shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String[] getPlatform() {
        // Returns the stored array itself, so element changes made by a caller show up in this
        // bean.
        return platform;
    }

    public void setPlatform(String[] platform) {
        this.platform = platform;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getShareType() {
        return CommonUtils.isStringEmpty(shareType) ? "" : shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return CommonUtils.isStringEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsMiniApp() {
        return CommonUtils.isStringEmpty(isMiniApp) ? "" : isMiniApp;
    }

    public void setIsMiniApp(String isMiniApp) {
        this.isMiniApp = isMiniApp;
    }

    public String getMiniAppUrl() {
        return CommonUtils.isStringEmpty(miniAppUrl) ? "" : miniAppUrl;
    }

    public void setMiniAppUrl(String miniAppUrl) {
        this.miniAppUrl = miniAppUrl;
    }

    public String getMiniAppNewI() {
        return CommonUtils.isStringEmpty(miniAppNewI) ? "" : miniAppNewI;
    }

    public void setMiniAppNewI(String miniAppNewI) {
        this.miniAppNewI = miniAppNewI;
    }

    public String getMiniAppOldI() {
        return CommonUtils.isStringEmpty(miniAppOldI) ? "" : miniAppOldI;
    }

    public void setMiniAppOldI(String miniAppOldI) {
        this.miniAppOldI = miniAppOldI;
    }

    /**
     * Unlike most getters here, returns the field as is, with no empty-string fallback.
     */
    public String getQRCodeIcon() {
        return QRCodeIcon;
    }

    public void setQRCodeIcon(String QRCodeIcon) {
        this.QRCodeIcon = QRCodeIcon;
    }

    /**
     * When CommonUtils.isStringEmpty reports the field empty, returns a fixed web address rather
     * than an empty string.
     */
    public String getPosterInterAdress() {
        return CommonUtils.isStringEmpty(posterInterAdress) ? "http://www.baidu.com" : posterInterAdress;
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes raw fields, not getter results, so null values cross the parcel unchanged and the
        // getters apply their fallbacks on the receiving side.
        dest.writeString(targetUrl);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(shareImageUrl);
        dest.writeString(shareID);
        dest.writeInt(type);
        dest.writeStringArray(platform);
        // Passes the caller's flags on, so the bitmap is parceled under the same flags as this
        // object.
        dest.writeParcelable(bitmap, flags);
        dest.writeString(shareType);
        dest.writeString(title);
        dest.writeString(isMiniApp);
        dest.writeString(miniAppUrl);
        dest.writeString(miniAppNewI);
        dest.writeString(miniAppOldI);
        dest.writeString(miniAppID);
        dest.writeString(QRCodeIcon);
        dest.writeString(posterInterAdress);
        dest.writeString(posterInterInput);
        dest.writeString(shareImageType);
    }
}
