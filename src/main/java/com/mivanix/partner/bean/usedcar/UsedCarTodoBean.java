/*
 * Holds one to-do item for a used-car dealer: customer contact fields, a potential-level option
 * and its title, and the series and car identifiers, all as strings. It is Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor share one field
 * order, and that order differs from the order in which the fields are declared.
 */
package com.mivanix.partner.bean.usedcar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 二手车商自选待办ITEM
 */

public class UsedCarTodoBean implements Parcelable{

    private String SerialName;//车系名称
    private String CustomerPhone    ;//客户电话
    private String CustomerName ;//客户姓名
    private String CustomerPhoneCode;//手机密文
    private String PotentialLevelOption;//潜客等级ID
    private String PotentialLevelOptionTitle;//潜客等级文本
    private String SerialId;
    private String CarId;
    private String CardInfoID;
    private String CarFullName;//车源标题

    /**
     * Leaves every field null until setters assign them.
     */
    public UsedCarTodoBean() {
    }

    /**
     * Reads the ten strings in the order writeToParcel writes them, starting with CustomerName,
     * then CustomerPhone and CustomerPhoneCode, and not in declaration order. Changing either side
     * alone shifts every later value into the wrong field.
     */
    public UsedCarTodoBean(Parcel in) {
        CustomerName = in.readString();
        CustomerPhone = in.readString();
        CustomerPhoneCode = in.readString();
        SerialName = in.readString();
        PotentialLevelOption = in.readString();
        PotentialLevelOptionTitle = in.readString();
        SerialId = in.readString();
        CarId = in.readString();
        CardInfoID = in.readString();
        CarFullName = in.readString();
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getCustomerPhoneCode() {
        return CustomerPhoneCode;
    }

    public void setCustomerPhoneCode(String customerPhoneCode) {
        CustomerPhoneCode = customerPhoneCode;
    }

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String serialName) {
        SerialName = serialName;
    }

    public String getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    public void setPotentialLevelOption(String potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;
    }

    public String getPotentialLevelOptionTitle() {
        return PotentialLevelOptionTitle;
    }

    public void setPotentialLevelOptionTitle(String potentialLevelOptionTitle) {
        PotentialLevelOptionTitle = potentialLevelOptionTitle;
    }

    public String getSerialId() {
        return SerialId;
    }

    public void setSerialId(String serialId) {
        SerialId = serialId;
    }

    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    public String getCarFullName() {
        return CarFullName;
    }

    public void setCarFullName(String carFullName) {
        CarFullName = carFullName;
    }

    /**
     * Writes CustomerName, CustomerPhone, CustomerPhoneCode, SerialName, the two potential-level
     * fields, SerialId, CarId, CardInfoID and CarFullName. Any new field must go in at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CustomerName);
        dest.writeString(CustomerPhone);
        dest.writeString(CustomerPhoneCode);
        dest.writeString(SerialName);
        dest.writeString(PotentialLevelOption);
        dest.writeString(PotentialLevelOptionTitle);
        dest.writeString(SerialId);
        dest.writeString(CarId);
        dest.writeString(CardInfoID);
        dest.writeString(CarFullName);
    }
    /**
     * Android calls createFromParcel to rebuild an item through the Parcel constructor, and
     * newArray to allocate a typed array of the given size.
     */
    public static final Creator<UsedCarTodoBean> CREATOR = new Creator<UsedCarTodoBean>() {
        @Override
        public UsedCarTodoBean createFromParcel(Parcel in) {
            return new UsedCarTodoBean(in);
        }

        @Override
        public UsedCarTodoBean[] newArray(int size) {
            return new UsedCarTodoBean[size];
        }
    };

    /**
     * Returns 0 because the parceled data holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
