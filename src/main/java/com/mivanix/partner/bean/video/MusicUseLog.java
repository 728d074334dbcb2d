/*
 * Carries one record of a music track's use as a Parcelable: track and voice IDs, device and
 * system details, rate, play time and type, and location. writeToParcel writes the ten fields in
 * declaration order, and the Parcel constructor reads them back in that same order. CREATOR lets
 * Android rebuild instances on the receiving side, and the no-arg constructor plus setters build a
 * record before it is sent.
 */
package com.mivanix.partner.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音乐使用日志bean类
 */
public class MusicUseLog implements Parcelable {

    /**
     * VoiceId : string
     * MusicID : string
     * DeviceNumber : string
     * DeviceModel : string
     * SystemVersion : string
     * Rate : 0
     * PlayTime : 0
     * PlayType : 0
     * Country : string
     * Province : string
     */

    private String VoiceId;
    /**
     * Strings default to null and the three ints to 0. Every field is parceled, so all ten survive
     * a round trip.
     */
    private String MusicID;
    private String DeviceNumber;
    private String DeviceModel;
    private String SystemVersion;
    private int Rate;
    private int PlayTime;
    private int PlayType;
    private String Country;
    private String Province;

    public String getVoiceId() {
        return VoiceId;
    }

    public void setVoiceId(String VoiceId) {
        this.VoiceId = VoiceId;
    }

    public String getMusicID() {
        return MusicID;
    }

    public void setMusicID(String MusicID) {
        this.MusicID = MusicID;
    }

    public String getDeviceNumber() {
        return DeviceNumber;
    }

    public void setDeviceNumber(String DeviceNumber) {
        this.DeviceNumber = DeviceNumber;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String DeviceModel) {
        this.DeviceModel = DeviceModel;
    }

    public String getSystemVersion() {
        return SystemVersion;
    }

    public void setSystemVersion(String SystemVersion) {
        this.SystemVersion = SystemVersion;
    }

    public int getRate() {
        return Rate;
    }

    public void setRate(int Rate) {
        this.Rate = Rate;
    }

    public int getPlayTime() {
        return PlayTime;
    }

    public void setPlayTime(int PlayTime) {
        this.PlayTime = PlayTime;
    }

    public int getPlayType() {
        return PlayType;
    }

    public void setPlayType(int PlayType) {
        this.PlayType = PlayType;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.VoiceId);
        dest.writeString(this.MusicID);
        dest.writeString(this.DeviceNumber);
        dest.writeString(this.DeviceModel);
        dest.writeString(this.SystemVersion);
        dest.writeInt(this.Rate);
        dest.writeInt(this.PlayTime);
        dest.writeInt(this.PlayType);
        dest.writeString(this.Country);
        dest.writeString(this.Province);
    }

    public MusicUseLog() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. For example, swapping Rate and PlayTime
     * on one side only would silently exchange their values on the other.
     */
    protected MusicUseLog(Parcel in) {
        this.VoiceId = in.readString();
        this.MusicID = in.readString();
        this.DeviceNumber = in.readString();
        this.DeviceModel = in.readString();
        this.SystemVersion = in.readString();
        this.Rate = in.readInt();
        this.PlayTime = in.readInt();
        this.PlayType = in.readInt();
        this.Country = in.readString();
        this.Province = in.readString();
    }

    /**
     * Android finds this public static field by name, so its place at the end of the class does
     * not matter. newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<MusicUseLog> CREATOR = new Parcelable.Creator<MusicUseLog>() {
        @Override
        public MusicUseLog createFromParcel(Parcel source) {
            return new MusicUseLog(source);
        }

        @Override
        public MusicUseLog[] newArray(int size) {
            return new MusicUseLog[size];
        }
    };
}
