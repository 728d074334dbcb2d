/*
 * Carries a live date, a begin date, an end date and an int flag, and parcels them as four values
 * in the order isLiveDateNormal, liveBeginDate, liveEndDate, liveDate, which the protected Parcel
 * constructor reads back through CREATOR.
 */
package com.mivanix.partner.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used as the base of ApplyLiveDataBean, which reaches liveDate directly as a field.
 */
public class BaseApplyLiveDataBean implements Parcelable {

    /**
     * Int flag that defaults to 0; it is written first to the parcel.
     */
    private int isLiveDateNormal;
    private String liveBeginDate;
    private String liveEndDate;

    /**
     * Public, so subclasses and any other caller can read or assign it without going through the
     * setter.
     */
    public String liveDate; //直播日期

    public String getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }

    public int getIsLiveDateNormal() {
        return isLiveDateNormal;
    }

    public void setIsLiveDateNormal(int isLiveDateNormal) {
        this.isLiveDateNormal = isLiveDateNormal;
    }

    public String getLiveBeginDate() {
        return liveBeginDate;
    }

    public void setLiveBeginDate(String liveBeginDate) {
        this.liveBeginDate = liveBeginDate;
    }

    public String getLiveEndDate() {
        return liveEndDate;
    }

    public void setLiveEndDate(String liveEndDate) {
        this.liveEndDate = liveEndDate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must stay in step with the Parcel constructor below, which reads the
     * int first and then the three strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isLiveDateNormal);
        dest.writeString(this.liveBeginDate);
        dest.writeString(this.liveEndDate);
        dest.writeString(this.liveDate);
    }

    public BaseApplyLiveDataBean() {
    }

    protected BaseApplyLiveDataBean(Parcel in) {
        this.isLiveDateNormal = in.readInt();
        this.liveBeginDate = in.readString();
        this.liveEndDate = in.readString();
        this.liveDate = in.readString();
    }

    /**
     * Builds plain BaseApplyLiveDataBean instances through the protected Parcel constructor;
     * newArray returns an array with null slots.
     */
    public static final Creator<BaseApplyLiveDataBean> CREATOR = new Creator<BaseApplyLiveDataBean>() {
        @Override
        public BaseApplyLiveDataBean createFromParcel(Parcel source) {
            return new BaseApplyLiveDataBean(source);
        }

        @Override
        public BaseApplyLiveDataBean[] newArray(int size) {
            return new BaseApplyLiveDataBean[size];
        }
    };
}
