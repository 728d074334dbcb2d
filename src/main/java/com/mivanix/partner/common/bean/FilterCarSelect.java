/*
 * Holds one car selection (brand, serial and car model ids and names, a sale price and an integer
 * type code) and carries it between Android components as a Parcelable or out as JSON. Nine TYPE_
 * constants, numbered 0 to 8, name the codes for the Type field. writeToParcel and the Parcel
 * constructor must handle the nine fields in one shared order. getCarFullName builds a display
 * name when none was stored, and getJSONResult exports only the id and name fields.
 */
package com.mivanix.partner.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterCarSelect implements Parcelable {

    public static final int TYPE_FILTER_PHONE_CUSTOMER = 0;
    public static final int TYPE_CUSTOMER_EDIT = 1;
    public static final int TYPE_FILTER_IM_CUSTOMER = 2;
    public static final int TYPE_IM_CUSTOMER_EDIT = 3;

    public static final int TYPE_ACHIEVEMENT = 4;

    public static final int TYPE_CARD_DETAIL = 5;

    public static final int TYPE_BUILD_CARD = 6;

    public static final int TYPE_VENDOR_PRICED = 7;

    public static final int TYPE_VENDOR_JS_BRIDGE = 8;

    private String SerialID;

    private String SerialName;

    private String BrandId;

    private String BrandName;

    private String CarID;

    private String CarName;

    private String SalePrice;

    private int Type;

    private String CarFullName;

    /**
     * Leaves every string null and Type at 0, which equals TYPE_FILTER_PHONE_CUSTOMER.
     */
    public FilterCarSelect() {
    }

    /**
     * Sets SerialID and CarID to empty strings so these two read as "" rather than null before a
     * selection is made; the other strings stay null.
     */
    public FilterCarSelect(int type) {
        Type = type;
        SerialID = "";
        CarID = "";
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getSerialID() {
        return SerialID;
    }

    public void setSerialID(String serialID) {
        SerialID = serialID;
    }

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String serialName) {
        SerialName = serialName;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Falls back to "SerialName CarName" when no full name is set but at least one part is. If
     * only one part is set, that part is used alone, e.g. "A4L".
     */
    public String getCarFullName() {
        // A stored non-empty CarFullName always wins. When all three are empty, the stored value
        // (null or "") comes back unchanged. Example: SerialName "A4L" and CarName "35 TFSI" give
        // "A4L 35 TFSI".
        if (CommonUtils.isEmpty(CarFullName) && (!CommonUtils.isEmpty(SerialName)
                || !CommonUtils.isEmpty(CarName))) {
            return CommonUtils.isEmpty(CarName) ? SerialName
                    : CommonUtils.isEmpty(SerialName) ? CarName : SerialName + " " + CarName;
        }
        return CarFullName;
    }

    public void setCarFullName(String carFullName) {
        CarFullName = carFullName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly. Type is the only
        // int and sits between SalePrice and CarFullName.
        dest.writeString(BrandId);
        dest.writeString(BrandName);
        dest.writeString(SerialID);
        dest.writeString(SerialName);
        dest.writeString(CarID);
        dest.writeString(CarName);
        dest.writeString(SalePrice);
        dest.writeInt(Type);
        dest.writeString(CarFullName);
    }

    public static final Parcelable.Creator<FilterCarSelect> CREATOR = new Creator<FilterCarSelect>() {
        @Override
        public FilterCarSelect createFromParcel(Parcel source) {
            return new FilterCarSelect(source);
        }

        @Override
        public FilterCarSelect[] newArray(int size) {
            return new FilterCarSelect[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them. Changing one side without the other
     * shifts every later field into the wrong slot.
     */
    public FilterCarSelect(Parcel parcel) {
        BrandId = parcel.readString();
        BrandName = parcel.readString();
        SerialID = parcel.readString();
        SerialName = parcel.readString();
        CarID = parcel.readString();
        CarName = parcel.readString();
        SalePrice = parcel.readString();
        Type = parcel.readInt();
        CarFullName = parcel.readString();
    }

    public JSONObject getJSONResult() {
        JSONObject jsonObject = new JSONObject();
        try {

            // SalePrice, Type and CarFullName are not exported. Putting a null value with org.json
            // removes the key, so an unset field is absent from the result rather than present as
            // null.
            jsonObject.put("BrandId", BrandId);

            jsonObject.put("BrandName", BrandName);

            jsonObject.put("CarID", CarID);

            jsonObject.put("CarName", CarName);

            jsonObject.put("SerialID", SerialID);

            jsonObject.put("SerialName", SerialName);

        } catch (JSONException e) {
            // On failure the error is only logged, and the object is returned holding whatever
            // keys were put before the exception.
            Logger.e("JSBridge 车型车款回执 json转换错误");
        }
        return jsonObject;
    }
}
