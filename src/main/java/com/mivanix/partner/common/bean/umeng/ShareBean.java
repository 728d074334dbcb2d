/*
 * Holds the settings for one share action (target link, title, text, image, mini-program details
 * and poster text) and carries them between Android components as a Parcelable. Most String
 * getters return an empty string when CommonUtils.isEmpty flags the stored value. The platform
 * array, bitmap, QR code icon and poster text are returned as stored. writeToParcel and the Parcel
 * constructor move every field in one fixed sequence, and CREATOR rebuilds instances from that
 * sequence.
 */
package com.mivanix.partner.common.bean.umeng;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 分享配置类
 */
public class ShareBean implements Parcelable {

    /**
     * Fields stay null, and type stays 0, until set; only shareType starts with a value.
     */
    private String targetUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String shareID;
    private int type;
    private String[] platform;
    private Bitmap bitmap;
    private String shareImageType;
    /**
     * Starts as "web", so a bean built by either public constructor has a share type.
     * Unmarshalling overwrites it with whatever was written, including null.
     */
    private String shareType = "web";
    private String title;
    private String isMiniApp;
    private String miniAppUrl;
    private String miniAppNewI;
    private String miniAppOldI;
    private String miniAppID; //小程序的id
    private String QRCodeIcon;//分享海报的左下角

    /**
     * Unlike the other String getters, this falls back to a fixed web address rather than an empty
     * string when no poster link is set.
     */
    public String getPosterInterAdress() {
        if (CommonUtils.isEmpty(posterInterAdress)) {
            return "http://www.baidu.com";
        }
        return posterInterAdress;
    }

    public void setPosterInterAdress(String posterInterAdress) {
        this.posterInterAdress = posterInterAdress;
    }

    /**
     * Returned as stored, without the empty-string fallback, so this can be null; getQRCodeIcon
     * behaves the same way.
     */
    public String getPosterInterInput() {
        return posterInterInput;
    }

    public void setPosterInterInput(String posterInterInput) {
        this.posterInterInput = posterInterInput;
    }

    private String posterInterAdress;//海报中的链接

    private String posterInterInput;//海报中的文字，如：扫码查看详情

    public ShareBean() {

    }

    /**
     * Sets only the six core fields. shareType keeps its "web" default, and the remaining fields
     * stay null until their setters run.
     */
    public ShareBean(String targetUrl, String shareTitle, String shareContent, String shareImageUrl, String shareID, int type) {
        this.targetUrl = targetUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.shareID = shareID;
        this.type = type;
    }


    /**
     * Returns "" whenever CommonUtils.isEmpty flags the field; every getter below with the same
     * check follows this pattern.
     */
    public String getShareImageType() {
        if (CommonUtils.isEmpty(shareImageType)) {
            return "";
        }
        return shareImageType;
    }

    public void setShareImageType(String shareImageType) {
        this.shareImageType = shareImageType;
    }

    public String getMiniAppID() {
        if (CommonUtils.isEmpty(miniAppID)) {
            return "";
        }
        return miniAppID;
    }

    public void setMiniAppID(String miniAppID) {
        this.miniAppID = miniAppID;
    }

    public String getTargetUrl() {
        if (CommonUtils.isEmpty(targetUrl)) {
            return "";
        }
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getShareTitle() {
        if (CommonUtils.isEmpty(shareTitle)) {
            return "";
        }
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        if (CommonUtils.isEmpty(shareContent)) {
            return "";
        }
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImageUrl() {
        if (CommonUtils.isEmpty(shareImageUrl)) {
            return "";
        }
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareID() {
        if (CommonUtils.isEmpty(shareID)) {
            return "";
        }
        return shareID;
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

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to it show up in this
     * bean; it is null if never set.
     */
    public String[] getPlatform() {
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

    /**
     * Yields "" only if the "web" default was replaced by an empty value through the setter or the
     * parcel.
     */
    public String getShareType() {
        if (CommonUtils.isEmpty(shareType)) {
            return "";
        }
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        if (CommonUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsMiniApp() {
        if (CommonUtils.isEmpty(isMiniApp)) {
            return "";
        }
        return isMiniApp;
    }

    public void setIsMiniApp(String isMiniApp) {
        this.isMiniApp = isMiniApp;
    }

    public String getMiniAppUrl() {
        if (CommonUtils.isEmpty(miniAppUrl)) {
            return "";
        }
        return miniAppUrl;
    }

    public void setMiniAppUrl(String miniAppUrl) {
        this.miniAppUrl = miniAppUrl;
    }

    public String getMiniAppNewI() {
        if (CommonUtils.isEmpty(miniAppNewI)) {
            return "";
        }
        return miniAppNewI;
    }

    public void setMiniAppNewI(String miniAppNewI) {
        this.miniAppNewI = miniAppNewI;
    }

    public String getMiniAppOldI() {
        if (CommonUtils.isEmpty(miniAppOldI)) {
            return "";
        }
        return miniAppOldI;
    }

    public void setMiniAppOldI(String miniAppOldI) {
        this.miniAppOldI = miniAppOldI;
    }

    public String getQRCodeIcon() {
        return QRCodeIcon;
    }

    public void setQRCodeIcon(String QRCodeIcon) {
        this.QRCodeIcon = QRCodeIcon;
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format. The Parcel constructor must read the same 19
        // values in the same sequence and with matching types, or every later field is read from
        // the wrong position. shareImageType is written last even though it is declared earlier,
        // so any added or moved field must be mirrored in both methods.
        dest.writeString(this.targetUrl);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareImageUrl);
        dest.writeString(this.shareID);
        dest.writeInt(this.type);
        dest.writeStringArray(this.platform);
        // The bitmap is flattened into the parcel itself and restored in the constructor with
        // Bitmap's class loader.
        dest.writeParcelable(this.bitmap, flags);
        dest.writeString(this.shareType);
        dest.writeString(this.title);
        dest.writeString(this.isMiniApp);
        dest.writeString(this.miniAppUrl);
        dest.writeString(this.miniAppNewI);
        dest.writeString(this.miniAppOldI);
        dest.writeString(this.miniAppID);
        dest.writeString(this.QRCodeIcon);
        dest.writeString(this.posterInterAdress);
        dest.writeString(this.posterInterInput);
        dest.writeString(this.shareImageType);
    }

    /**
     * Mirrors writeToParcel step for step. A parcelled null string comes back as null, so the
     * "web" default can be replaced here.
     */
    protected ShareBean(Parcel in) {
        this.targetUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.shareImageUrl = in.readString();
        this.shareID = in.readString();
        this.type = in.readInt();
        // createStringArray pairs with writeStringArray and builds a new array, or null if null
        // was written.
        this.platform = in.createStringArray();
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.shareType = in.readString();
        this.title = in.readString();
        this.isMiniApp = in.readString();
        this.miniAppUrl = in.readString();
        this.miniAppNewI = in.readString();
        this.miniAppOldI = in.readString();
        this.miniAppID = in.readString();
        this.QRCodeIcon = in.readString();
        this.posterInterAdress = in.readString();
        this.posterInterInput = in.readString();
        this.shareImageType = in.readString();
    }

    /**
     * Required by Parcelable for unmarshalling. createFromParcel delegates to the protected Parcel
     * constructor, and newArray supplies typed arrays.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel source) {
            return new ShareBean(source);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };
}
