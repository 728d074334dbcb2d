/*
 * Holds one selectable dealer account as a Parcelable so it can travel between Android components
 * inside a Parcel. The account is made of dealer id and name, account id and name, a URL and a
 * selection flag. writeToParcel and the Parcel constructor move the six strings in one fixed
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.mivanix.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;

public class LoginDealerBean implements Parcelable {

    private String dealerId;
    private String dealerName;
    private String dasAccountId;
    private String dasAccountName;
    private String url;
    private String selectFlag;
    /**
     * Rebuilds beans for the Android Parcelable machinery. newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<LoginDealerBean> CREATOR = new Creator<LoginDealerBean>() {
        @Override
        public LoginDealerBean createFromParcel(Parcel source) {
            return new LoginDealerBean(source);
        }

        @Override
        public LoginDealerBean[] newArray(int size) {
            return new LoginDealerBean[size];
        }
    };

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDasAccountId() {
        return dasAccountId;
    }

    public void setDasAccountId(String dasAccountId) {
        this.dasAccountId = dasAccountId;
    }

    public String getDasAccountName() {
        return dasAccountName;
    }

    public void setDasAccountName(String dasAccountName) {
        this.dasAccountName = dasAccountName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSelectFlag() {
        // Never returns null for an empty flag: anything CommonUtils.isEmpty accepts comes back as
        // an empty string, so callers can compare it without a null check.
        return CommonUtils.isEmpty(selectFlag)?"":selectFlag;
    }

    public void setSelectFlag(String selectFlag) {
        this.selectFlag = selectFlag;
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in LoginDealerBean(Parcel). Swapping two
        // lines would put values into the wrong fields without any error.
        dest.writeString(this.dealerId);
        dest.writeString(this.dealerName);
        dest.writeString(this.dasAccountId);
        dest.writeString(this.dasAccountName);
        dest.writeString(this.url);
        dest.writeString(this.selectFlag);
    }

    /**
     * Lets the bean be built empty and filled through setters, alongside the Parcel constructor.
     */
    public LoginDealerBean() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them.
     */
    public LoginDealerBean(Parcel in) {
        this.dealerId = in.readString();
        this.dealerName = in.readString();
        this.dasAccountId = in.readString();
        this.dasAccountName = in.readString();
        this.url = in.readString();
        this.selectFlag = in.readString();
    }
}
