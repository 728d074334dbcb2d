/*
 * Represents one reported car sale: car series and model, VIN, customer mobile, deal time, review
 * status and remark, images, sales notes, and the order number used for the coin reward check. It
 * also holds a list of supporting images, each an EnclosureBean. A viewType value lets a single
 * list mix header rows and data rows of this same class. Display helpers build a day-level deal
 * date, a combined model name and a label for the review status. Both classes are Parcelable, each
 * reading its fields in the order it writes them, and the enclosure list travels inside the outer
 * parcel.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;

/**
 * @Desc 去卖车上报结果实体
 */

public class SalesResult implements Parcelable {
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    /**
     * TYPE_HEADER and TYPE_DATA tell header items apart from data items. New objects default to
     * TYPE_DATA, so only header items need setViewType, and the value is parcelled, so it survives
     * a round trip.
     */
    public static final int TYPE_HEADER=0;
    public static final int TYPE_DATA=1;
    private int viewType = TYPE_DATA;

    /**
     * 去卖车编号
     */
    private String ID;
    /**
     * 车系编码
     */
    private String CarSerialID;
    /**
     * 车型编号
     */
    private String CarID;
    /**
     * 车系名称
     */
    private String CarSerialName;
    /**
     * 车型名称
     */
    private String CarName;
    /**
     * 车架号
     */
    private String VINNumber;
    /**
     * 客户手机号
     */
    private String CustomerMobile;
    /**
     * 成交时间
     */
    private String DealedTime;

    /**
     * 去卖车审核状态 0(默认) 待审核 1 通过 -1 未通过
     **/
    private int CheckStatus;
    /**
     * 去卖车图片地址
     **/
    private String ImgUrl;
    /**
     * 缩略图地址
     */
    private String ThumbnailUrl;

    /**
     * 销售经验
     */
    private String SaleExperience;

    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * 审核结果
     */
    private String CheckRemark;
    /**
     * 判断当前订单是否符合e币奖励的要求  0不符合；1符合
     */
    private int OrderNumberType;

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    /**
     * 订单编号
     * 去卖车对应的订单编号，不符合的是订单编号为0
     */
    private String OrderNumber;

    /**
     * TYPE_ACTIVE_ORDER_YES matches OrderNumberType 1, and the two check-status constants match
     * CheckStatus 1 and -1. Status 0 has no constant, so getExamineState uses the literal.
     */
    public static final int TYPE_ACTIVE_ORDER_YES = 1;
    public static final int CHECK_STATUS_PASS = 1;
    public static final int CHECK_STATUS_NOT_PASS = -1;

    public int getOrderNumberType() {
        return OrderNumberType;
    }

    public void setOrderNumberType(int orderNumberType) {
        OrderNumberType = orderNumberType;
    }

    /**
     * 佐证材料图片实体
     */
    private ArrayList<EnclosureBean> enclosures;

    /**
     * Returns the stored list reference itself, so changes the caller makes to it are seen by this
     * object. It stays null until it is set or read from a parcel.
     */
    public ArrayList<EnclosureBean> getEnclosures() {
        return enclosures;
    }

    public void setEnclosures(ArrayList<EnclosureBean> enclosures) {
        this.enclosures = enclosures;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCarSerialID() {
        return CarSerialID;
    }

    public void setCarSerialID(String carSerialID) {
        CarSerialID = carSerialID;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getCarSerialName() {
        return CarSerialName;
    }

    public void setCarSerialName(String carSerialName) {
        CarSerialName = carSerialName;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getVINNumber() {
        return VINNumber;
    }

    public void setVINNumber(String VINNumber) {
        this.VINNumber = VINNumber;
    }

    public String getCustomerMobile() {
        return CustomerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        CustomerMobile = customerMobile;
    }

    public String getDealedTime() {
        return DealedTime;
    }

    public void setDealedTime(String dealedTime) {
        DealedTime = dealedTime;
    }

    public int getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(int checkStatus) {
        CheckStatus = checkStatus;
    }


    /**
     * 成交时间
     */
    public String getDealedTimeListShow() {
        // An empty deal time gives an empty string. Otherwise CommonUtils.convertDateFormat is
        // asked to turn a value in yyyy-MM-dd HH:mm:ss form into yyyy.MM.dd, which drops the time
        // of day and puts dots in place of dashes.
        if (CommonUtils.isEmpty(DealedTime)) {
            return "";
        } else {
            return CommonUtils.convertDateFormat(DealedTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
        }
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getSaleExperience() {
        return SaleExperience;
    }

    public void setSaleExperience(String saleExperience) {
        SaleExperience = saleExperience;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCheckRemark() {
        return CheckRemark;
    }

    public void setCheckRemark(String checkRemark) {
        CheckRemark = checkRemark;
    }

    /**
     * Joins the series and model names with no separator, since the empty string adds nothing.
     * Under Java string concatenation, a null part shows up as the text null.
     */
    public String getModelName() {

        return CarSerialName + "" + CarName;
    }

    //获得审核状态名称
    public String getExamineState() {
        String examineState;

        // Maps CheckStatus to a label: -1 gives 未通过, 0 gives 审核中, and 1 gives 已通过. Any other
        // number, such as 2, falls to the default case and gives 未知.
        switch (getCheckStatus()) {
            case CHECK_STATUS_NOT_PASS:
                examineState = "未通过";
                break;

            case 0:
                examineState = "审核中";
                break;

            case CHECK_STATUS_PASS:
                examineState = "已通过";
                break;
            default:
                examineState = "未知";
                break;

        }
        return examineState;
    }

    /**
     * Leaves every field at its default, with viewType set to TYPE_DATA and enclosures null.
     */
    public SalesResult() {
    }

    /**
     * Reads eighteen values in the same order and with the same types that writeToParcel uses. Any
     * change to one method must be mirrored in the other, or each later field reads the wrong
     * value.
     */
    protected SalesResult(Parcel in) {
        ID = in.readString();
        CarSerialID = in.readString();
        CarID = in.readString();
        CarSerialName = in.readString();
        CarName = in.readString();
        VINNumber = in.readString();
        CustomerMobile = in.readString();
        DealedTime = in.readString();
        CheckStatus = in.readInt();
        ImgUrl = in.readString();
        ThumbnailUrl = in.readString();
        SaleExperience = in.readString();
        CreateTime = in.readString();
        CheckRemark = in.readString();
        OrderNumberType = in.readInt();
        OrderNumber = in.readString();
        viewType = in.readInt();
        // The enclosure list is read last with EnclosureBean's class loader so that its Parcelable
        // elements can be recreated, and it always comes back as an ArrayList.
        enclosures = in.readArrayList(EnclosureBean.class.getClassLoader());
    }

    /**
     * The framework uses this to rebuild beans from a Parcel; newArray returns an array of nulls.
     */
    public static final Creator<SalesResult> CREATOR = new Creator<SalesResult>() {
        @Override
        public SalesResult createFromParcel(Parcel in) {
            return new SalesResult(in);
        }

        @Override
        public SalesResult[] newArray(int size) {
            return new SalesResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(CarSerialID);
        dest.writeString(CarID);
        dest.writeString(CarSerialName);
        dest.writeString(CarName);
        dest.writeString(VINNumber);
        dest.writeString(CustomerMobile);
        dest.writeString(DealedTime);
        dest.writeInt(CheckStatus);
        dest.writeString(ImgUrl);
        dest.writeString(ThumbnailUrl);
        dest.writeString(SaleExperience);
        dest.writeString(CreateTime);
        dest.writeString(CheckRemark);
        dest.writeInt(OrderNumberType);
        dest.writeString(OrderNumber);
        dest.writeInt(viewType);
        // writeList records the list length and then each element together with its type, and a
        // null list is written as a marker that readArrayList turns back into null.
        dest.writeList(enclosures);
    }

    /**
     * Describes one supporting image that points to its sale through SalesResultId. It holds full
     * and thumbnail addresses, an active flag and a creation time, and it has its own parcel
     * format, used for each element of enclosures.
     */
    public static class EnclosureBean implements Parcelable {

        /**
         * 图片编号
         */
        private String EnclosureId;
        /**
         * 去卖车编号
         */
        private String SalesResultId;
        /**
         * 图片地址
         */
        private String EnclosureImgUrl;
        /**
         * 缩率图地址
         */
        private String EnclosureThumbnailUrl;
        /**
         * 是否有效
         */
        private int IsActive;
        /**
         * 创建时间
         */
        private String CreateTime;

        public EnclosureBean() {
        }

        public String getEnclosureId() {
            return EnclosureId;
        }

        public void setEnclosureId(String enclosureId) {
            EnclosureId = enclosureId;
        }

        public String getSalesResultId() {
            return SalesResultId;
        }

        public void setSalesResultId(String salesResultId) {
            SalesResultId = salesResultId;
        }

        public String getEnclosureImgUrl() {
            return EnclosureImgUrl;
        }

        public void setEnclosureImgUrl(String enclosureImgUrl) {
            EnclosureImgUrl = enclosureImgUrl;
        }

        public String getEnclosureThumbnailUrl() {
            return EnclosureThumbnailUrl;
        }

        public void setEnclosureThumbnailUrl(String enclosureThumbnailUrl) {
            EnclosureThumbnailUrl = enclosureThumbnailUrl;
        }

        /**
         * IsActive is a plain int, and nothing in this class limits it to particular values.
         */
        public int getIsActive() {
            return IsActive;
        }

        public void setIsActive(int isActive) {
            IsActive = isActive;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the Parcel constructor below: four strings, then an int, then
            // a string.
            dest.writeString(EnclosureId);
            dest.writeString(SalesResultId);
            dest.writeString(EnclosureImgUrl);
            dest.writeString(EnclosureThumbnailUrl);
            dest.writeInt(IsActive);
            dest.writeString(CreateTime);
        }

        protected EnclosureBean(Parcel in) {
            EnclosureId = in.readString();
            SalesResultId = in.readString();
            EnclosureImgUrl = in.readString();
            EnclosureThumbnailUrl = in.readString();
            IsActive = in.readInt();
            CreateTime = in.readString();
        }

        /**
         * Lets readArrayList in the outer class, as well as the framework, rebuild enclosure
         * elements from a Parcel.
         */
        public static final Creator<EnclosureBean> CREATOR = new Creator<EnclosureBean>() {
            @Override
            public EnclosureBean createFromParcel(Parcel in) {
                return new EnclosureBean(in);
            }

            @Override
            public EnclosureBean[] newArray(int size) {
                return new EnclosureBean[size];
            }
        };
    }
}
