/*
 * Models one used-car source row in a listing and can be passed between Android components as a
 * Parcelable. Besides plain getters and setters, getCarInfo builds one display line from the plate
 * date, mileage and location, and it treats draft entries differently from all other states.
 * writeToParcel and the Parcel constructor must keep the same field order and types, because the
 * Parcel holds no names. CREATOR rebuilds instances through that constructor, and getSalePriceText
 * is the one getter that replaces an empty value with "".
 */
package com.mivanix.partner.bean.usedcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

/**
 * 二手车-车源列表数据
 */
public class UsedCarSource implements Parcelable {
    /**
     * These are the possible values of carSourceState; of them, getCarInfo tests only STATE_DRAFT.
     */
    public static final int STATE_SALE_SHOW = 1;
    public static final int STATE_SALE_UNSHOW = 2;
    public static final int STATE_REJECT = 3;
    public static final int STATE_PENDING_CHECK = 4;
    public static final int STATE_RESERVED = 5;
    public static final int STATE_SALE_OUT = 6;
    public static final int STATE_TAKE_OFF = 7;
    public static final int STATE_DRAFT = 8;
    public static final int STATE_SALE_SHOW_LOCAL_AND_OUTLAND = 9;
    public static final int STATE_SALE_SHOW_LOCAL = 10;
    public static final int STATE_SALE_SHOW_OUTLAND = 11;
    public static final int STATE_SALE_NOT_SHOW = 12;

    /**
     * Each of the three _YES constants is 1, the value that marks isTop, refreshState or isAppeal
     * as set.
     */
    public static final int IS_TOP_YES = 1;//设置置顶
    public static final int REFRESH_STATUS_YES = 1;//设置刷新
    public static final int IS_APPEAL_YES = 1;//申诉中

    private String carSourceId;

    /**
     * Compared against the STATE_ constants; STATE_DRAFT switches getCarInfo into placeholder
     * mode.
     */
    private int carSourceState;
    private String carSourceStateText;

    private int isTop;

    private int refreshState;

    private String coverImage;

    private String carFullTitle;

    private String firstLicensePlateDate;

    private String mileageText;

    private String location;

    private String salePrice;

    private String salePriceText;

    private String dasAccount;

    private String dasAccountId;

    private int isAppeal;

    private List<UsedCarLabelBean> label;

    private int isCluePay;

    public UsedCarSource() {
    }

    public String getCarSourceId() {
        return carSourceId;
    }

    public void setCarSourceId(String carSourceId) {
        this.carSourceId = carSourceId;
    }

    public int getCarSourceState() {
        return carSourceState;
    }

    public void setCarSourceState(int carSourceState) {
        this.carSourceState = carSourceState;
    }

    public String getCarSourceStateText() {
        return carSourceStateText;
    }

    public void setCarSourceStateText(String carSourceStateText) {
        this.carSourceStateText = carSourceStateText;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getRefreshState() {
        return refreshState;
    }

    public void setRefreshState(int refreshState) {
        this.refreshState = refreshState;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCarFullTitle() {
        return carFullTitle;
    }

    public void setCarFullTitle(String carFullTitle) {
        this.carFullTitle = carFullTitle;
    }

    public String getFirstLicensePlateDate() {
        return firstLicensePlateDate;
    }

    public void setFirstLicensePlateDate(String firstLicensePlateDate) {
        this.firstLicensePlateDate = firstLicensePlateDate;
    }

    public String getMileageText() {
        return mileageText;
    }

    public void setMileageText(String mileageText) {
        this.mileageText = mileageText;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSalePriceText() {
        // Returns "" whenever CommonUtils.isEmpty holds for the stored text, so unlike the other
        // getters in this class it does not return that value as it is.
        if (CommonUtils.isEmpty(salePriceText)) {
            return "";
        }
        return salePriceText;
    }

    public void setSalePriceText(String salePriceText) {
        this.salePriceText = salePriceText;
    }

    public String getDasAccount() {
        return dasAccount;
    }

    public void setDasAccount(String dasAccount) {
        this.dasAccount = dasAccount;
    }

    public String getDasAccountId() {
        return dasAccountId;
    }

    public void setDasAccountId(String dasAccountId) {
        this.dasAccountId = dasAccountId;
    }

    public int getIsAppeal() {
        return isAppeal;
    }

    public void setIsAppeal(int isAppeal) {
        this.isAppeal = isAppeal;
    }

    public List<UsedCarLabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<UsedCarLabelBean> label) {
        this.label = label;
    }

    public int getIsCluePay() {
        return isCluePay;
    }

    public void setIsCluePay(int isCluePay) {
        this.isCluePay = isCluePay;
    }

    /**
     * 获取车源信息 - 上牌时间 · 里程 · 地点
     */
    public String getCarInfo() {
        // Starts empty, and both branches append to it; the non-draft branch reads it back to
        // decide whether a separator must come before the next part.
        StringBuffer carInfoBuffer = new StringBuffer("");
        // Drafts always produce three parts joined by " · ", with the labels 上牌时间, 里程 and 地点
        // taking the place of empty values; for example, plate date P, empty mileage and location
        // L give "P · 里程 · L".
        if (getCarSourceState() == STATE_DRAFT) {
            if (CommonUtils.isEmpty(getFirstLicensePlateDate())) {
                carInfoBuffer.append("上牌时间");
            } else {
                carInfoBuffer.append(getFirstLicensePlateDate());
            }

            carInfoBuffer.append(" · ");
            if (CommonUtils.isEmpty(getMileageText())) {
                carInfoBuffer.append("里程");
            } else {
                carInfoBuffer.append(getMileageText());
            }

            carInfoBuffer.append(" · ");
            if (CommonUtils.isEmpty(getLocation())) {
                carInfoBuffer.append("地点");
            } else {
                carInfoBuffer.append(getLocation());
            }

        } else {

            // Other states show only the non-empty parts, so the line holds from zero to three
            // parts and is "" when all three are empty.
            if (!CommonUtils.isEmpty(getFirstLicensePlateDate())) {
                carInfoBuffer.append(getFirstLicensePlateDate());
            }

            if (!CommonUtils.isEmpty(getMileageText())) {
                // The separator is skipped when nothing has been appended yet, which avoids a
                // leading " · "; for example, an empty date with mileage M and location L gives "M
                // · L".
                if (CommonUtils.isEmpty(carInfoBuffer.toString())) {
                    carInfoBuffer.append(getMileageText());
                } else {
                    carInfoBuffer.append(" · ");
                    carInfoBuffer.append(getMileageText());
                }
            }

            if (!CommonUtils.isEmpty(getLocation())) {
                // Same check as for mileage; when only a location is present, the result is just
                // that location.
                if (CommonUtils.isEmpty(carInfoBuffer.toString())) {
                    carInfoBuffer.append(getLocation());
                } else {
                    carInfoBuffer.append(" · ");
                    carInfoBuffer.append(getLocation());
                }
            }
        }

        return carInfoBuffer.toString();
    }

    /**
     * Returning 0 means the parceled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values, strings and ints, in a fixed order, and the Parcel constructor reads
     * them back in exactly this order. Adding, removing or reordering a field here must be
     * mirrored there, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carSourceId);
        dest.writeInt(this.carSourceState);
        dest.writeString(this.carSourceStateText);
        dest.writeInt(this.isTop);
        dest.writeInt(this.refreshState);
        dest.writeString(this.coverImage);
        dest.writeString(this.carFullTitle);
        dest.writeString(this.firstLicensePlateDate);
        dest.writeString(this.mileageText);
        dest.writeString(this.location);
        dest.writeString(this.salePrice);
        dest.writeString(this.salePriceText);
        dest.writeString(this.dasAccount);
        dest.writeString(this.dasAccountId);
        dest.writeInt(this.isAppeal);
        dest.writeInt(this.isCluePay);
    }

    /**
     * Counterpart of writeToParcel that reads the same sixteen values in the same sequence. It is
     * protected, so outside code rebuilds instances through CREATOR.
     */
    protected UsedCarSource(Parcel in) {
        this.carSourceId = in.readString();
        this.carSourceState = in.readInt();
        this.carSourceStateText = in.readString();
        this.isTop = in.readInt();
        this.refreshState = in.readInt();
        this.coverImage = in.readString();
        this.carFullTitle = in.readString();
        this.firstLicensePlateDate = in.readString();
        this.mileageText = in.readString();
        this.location = in.readString();
        this.salePrice = in.readString();
        this.salePriceText = in.readString();
        this.dasAccount = in.readString();
        this.dasAccountId = in.readString();
        this.isAppeal = in.readInt();
        this.isCluePay = in.readInt();
    }

    /**
     * Android uses this factory to rebuild UsedCarSource objects from a Parcel and to size arrays
     * of them.
     */
    public static final Parcelable.Creator<UsedCarSource> CREATOR = new Parcelable.Creator<UsedCarSource>() {
        @Override
        public UsedCarSource createFromParcel(Parcel source) {
            return new UsedCarSource(source);
        }

        @Override
        public UsedCarSource[] newArray(int size) {
            return new UsedCarSource[size];
        }
    };
}
