/*
 * Holds the detail record of one car listing: state, titles, vehicle specs, registration and
 * insurance dates, prices, merchant fields, flags and an image list, each behind a plain getter
 * and setter. Several facts appear twice, once as a raw int or boolean and once as display text.
 * The bean never derives one from the other, so both must be set for them to agree. Dates, prices
 * and mileage stay strings and are never parsed. A nested class describes each image entry.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

/**
 * Unset fields keep Java defaults: strings and the image list are null, ints 0 and booleans false,
 * so an explicit 0 or false cannot be told apart from a missing value.
 */
public class CarSourceDetailsBean {
    /**
     * 车源状态文字
     **/
    private String carSourceStateText;
    /**
     * 升级信息
     */
    private String refreshState;
    /**
     * 车源状态
     */
    private int carSourceState;
    /**
     * 是否置顶
     */
    private String isTop;

    /**
     * 车源标题
     */
    private String carFullTitle;

    /**
     * 车源ID
     */
    private String carSourceId;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * VIN
     */
    private String vin;

    /**
     * 表显里程文字
     */
    private String mileageText;

    /**
     * 车变速箱文字
     */
    private String gearBoxText;



    /**
     * 排气量
     */
    private String capacity;
    /**
     * 车身颜色文字
     */
    private String carBodyColorText;
    /**
     * 内饰颜色文字
     */
    private String interiorColorText;

    /**
     * 车源用途文字
     */
    private String carUseTypeText;

    /**
     * 是否上牌文字
     */
    private String isLicensePlateText;

    /**
     * 首次上牌年份
     */
    private String firstLicensePlateDateYear;

    /**
     * 过户次数文字
     */
    private String transferTimesText;

    /**
     * 养护类型文字
     */
    private String maintainTypeText;

    /**
     * 排放标准文字
     */
    private String capacityText;

    /**
     * 首次上牌年份
     */
    private String firstLicensePlateDate;

    /**
     * 地址
     */
    private String location;

    /**
     * 商家名称
     */
    private String dasAccount;
    /**
     * 商家ID
     */
    private String dasAccountId;

    /**
     * 交强险到期日
     */
    private String periodOfInsuranceDate;

    /**
     * 年检到期日
     */
    private String inspectAnnuallyDate;
    /**
     * 是否上牌
     */
    private int isLicensePlate;

    /**
     * 过户次数
     */
    private int transferTimes;
    /**
     * 出售价格文字
     */
    private String salePriceText;
    /**
     * 底价文字
     */
    private String bottomPriceText;
    /**
     * 车源描述
     */
    private String carSourceDescription;
    /**
     * 封面图片
     */
    private String coverImage;
    /**
     * 是否中介个人
     */
    private boolean isInterMediary;
    /**
     * 保留金额文字
     */
    private String reserveMoney;
    /**
     * 售出价格文字
     */
    private String sellOutMoney;

    /**
     * 是否合规车源
     */
    private boolean IsHasProve;
    /**
     * 是否被申诉拦截
     */
    private int isAppeal;

    /**
     * 车源图片列表
     */
    private List<CarSouceImgListBean> carSouceImgList;

    /**
     * carSourceLocation is a separate field from location; setting one leaves the other untouched.
     */
    public String getCarSourceLocation() {
        return carSourceLocation;
    }

    public void setCarSourceLocation(String carSourceLocation) {
        this.carSourceLocation = carSourceLocation;
    }

    /**
     * 车源的地址
     */
    private String carSourceLocation;

    /**
     * Under JavaBeans naming, this getter and setHasProve form a property called hasProve, while
     * the field is named IsHasProve. Code that binds by field name and code that binds by accessor
     * therefore see different names.
     */
    public boolean isHasProve() {
        return IsHasProve;
    }

    public void setHasProve(boolean hasProve) {
        IsHasProve = hasProve;
    }

    /**
     * shopImage and dateImage are declared further down the class body, which Java allows; each
     * getter returns the string as stored.
     */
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

    /**
     * 店铺图片链接
     */
    private String shopImage;
    /**
     * 上牌日期图片
     */
    private String dateImage;

    /**
     * Uses the get prefix on a boolean, so the accessor pair names a property isInterMediary that
     * matches the field, unlike the hasProve pair above.
     */
    public boolean getIsInterMediary() {
        return isInterMediary;
    }

    public void setIsInterMediary(boolean interMediary) {
        isInterMediary = interMediary;
    }

    /**
     * reserveMoney and sellOutMoney hold text, so summing or comparing amounts needs parsing by
     * the caller.
     */
    public String getReserveMoney() {
        return reserveMoney;
    }

    public void setReserveMoney(String reserveMoney) {
        this.reserveMoney = reserveMoney;
    }

    public String getSellOutMoney() {
        return sellOutMoney;
    }

    public void setSellOutMoney(String sellOutMoney) {
        this.sellOutMoney = sellOutMoney;
    }

    /**
     * isAppeal is an int rather than a boolean, so values other than 0 and 1 pass through
     * unchanged.
     */
    public int getIsAppeal() {
        return isAppeal;
    }

    public void setIsAppeal(int isAppeal) {
        this.isAppeal = isAppeal;
    }

    public String getInteriorColorText() {
        return interiorColorText;
    }

    public void setInteriorColorText(String interiorColorText) {
        this.interiorColorText = interiorColorText;
    }

    /**
     * Kept apart from firstLicensePlateDate: the year is not extracted from the full date, so the
     * two fields are set independently.
     */
    public String getFirstLicensePlateDateYear() {
        return firstLicensePlateDateYear;
    }

    public void setFirstLicensePlateDateYear(String firstLicensePlateDateYear) {
        this.firstLicensePlateDateYear = firstLicensePlateDateYear;
    }

    /**
     * capacityText is not computed from capacity; the two setters write separate fields.
     */
    public String getCapacityText() {
        return capacityText;
    }

    public void setCapacityText(String capacityText) {
        this.capacityText = capacityText;
    }

    /**
     * Both due dates are plain strings with no format check, so date comparisons must parse them
     * first.
     */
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
     * This int flag and isLicensePlateText are separate fields; changing one does not update the
     * other.
     */
    public int getIsLicensePlate() {
        return isLicensePlate;
    }

    public void setIsLicensePlate(int isLicensePlate) {
        this.isLicensePlate = isLicensePlate;
    }

    public String getIsLicensePlateText() {
        return isLicensePlateText;
    }

    public void setIsLicensePlateText(String isLicensePlateText) {
        this.isLicensePlateText = isLicensePlateText;
    }

    /**
     * The text is not formatted from the int transferTimes; each is stored and returned on its
     * own.
     */
    public String getTransferTimesText() {
        return transferTimesText;
    }

    public void setTransferTimesText(String transferTimesText) {
        this.transferTimesText = transferTimesText;
    }

    /**
     * coverImage is its own string and is not taken from the image list entry whose isTopImage is
     * set, so the two can name different pictures.
     */
    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * carSourceState is an int code and carSourceStateText its display text; the bean keeps no
     * mapping between them.
     */
    public int getCarSourceState() {
        return carSourceState;
    }

    public void setCarSourceState(int carSourceState) {
        this.carSourceState = carSourceState;
    }

    /**
     * isTop is a String here, while CarSourcePromoteBean stores isTop as an int, so a value moved
     * between them needs conversion.
     */
    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getRefreshState() {
        return refreshState;
    }

    public void setRefreshState(String refreshState) {
        this.refreshState = refreshState;
    }

    public String getCarFullTitle() {
        return carFullTitle;
    }

    public void setCarFullTitle(String carFullTitle) {
        this.carFullTitle = carFullTitle;
    }

    /**
     * The car source id is a String here and in CarSourceIdBean, but CarSourcePromoteBean holds
     * carSourceID as an int.
     */
    public String getCarSourceId() {
        return carSourceId;
    }

    public void setCarSourceId(String carSourceId) {
        this.carSourceId = carSourceId;
    }

    /**
     * createTime is kept as received text, with no format or time zone applied.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Mileage is held only as display text; the bean has no numeric mileage field.
     */
    public String getMileageText() {
        return mileageText;
    }

    public void setMileageText(String mileageText) {
        this.mileageText = mileageText;
    }

    public String getGearBoxText() {
        return gearBoxText;
    }

    public void setGearBoxText(String gearBoxText) {
        this.gearBoxText = gearBoxText;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCarBodyColorText() {
        return carBodyColorText;
    }

    public void setCarBodyColorText(String carBodyColorText) {
        this.carBodyColorText = carBodyColorText;
    }

    public String getCarUseTypeText() {
        return carUseTypeText;
    }

    public void setCarUseTypeText(String carUseTypeText) {
        this.carUseTypeText = carUseTypeText;
    }

    public String getMaintainTypeText() {
        return maintainTypeText;
    }

    public void setMaintainTypeText(String maintainTypeText) {
        this.maintainTypeText = maintainTypeText;
    }

    public String getFirstLicensePlateDate() {
        return firstLicensePlateDate;
    }

    public void setFirstLicensePlateDate(String firstLicensePlateDate) {
        this.firstLicensePlateDate = firstLicensePlateDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getTransferTimes() {
        return transferTimes;
    }

    public void setTransferTimes(int transferTimes) {
        this.transferTimes = transferTimes;
    }

    /**
     * Sale and bottom prices are text, so ordering or comparing them needs parsing first.
     */
    public String getSalePriceText() {
        return salePriceText;
    }

    public void setSalePriceText(String salePriceText) {
        this.salePriceText = salePriceText;
    }

    public String getBottomPriceText() {
        return bottomPriceText;
    }

    public void setBottomPriceText(String bottomPriceText) {
        this.bottomPriceText = bottomPriceText;
    }

    /**
     * dasAccount and dasAccountId are independent strings; setting the id does not look up or
     * change the name.
     */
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

    public String getCarSourceDescription() {
        return carSourceDescription;
    }

    public void setCarSourceDescription(String carSourceDescription) {
        this.carSourceDescription = carSourceDescription;
    }

    public String getCarSourceStateText() {
        return carSourceStateText;
    }

    public void setCarSourceStateText(String carSourceStateText) {
        this.carSourceStateText = carSourceStateText;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing images through the result
     * changes this bean; it is null until set.
     */
    public List<CarSouceImgListBean> getCarSouceImgList() {
        return carSouceImgList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also show here.
     */
    public void setCarSouceImgList(List<CarSouceImgListBean> carSouceImgList) {
        this.carSouceImgList = carSouceImgList;
    }


    /**
     * One image entry: an int id, an int cover flag and an image URL. The setter parameters are
     * capitalized but write the lower-case fields.
     */
    public static class CarSouceImgListBean {
        /**
         * 车源图片id
         */
        private int id;
        /**
         * 是否是封面图
         */
        private int isTopImage;
        /**
         * 车源图片地址
         */
        private String carSourceImageUrl;

        public int getId() {
            return id;
        }

        public void setId(int Id) {
            this.id = Id;
        }

        /**
         * isTopImage is an int, so this class does not limit how many entries carry a nonzero
         * flag; several entries, or none, may be marked.
         */
        public int getIsTopImage() {
            return isTopImage;
        }

        public void setIsTopImage(int IsTopImage) {
            this.isTopImage = IsTopImage;
        }

        public String getCarSourceImageUrl() {
            return carSourceImageUrl;
        }

        public void setCarSourceImageUrl(String CarSourceImageUrl) {
            this.carSourceImageUrl = CarSourceImageUrl;
        }
    }
}
