/*
 * Describes one car choice (brand, series, model, sale price and a full display name) together
 * with an int Type whose TYPE_* codes are listed here, and travels between screens as a Parcel.
 * getCarFullName derives a display name when none was set, and getJSONResult turns the brand,
 * series and model ids and names into a JSONObject. The Parcel constructor and writeToParcel
 * handle nine values in the same order, which must stay aligned.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.tools.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterCarSelect implements Parcelable {

    /**
     * Codes are not in declaration order: phone filter 0, customer edit 1, IM filter 2, IM edit 3,
     * then 4 to 8; a new code must avoid the values in use.
     */
    public static final int TYPE_FILTER_PHONE_CUSTOMER = 0;
    public static final int TYPE_FILTER_IM_CUSTOMER = 2;

    public static final int TYPE_CUSTOMER_EDIT = 1;
    public static final int TYPE_IM_CUSTOMER_EDIT = 3;

    public static final int TYPE_ACHIEVEMENT = 4;//	业绩分析车辆筛选

    public static final int TYPE_CARD_DETAIL = 5;//	卡片详情界面

    public static final int TYPE_BUILD_CARD = 6;//	创建卡片车辆筛选
    public static final int TYPE_VENDOR_PRICED = 7;//bar
    public static final int TYPE_VENDOR_JS_BRIDGE = 8;//h5选择车款 通过bar

    /**
     * 品牌id
     */
    private String BrandId;
    /**
     * 品牌名称
     */
    private String BrandName;
    private String SerialID;
    private String SerialName;
    private String CarID;
    private String CarName;
    private String SalePrice;
    private int Type;
    private String CarFullName;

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

    /**
     * Leaves Type at 0, which equals TYPE_FILTER_PHONE_CUSTOMER, and all strings null.
     */
    public FilterCarSelect() {
    }

    /**
     * Starts SerialID and CarID as empty strings instead of null, so callers can read them without
     * a null check; the other strings stay null.
     */
    public FilterCarSelect(int type) {
        Type = type;
        this.SerialID = "";
        this.CarID = "";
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A non-empty stored CarFullName is returned as is. Otherwise the name is built from series
     * and model and is not cached, so later setters change it: SerialName "X1" with CarName
     * "Sport" gives "X1 Sport". With both parts empty the stored value comes back unchanged, which
     * may be null.
     */
    public String getCarFullName() {
        String carFullName = CarFullName;
        if (CommonUtils.isEmpty(carFullName)) {
            if (CommonUtils.isEmpty(SerialName) && CommonUtils.isEmpty(CarName)) {
                return carFullName;
            }
            // If only one part is set, that part is used alone, for example "A3".
            carFullName = CommonUtils.isEmpty(CarName) ? SerialName
                    : CommonUtils.isEmpty(SerialName) ? CarName : SerialName + " " + CarName;
        }
        return carFullName;
    }

    public void setCarFullName(String carFullName) {
        CarFullName = carFullName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(BrandId);
        parcel.writeString(BrandName);
        parcel.writeString(SerialID);
        parcel.writeString(SerialName);
        parcel.writeString(CarID);
        parcel.writeString(CarName);
        parcel.writeString(SalePrice);
        parcel.writeInt(Type);
        parcel.writeString(CarFullName);
    }

    public static final Creator<FilterCarSelect> CREATOR = new Creator<FilterCarSelect>() {
        @Override
        public FilterCarSelect createFromParcel(Parcel in) {
            return new FilterCarSelect(in);
        }

        @Override
        public FilterCarSelect[] newArray(int size) {
            return new FilterCarSelect[size];
        }
    };

    /**
     * Must read the same nine values in the order writeToParcel writes them, with Type as an int
     * in the eighth slot.
     */
    public FilterCarSelect(Parcel in) {
        BrandId = in.readString();
        BrandName = in.readString();
        SerialID = in.readString();
        SerialName = in.readString();
        CarID = in.readString();
        CarName = in.readString();
        SalePrice = in.readString();
        Type = in.readInt();
        CarFullName = in.readString();
    }

    /**
     * putOpt skips a null value, so unset fields are simply absent from the result; SalePrice,
     * Type and CarFullName are never included. If a JSONException occurs it is logged and the
     * partly filled object is still returned.
     */
    public JSONObject getJSONResult() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("BrandId", this.BrandId);
            json.putOpt("BrandName", this.BrandName);
            json.putOpt("CarID", this.CarID);
            json.putOpt("CarName", this.CarName);
            json.putOpt("SerialID", this.SerialID);
            json.putOpt("SerialName", this.SerialName);
        } catch (JSONException e) {
            Logger.e("JSBridge 车型车款回执 json转换错误");
        }
        return json;
    }
}
