/*
 * Carries five String parameters (card id, URL, customer info id, customer phone and a monitor
 * message id) and passes them between Android components as a Parcelable. The write method and the
 * Parcel constructor handle the five strings in the same order. The Parcel format requires this
 * because values are read back by position.
 */
package com.mivanix.partner.bean.imbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 发布见证宝对象参数<br>
 */
public class ParamData implements Parcelable {
    private String cardid;
    private String url;
    private String customerinfoid;
    private String customerPhone;
    private String MonitorMsgID;

    public String getCustomerinfoid() {
        return customerinfoid;
    }

    public void setCustomerinfoid(String customerinfoid) {
        this.customerinfoid = customerinfoid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getMonitorMsgID() {
        return MonitorMsgID;
    }

    public void setMonitorMsgID(String monitorMsgID) {
        // The parameter and the field differ only in letter case, so no this. is needed.
        MonitorMsgID = monitorMsgID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor below; a new field has to be added at the same
        // point in both.
        dest.writeString(cardid);
        dest.writeString(url);
        dest.writeString(customerinfoid);
        dest.writeString(customerPhone);
        dest.writeString(MonitorMsgID);
    }

    public ParamData() {
    }

    protected ParamData(Parcel in) {
        // Any string written as null reads back as null.
        cardid = in.readString();
        url = in.readString();
        customerinfoid = in.readString();
        customerPhone = in.readString();
        MonitorMsgID = in.readString();
    }

    public static final Creator<ParamData> CREATOR = new Creator<ParamData>() {
        @Override
        public ParamData createFromParcel(Parcel in) {
            return new ParamData(in);
        }

        @Override
        public ParamData[] newArray(int size) {
            return new ParamData[size];
        }
    };
}
