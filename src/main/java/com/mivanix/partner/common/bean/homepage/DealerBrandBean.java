/*
 * Describes one dealer brand (an int id, a name and a default marker kept as a string) for use as
 * a picker row and as a Parcelable. getPickerViewText returns brandname, which is the text the
 * picker library shows for this item. The parcel holds the int first and then the two strings, and
 * the Parcel constructor reads them back in that order.
 */
package com.mivanix.partner.common.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

public class DealerBrandBean implements Parcelable,IPickerViewData {

    /**
     * brandId : 5
     * brandname : 奥迪
     */

    private int brandId;
    private String brandname;
    /**
     * Kept as a String; the bean does no conversion, so callers decide which value marks the
     * default brand.
     */
    private String isDefault;


    public DealerBrandBean() {
    }


    public DealerBrandBean(int brandId, String brandname, String isDefault) {
        this.brandId = brandId;
        this.brandname = brandname;
        this.isDefault = isDefault;
    }

    /**
     * Reads the int before the two strings, mirroring writeToParcel; reordering either side
     * corrupts every field.
     */
    protected DealerBrandBean(Parcel in) {
        brandId = in.readInt();
        brandname = in.readString();
        isDefault = in.readString();
    }

    public static final Creator<DealerBrandBean> CREATOR = new Creator<DealerBrandBean>() {
        @Override
        public DealerBrandBean createFromParcel(Parcel in) {
            return new DealerBrandBean(in);
        }

        @Override
        public DealerBrandBean[] newArray(int size) {
            return new DealerBrandBean[size];
        }
    };

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public String getPickerViewText() {
        return brandname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandId);
        dest.writeString(brandname);
        dest.writeString(isDefault);
    }
}
