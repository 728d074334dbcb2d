/*
 * Holds one used-car listing as a Parcelable so it can be passed between Android components. Most
 * fields are strings behind plain getters and setters. Several come in pairs of an ID or code and
 * a display text (gearBox and gearBoxText, maintainType and maintainTypeText), and dates are kept
 * both as separate year and month strings and as one combined string; nothing here keeps a pair in
 * step. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * and CREATOR rebuilds instances through that constructor. The fields declared from carSourceId
 * onward are not written to the parcel.
 */
package com.mivanix.partner.bean.usedcar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SendCarInfoBean implements Parcelable {
    private String drivingLicense;//行驶证图片
    private String carMasterBrandId;//车品牌ID
    private String carSerialId;//车型ID
    private String carId;//车款ID
    private String gearBox;//档位
    private String capacity;//排量
    private String bodyColor;//车身颜色
    private String interiorColor;//内饰颜色
    /**
     * Mileage, capacity, transfer count and sale price are stored as strings, and this class does
     * no parsing or range checking, so whatever text a caller sets is parceled and returned
     * unchanged.
     */
    private String mileage;//里程
    /**
     * Stored as an int and parceled with writeInt; its default is 0 for an object built with the
     * no-arg constructor.
     */
    private int carUseType;//车辆用途
    private String maintainType;//保养类型
    /**
     * The initial 1 only applies to objects made with the no-arg constructor; the Parcel
     * constructor overwrites it with the value that was written.
     */
    private int isLicensePlate = 1;//是否上牌
    /**
     * The year and month here and firstLicensePlateDate further down are independent fields, so
     * setting one does not update the other.
     */
    private String firstLicensePlateDateYear;//上牌年
    private String firstLicensePlateDateMonth;//上牌月
    private String carPlateProvinceId;//上牌省id
    private String carPlateCityId;//上牌城id
    private String transferTimes;//过户次数
    private String salePrice;//销售价格
    /**
     * Starts at 0 for a new instance; like isLicensePlate, it is replaced by the parceled value
     * when rebuilt from a Parcel.
     */
    private int hasTransferFee = 0;//售价是否包含过户费
    private String dasAccountId;//司机账号ID
    private String carSourceDescription;//车辆描述
    private String vin;//车架号

    private String carFullTitle;//车全称
    private String carMasterBrand;//品牌
    private String carSerial;//车型名称
    private String carName;//车款名称
    private String gearBoxText;//档位文本
    private String carBodyColorText;//车身颜色文本
    private String interiorColorText;//内饰颜色文本
    private String maintainTypeText;//保养类型文本
    private String dasAccount;//司机账号
    private String carPlateProvince;//上牌省
    private String carPlateCity;//上牌城
    /**
     * The insurance and annual-inspection dates below also have separate year and month fields
     * declared later, with the same lack of syncing.
     */
    private String firstLicensePlateDate;//上牌日期
    private String periodOfInsuranceDate;//保险截止日期
    private String inspectAnnuallyDate;//年检日期

    private String location;//地址
    private String inspectAnnuallyYear;//年检年
    private String inspectAnnuallyMonth;//年检月
    private String periodOfInsuranceMonth;//保险月
    private String periodOfInsuranceYear;//保险年

    private String mileageText;//里程文本
    private String capacityText;//排量文本
    /**
     * Starts at 1; it is the last int written before the image list, so its read position sits
     * just before createTypedArrayList.
     */
    private int isShowDraftCarSource = 1;

    /**
     * The list may be null, since nothing here creates it; the getter hands out this same list
     * object and the setter stores the caller's reference, so later changes by either side are
     * shared.
     */
    private ArrayList<CarImgListBean> carSouceImgList;//车辆列表图片
    /**
     * From this field on, writeToParcel writes nothing, so an instance rebuilt from a Parcel has
     * these as null, 0 or false whatever the sender held.
     */
    private String carSourceId;

    private String newCarReferPrice;//新车参考价格
    private String referPriceRange;//新车参考范围

    /**
     * Int state code with a matching text field; both are set separately and are not parceled.
     */
    private int carSourceState;//二手车车辆状态Code
    private String carSourceStateText;//二手车车辆状态Name

    private String dateImage;//门店环境照片
    private String shopImage;//照片

    private String carSourceLocation;//车辆出售地
    /**
     * Paired with carSourceCityId, whose field is declared further down below its accessors;
     * methods may refer to a field declared later in the class.
     */
    private String carSourceProvenceId;
    public String getCarSourceLocation() {
        return carSourceLocation;
    }

    public void setCarSourceLocation(String carSourceLocation) {
        this.carSourceLocation = carSourceLocation;
    }
    public String getCarSourceProvenceId() {
        return carSourceProvenceId;
    }

    public void setCarSourceProvenceId(String carSourceProvenceId) {
        this.carSourceProvenceId = carSourceProvenceId;
    }
    public String getCarSourceCityId() {
        return carSourceCityId;
    }

    public void setCarSourceCityId(String carSourceCityId) {
        this.carSourceCityId = carSourceCityId;
    }

    private String carSourceCityId;


    /**
     * A plain boolean that starts false; its accessors are isHasProve and setHasProve, and it is
     * not parceled.
     */
    private boolean IsHasProve;

    public boolean isHasProve() {
        return IsHasProve;
    }

    public void setHasProve(boolean hasProve) {
        IsHasProve = hasProve;
    }
    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }
    public String getDateImage() {
        return dateImage;
    }

    public void setDateImage(String dateImage) {
        this.dateImage = dateImage;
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
    public int getIsShowDraftCarSource() {
        return isShowDraftCarSource;
    }

    public void setIsShowDraftCarSource(int isShowDraftCarSource) {
        this.isShowDraftCarSource = isShowDraftCarSource;
    }

    public String getCapacityText() {
        return capacityText;
    }

    public void setCapacityText(String capacityText) {
        this.capacityText = capacityText;
    }

    public String getMileageText() {
        return mileageText;
    }

    public void setMileageText(String mileageText) {
        this.mileageText = mileageText;
    }

    public String getNewCarReferPrice() {
        return newCarReferPrice;
    }

    public void setNewCarReferPrice(String newCarReferPrice) {
        this.newCarReferPrice = newCarReferPrice;
    }

    public String getReferPriceRange() {
        return referPriceRange;
    }

    public void setReferPriceRange(String referPriceRange) {
        this.referPriceRange = referPriceRange;
    }

    public String getCarSourceId() {
        return carSourceId;
    }

    public void setCarSourceId(String carSourceId) {
        this.carSourceId = carSourceId;
    }

    public String getInspectAnnuallyYear() {
        return inspectAnnuallyYear;
    }

    public void setInspectAnnuallyYear(String inspectAnnuallyYear) {
        this.inspectAnnuallyYear = inspectAnnuallyYear;
    }

    public String getInspectAnnuallyMonth() {
        return inspectAnnuallyMonth;
    }

    public void setInspectAnnuallyMonth(String inspectAnnuallyMonth) {
        this.inspectAnnuallyMonth = inspectAnnuallyMonth;
    }

    public String getPeriodOfInsuranceMonth() {
        return periodOfInsuranceMonth;
    }

    public void setPeriodOfInsuranceMonth(String periodOfInsuranceMonth) {
        this.periodOfInsuranceMonth = periodOfInsuranceMonth;
    }

    public String getPeriodOfInsuranceYear() {
        return periodOfInsuranceYear;
    }

    public void setPeriodOfInsuranceYear(String periodOfInsuranceYear) {
        this.periodOfInsuranceYear = periodOfInsuranceYear;
    }

    public String getFirstLicensePlateDateYear() {
        return firstLicensePlateDateYear;
    }

    public void setFirstLicensePlateDateYear(String firstLicensePlateDateYear) {
        this.firstLicensePlateDateYear = firstLicensePlateDateYear;
    }

    public String getFirstLicensePlateDateMonth() {
        return firstLicensePlateDateMonth;
    }

    public void setFirstLicensePlateDateMonth(String firstLicensePlateDateMonth) {
        this.firstLicensePlateDateMonth = firstLicensePlateDateMonth;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFirstLicensePlateDate() {
        return firstLicensePlateDate;
    }

    public void setFirstLicensePlateDate(String firstLicensePlateDate) {
        this.firstLicensePlateDate = firstLicensePlateDate;
    }

    public String getPeriodOfInsuranceDate() {
        return periodOfInsuranceDate;
    }

    public void setPeriodOfInsuranceDate(String periodOfInsuranceDate) {
        this.periodOfInsuranceDate = periodOfInsuranceDate;
    }

    public String getInspectAnnuallyDate() {
        return inspectAnnuallyDate;
    }

    public void setInspectAnnuallyDate(String inspectAnnuallyDate) {
        this.inspectAnnuallyDate = inspectAnnuallyDate;
    }

    /**
     * Returns the same static CREATOR instance as the public field, for callers that prefer a
     * method.
     */
    public static Creator<SendCarInfoBean> getCREATOR() {
        return CREATOR;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getCarMasterBrandId() {
        return carMasterBrandId;
    }

    public void setCarMasterBrandId(String carMasterBrandId) {
        this.carMasterBrandId = carMasterBrandId;
    }

    public String getCarSerialId() {
        return carSerialId;
    }

    public void setCarSerialId(String carSerialId) {
        this.carSerialId = carSerialId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getGearBox() {
        return gearBox;
    }

    public void setGearBox(String gearBox) {
        this.gearBox = gearBox;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getBodyColor() {
        return bodyColor;
    }

    public void setBodyColor(String bodyColor) {
        this.bodyColor = bodyColor;
    }

    public String getInteriorColor() {
        return interiorColor;
    }

    public void setInteriorColor(String interiorColor) {
        this.interiorColor = interiorColor;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public int getCarUseType() {
        return carUseType;
    }

    public void setCarUseType(int carUseType) {
        this.carUseType = carUseType;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public void setMaintainType(String maintainType) {
        this.maintainType = maintainType;
    }

    public int getIsLicensePlate() {
        return isLicensePlate;
    }

    public void setIsLicensePlate(int isLicensePlate) {
        this.isLicensePlate = isLicensePlate;
    }

    public String getCarPlateProvinceId() {
        return carPlateProvinceId;
    }

    public void setCarPlateProvinceId(String carPlateProvinceId) {
        this.carPlateProvinceId = carPlateProvinceId;
    }

    public String getCarPlateCityId() {
        return carPlateCityId;
    }

    public void setCarPlateCityId(String carPlateCityId) {
        this.carPlateCityId = carPlateCityId;
    }

    public String getTransferTimes() {
        return transferTimes;
    }

    public void setTransferTimes(String transferTimes) {
        this.transferTimes = transferTimes;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getHasTransferFee() {
        return hasTransferFee;
    }

    public void setHasTransferFee(int hasTransferFee) {
        this.hasTransferFee = hasTransferFee;
    }

    public String getDasAccountId() {
        return dasAccountId;
    }

    public void setDasAccountId(String dasAccountId) {
        this.dasAccountId = dasAccountId;
    }

    public String getCarSourceDescription() {
        return carSourceDescription;
    }

    public void setCarSourceDescription(String carSourceDescription) {
        this.carSourceDescription = carSourceDescription;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarFullTitle() {
        return carFullTitle;
    }

    public void setCarFullTitle(String carFullTitle) {
        this.carFullTitle = carFullTitle;
    }

    public String getCarMasterBrand() {
        return carMasterBrand;
    }

    public void setCarMasterBrand(String carMasterBrand) {
        this.carMasterBrand = carMasterBrand;
    }

    public String getCarSerial() {
        return carSerial;
    }

    public void setCarSerial(String carSerial) {
        this.carSerial = carSerial;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getGearBoxText() {
        return gearBoxText;
    }

    public void setGearBoxText(String gearBoxText) {
        this.gearBoxText = gearBoxText;
    }

    public String getCarBodyColorText() {
        return carBodyColorText;
    }

    public void setCarBodyColorText(String carBodyColorText) {
        this.carBodyColorText = carBodyColorText;
    }

    public String getInteriorColorText() {
        return interiorColorText;
    }

    public void setInteriorColorText(String interiorColorText) {
        this.interiorColorText = interiorColorText;
    }

    public String getMaintainTypeText() {
        return maintainTypeText;
    }

    public void setMaintainTypeText(String maintainTypeText) {
        this.maintainTypeText = maintainTypeText;
    }

    public String getDasAccount() {
        return dasAccount;
    }

    public void setDasAccount(String dasAccount) {
        this.dasAccount = dasAccount;
    }

    public String getCarPlateProvince() {
        return carPlateProvince;
    }

    public void setCarPlateProvince(String carPlateProvince) {
        this.carPlateProvince = carPlateProvince;
    }

    public String getCarPlateCity() {
        return carPlateCity;
    }

    public void setCarPlateCity(String carPlateCity) {
        this.carPlateCity = carPlateCity;
    }

    public ArrayList<CarImgListBean> getCarSouceImgList() {
        return carSouceImgList;
    }

    public void setCarSouceImgList(ArrayList<CarImgListBean> carSouceImgList) {
        this.carSouceImgList = carSouceImgList;
    }

    /**
     * Returns 0 because no file descriptors are written by writeToParcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.drivingLicense);
        dest.writeString(this.carMasterBrandId);
        dest.writeString(this.carSerialId);
        dest.writeString(this.carId);
        dest.writeString(this.gearBox);
        dest.writeString(this.capacity);
        dest.writeString(this.bodyColor);
        dest.writeString(this.interiorColor);
        dest.writeString(this.mileage);
        // The int fields must be written and read with matching int calls at the same position;
        // reading this slot with readString would shift every later field.
        dest.writeInt(this.carUseType);
        dest.writeString(this.maintainType);
        dest.writeInt(this.isLicensePlate);
        dest.writeString(this.firstLicensePlateDateYear);
        dest.writeString(this.firstLicensePlateDateMonth);
        dest.writeString(this.carPlateProvinceId);
        dest.writeString(this.carPlateCityId);
        dest.writeString(this.transferTimes);
        dest.writeString(this.salePrice);
        dest.writeInt(this.hasTransferFee);
        dest.writeString(this.dasAccountId);
        dest.writeString(this.carSourceDescription);
        dest.writeString(this.vin);
        dest.writeString(this.carFullTitle);
        dest.writeString(this.carMasterBrand);
        dest.writeString(this.carSerial);
        dest.writeString(this.carName);
        dest.writeString(this.gearBoxText);
        dest.writeString(this.carBodyColorText);
        dest.writeString(this.interiorColorText);
        dest.writeString(this.maintainTypeText);
        dest.writeString(this.dasAccount);
        dest.writeString(this.carPlateProvince);
        dest.writeString(this.carPlateCity);
        dest.writeString(this.firstLicensePlateDate);
        dest.writeString(this.periodOfInsuranceDate);
        dest.writeString(this.inspectAnnuallyDate);
        dest.writeString(this.location);
        dest.writeString(this.inspectAnnuallyYear);
        dest.writeString(this.inspectAnnuallyMonth);
        dest.writeString(this.periodOfInsuranceMonth);
        dest.writeString(this.periodOfInsuranceYear);
        dest.writeString(this.mileageText);
        dest.writeString(this.capacityText);
        dest.writeInt(this.isShowDraftCarSource);
        // Writes the list with each element serialized through CarImgListBean.writeToParcel, so
        // the nested class's own order governs the bytes inside the list.
        dest.writeTypedList(this.carSouceImgList);
    }

    /**
     * Leaves isLicensePlate at 1, hasTransferFee at 0, isShowDraftCarSource at 1 and every other
     * field null, 0 or false.
     */
    public SendCarInfoBean() {
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them. For example, if writeToParcel
     * wrote capacity before gearBox but this constructor still read gearBox first, the capacity
     * text would land in gearBox and the gearbox text in capacity. Fields not in the parcel keep
     * their defaults, so the initial values of isLicensePlate, hasTransferFee and
     * isShowDraftCarSource are overwritten, while carSourceId and the fields after it stay null, 0
     * or false.
     */
    protected SendCarInfoBean(Parcel in) {
        this.drivingLicense = in.readString();
        this.carMasterBrandId = in.readString();
        this.carSerialId = in.readString();
        this.carId = in.readString();
        this.gearBox = in.readString();
        this.capacity = in.readString();
        this.bodyColor = in.readString();
        this.interiorColor = in.readString();
        this.mileage = in.readString();
        this.carUseType = in.readInt();
        this.maintainType = in.readString();
        this.isLicensePlate = in.readInt();
        this.firstLicensePlateDateYear = in.readString();
        this.firstLicensePlateDateMonth = in.readString();
        this.carPlateProvinceId = in.readString();
        this.carPlateCityId = in.readString();
        this.transferTimes = in.readString();
        this.salePrice = in.readString();
        this.hasTransferFee = in.readInt();
        this.dasAccountId = in.readString();
        this.carSourceDescription = in.readString();
        this.vin = in.readString();
        this.carFullTitle = in.readString();
        this.carMasterBrand = in.readString();
        this.carSerial = in.readString();
        this.carName = in.readString();
        this.gearBoxText = in.readString();
        this.carBodyColorText = in.readString();
        this.interiorColorText = in.readString();
        this.maintainTypeText = in.readString();
        this.dasAccount = in.readString();
        this.carPlateProvince = in.readString();
        this.carPlateCity = in.readString();
        this.firstLicensePlateDate = in.readString();
        this.periodOfInsuranceDate = in.readString();
        this.inspectAnnuallyDate = in.readString();
        this.location = in.readString();
        this.inspectAnnuallyYear = in.readString();
        this.inspectAnnuallyMonth = in.readString();
        this.periodOfInsuranceMonth = in.readString();
        this.periodOfInsuranceYear = in.readString();
        this.mileageText = in.readString();
        this.capacityText = in.readString();
        this.isShowDraftCarSource = in.readInt();
        // Rebuilds the list by passing each entry to CarImgListBean.CREATOR, which in turn reads
        // url, path and the top-image flag in that order.
        this.carSouceImgList = in.createTypedArrayList(CarImgListBean.CREATOR);
    }

    /**
     * The platform looks up this static field by name to recreate instances; createFromParcel just
     * delegates to the Parcel constructor.
     */
    public static final Creator<SendCarInfoBean> CREATOR = new Creator<SendCarInfoBean>() {
        @Override
        public SendCarInfoBean createFromParcel(Parcel source) {
            return new SendCarInfoBean(source);
        }

        @Override
        public SendCarInfoBean[] newArray(int size) {
            return new SendCarInfoBean[size];
        }
    };

    /**
     * One image entry of the listing: a path, an image URL and an int top-image flag, parceled as
     * a unit inside the outer list.
     */
    public static class CarImgListBean implements Parcelable {
        private String path;
        private String carSourceImageUrl;
        /**
         * An int flag that defaults to 0; this class gives no meaning to its values.
         */
        private int isTopImage;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getCarSourceImageUrl() {
            return carSourceImageUrl;
        }

        public void setCarSourceImageUrl(String carSourceImageUrl) {
            this.carSourceImageUrl = carSourceImageUrl;
        }

        public int getIsTopImage() {
            return isTopImage;
        }

        public void setIsTopImage(int isTopImage) {
            this.isTopImage = isTopImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.carSourceImageUrl);
            dest.writeString(this.path);
            dest.writeInt(this.isTopImage);
        }

        public CarImgListBean() {
        }

        protected CarImgListBean(Parcel in) {
            this.carSourceImageUrl = in.readString();
            this.path = in.readString();
            this.isTopImage = in.readInt();
        }

        public static final Creator<CarImgListBean> CREATOR = new Creator<CarImgListBean>() {
            @Override
            public CarImgListBean createFromParcel(Parcel source) {
                return new CarImgListBean(source);
            }

            @Override
            public CarImgListBean[] newArray(int size) {
                return new CarImgListBean[size];
            }
        };
    }
}
