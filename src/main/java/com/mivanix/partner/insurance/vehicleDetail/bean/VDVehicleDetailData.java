/*
 * Holds vehicle detail data for display: licence number, logo, tag and status text, three phone
 * lists and a list of VehicleData label-and-value rows. Every member is a plain getter or setter
 * with no derived values. Each VehicleData row keeps both a masked and a plain form of its text,
 * along with two flags, isOpen and isShowEye, that start false and change only through their
 * setters.
 */
package com.mivanix.partner.insurance.vehicleDetail.bean;

import java.util.List;

public class VDVehicleDetailData {
    private String vehicleFrameNoSubText;
    /**
     * Rows kept in list order as set; null until set.
     */
    private List<VehicleData> data;
    private String daysTagName;
    private String licenseNumber;
    private String logo;
    // 续保状态
    private int renewalStatus;
    /**
     * Text kept alongside the int renewalStatus; the two are set separately and nothing here keeps
     * them consistent.
     */
    private String renewalStatusName;
    /**
     * Three separate phone lists; nothing in this class ties their sizes or order together.
     */
    private List<String> customerPhoneList;
    private List<String> phoneListMark;
    private List<String> phoneListPlainText;

    /**
     * An int that defaults to 0 when never set.
     */
    private int subnewCar;

    public void setData(List<VehicleData> data) {
        this.data = data;
    }

    public List<VehicleData> getData() {
        return data;
    }

    public void setDaysTagName(String daysTagName) {
        this.daysTagName = daysTagName;
    }

    public String getDaysTagName() {
        return daysTagName;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getVehicleFrameNoSubText() {
        return vehicleFrameNoSubText;
    }

    public void setVehicleFrameNoSubText(String vehicleFrameNoSubText) {
        this.vehicleFrameNoSubText = vehicleFrameNoSubText;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setRenewalStatus(int renewalStatus) {
        this.renewalStatus = renewalStatus;
    }

    public int getRenewalStatus() {
        return renewalStatus;
    }

    public void setRenewalStatusName(String renewalStatusName) {
        this.renewalStatusName = renewalStatusName;
    }

    public String getRenewalStatusName() {
        return renewalStatusName;
    }

    public int getSubnewCar() {
        return subnewCar;
    }

    public void setSubnewCar(int subnewCar) {
        this.subnewCar = subnewCar;
    }

    public List<String> getCustomerPhoneList() {
        return customerPhoneList;
    }

    public void setCustomerPhoneList(List<String> customerPhoneList) {
        this.customerPhoneList = customerPhoneList;
    }

    public List<String> getPhoneListMark() {
        return phoneListMark;
    }

    public void setPhoneListMark(List<String> phoneListMark) {
        this.phoneListMark = phoneListMark;
    }

    public List<String> getPhoneListPlainText() {
        return phoneListPlainText;
    }

    public void setPhoneListPlainText(List<String> phoneListPlainText) {
        this.phoneListPlainText = phoneListPlainText;
    }

    /**
     * Inner class, so each row needs an enclosing VDVehicleDetailData instance to be created.
     */
    public class VehicleData {
        private String fieldName;
        private String value;
        /**
         * Stored apart from value; neither is built from the other here.
         */
        private String showText;
        private String mask; //掩码
        private String plainText; //明文
        private boolean isOpen = false; //是否展开
        private boolean isShowEye = false; //是否显示小眼睛

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

        public String getPlainText() {
            return plainText;
        }

        public void setPlainText(String plainText) {
            this.plainText = plainText;
        }

        /**
         * The accessor pair names the property open: isOpen() and setOpen() read and write the
         * isOpen field.
         */
        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        /**
         * Likewise named showEye in the accessors, backed by the isShowEye field.
         */
        public boolean isShowEye() {
            return isShowEye;
        }

        public void setShowEye(boolean showEye) {
            isShowEye = showEye;
        }
    }
}
