/*
 * A Parcelable brand entry that also serves as a picker item: the picker wheel shows brandname
 * through getPickerViewText. It can be built empty and filled by setters, or built in one go from
 * brandId, brandname and isDefault. Parcelling writes the int id first, then the two strings, and
 * the Parcel constructor reads them back in that same order.
 */
package com.mivanix.partner.homepage.homepage.datastatistics;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

public class DealerBrandBean implements Parcelable, IPickerViewData {
    private int brandId;
    private String brandname;
    /**
     * Kept as a String rather than a boolean, and it is stored and parcelled unchanged.
     */
    private String isDefault;

    @Override
    public String getPickerViewText() {
        // A null brandname makes the picker get null for this row's text.
        return brandname;
    }

    public DealerBrandBean() {

    }

    public DealerBrandBean(int brandId, String brandname, String isDefault) {
        this.brandId = brandId;
        this.brandname = brandname;
        this.isDefault = isDefault;
    }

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
    public int describeContents() {
        return 0;
    }


    /**
     * Reads the int first, then two strings, matching writeToParcel exactly; reordering one side
     * alone corrupts every field.
     */
    protected DealerBrandBean(Parcel in) {
        this.brandId = in.readInt();
        this.brandname = in.readString();
        this.isDefault = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        dest.writeInt(this.brandId);
        dest.writeString(this.brandname);
        dest.writeString(this.isDefault);
    }

    /**
     * Android looks this field up by name to recreate beans and bean arrays from a Parcel.
     */
    public static final Creator<DealerBrandBean> CREATOR = new Creator<DealerBrandBean>() {
        @Override
        public DealerBrandBean createFromParcel(Parcel source) {
            return new DealerBrandBean(source);
        }

        @Override
        public DealerBrandBean[] newArray(int size) {
            return new DealerBrandBean[size];
        }
    };
}
