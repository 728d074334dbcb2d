/*
 * Stores one car offered by a dealer: row number, ID, name, image link, guide price and store
 * price, all as Strings. It can cross Android component boundaries as a Parcelable. writeToParcel
 * and the Parcel constructor form a pair that must handle the six fields in the same order.
 * CREATOR is what Android uses to rebuild the object from a Parcel.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DealerCar implements Parcelable {

    /**
     * RowNum : 1
     * CarID : 17367
     * CarName : 1.5L
     * GuidePrice : 11.92
     * StorePrice : 10.53
     */

    private String RowNum;
    private String CarID;
    private String CarName;
    private String CarImgUrl;
    private String GuidePrice;
    private String StorePrice;

    public DealerCar() {
    }

    public String getRowNum() {
        return RowNum;
    }

    public void setRowNum(String RowNum) {
        this.RowNum = RowNum;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String CarID) {
        this.CarID = CarID;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String CarName) {
        this.CarName = CarName;
    }

    public String getCarImgUrl() {
        return CarImgUrl;
    }

    public void setCarImgUrl(String CarImgUrl) {
        this.CarImgUrl = CarImgUrl;
    }

    public String getGuidePrice() {
        return GuidePrice;
    }

    public void setGuidePrice(String GuidePrice) {
        this.GuidePrice = GuidePrice;
    }

    public String getStorePrice() {
        return StorePrice;
    }

    public void setStorePrice(String StorePrice) {
        this.StorePrice = StorePrice;
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in field order: RowNum, CarID, CarName, CarImgUrl, GuidePrice, StorePrice. All
        // six are Strings, so a mismatch with the constructor's read order raises no error.
        // Reading GuidePrice before CarImgUrl, for example, would put the price into the image
        // field.
        dest.writeString(RowNum);
        dest.writeString(CarID);
        dest.writeString(CarName);
        dest.writeString(CarImgUrl);
        dest.writeString(GuidePrice);
        dest.writeString(StorePrice);
    }

    public DealerCar(Parcel in) {
        RowNum = in.readString();
        CarID = in.readString();
        CarName = in.readString();
        CarImgUrl = in.readString();
        GuidePrice = in.readString();
        StorePrice = in.readString();
    }

    public static final Creator<DealerCar> CREATOR = new Creator<DealerCar>() {
        @Override
        public DealerCar createFromParcel(Parcel in) {
            return new DealerCar(in);
        }

        @Override
        public DealerCar[] newArray(int size) {
            return new DealerCar[size];
        }
    };
}
