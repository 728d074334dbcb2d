/*
 * Groups the car series of one brand: a brand ID and name plus a list of DealerCarSerial entries,
 * and it travels between Android components as a Parcelable. writeToParcel writes the two Strings
 * and then the list. The Parcel constructor reads them back in that same order and rebuilds each
 * series through DealerCarSerial.CREATOR.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DealerCarBrand implements Parcelable {


    /**
     * CarBrandID : 2
     * CarBrandName : 阿尔法·罗密欧
     * CarSerialList : [{"CarSerialID":26,"CarSerialName":"阿尔法·罗密欧MiTo"},{"CarSerialID":1400,"CarSerialName":"阿尔法·罗密欧Alfetta"},{"CarSerialID":3232,"CarSerialName":"阿尔法·罗密欧Stelvio"},{"CarSerialID":2852,"CarSerialName":"阿尔法·罗密欧Giulia"},{"CarSerialID":3297,"CarSerialName":"阿尔法·罗密欧4C"}]
     */

    private String CarBrandID;
    private String CarBrandName;
    private List<DealerCarSerial> CarSerialList;

    public DealerCarBrand(){
    }


    public String getCarBrandID() {
        return CarBrandID;
    }

    public void setCarBrandID(String CarBrandID) {
        this.CarBrandID = CarBrandID;
    }

    public String getCarBrandName() {
        return CarBrandName;
    }

    public void setCarBrandName(String CarBrandName) {
        this.CarBrandName = CarBrandName;
    }

    public List<DealerCarSerial> getCarSerialList() {
        return CarSerialList;
    }

    /**
     * Stores the given list itself, so later edits to that list change what writeToParcel sends.
     */
    public void setCarSerialList(List<DealerCarSerial> CarSerialList) {
        this.CarSerialList = CarSerialList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CarBrandID);
        dest.writeString(CarBrandName);
        // writeTypedList writes the element count and then each element's own parcel data, keeping
        // the list order.
        dest.writeTypedList(CarSerialList);
    }

    /**
     * Reading builds a new ArrayList, so the receiver gets a copy rather than the sender's list.
     * The reads must stay in the order ID, name, list to match writeToParcel.
     */
    public DealerCarBrand(Parcel in) {
        CarBrandID = in.readString();
        CarBrandName = in.readString();
        // a list written as null is read back as null
        CarSerialList = in.createTypedArrayList(DealerCarSerial.CREATOR);
    }

    public static final Parcelable.Creator<DealerCarBrand> CREATOR = new Parcelable.Creator<DealerCarBrand>() {
        @Override
        public DealerCarBrand createFromParcel(Parcel in) {
            return new DealerCarBrand(in);
        }

        @Override
        public DealerCarBrand[] newArray(int size) {
            return new DealerCarBrand[size];
        }
    };
}
