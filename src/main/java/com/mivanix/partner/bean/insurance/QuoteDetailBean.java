/*
 * Holds one company's quote for a vehicle. It gives the company name and logo, a list of
 * RecordDetail blocks, the SMS status, phone and note, and a group of car fields. Each
 * RecordDetail holds a title, an int status, two texts, a ready-made price string and a list of
 * DetailItem lines. Each DetailItem gives a title, an amount text and a price text. All amounts
 * are kept as strings, so nothing in these classes computes or totals prices.
 */
package com.mivanix.partner.bean.insurance;

import java.util.List;

/**
 * One company's quote for a vehicle: the company, the blocks of the quote, the SMS to the customer and the quoted car.
 */
public class QuoteDetailBean {
    private String companyName;
    private String companyLogo;
    /**
     * Null until set. Each element is one block of the quote, with its own items and total.
     */
    private List<RecordDetail> items;
    /**
     * An int status that reads 0 when absent, so a zero status cannot be told apart from a missing
     * one.
     */
    private int messageStatus;
    private String customerPhone;
    /**
     * This is the note of the whole quote; each RecordDetail has a separate note field of its own.
     */
    private String note;
    /**
     * Reads false when absent. The car fields below are plain strings that are held whatever this
     * flag says; nothing here ties them together.
     */
    private boolean showCar;
    private String licenseNumber;
    private String vehicleFrameNo;
    private String standardName;
    /**
     * Kept as text and not parsed, so its format is whatever the data sends.
     */
    private String registerDate;
    private String carSerial;
    private String brandLogo;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public List<RecordDetail> getItems() {
        return items;
    }

    public void setItems(List<RecordDetail> items) {
        this.items = items;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isShowCar() {
        return showCar;
    }

    public void setShowCar(boolean showCar) {
        this.showCar = showCar;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getVehicleFrameNo() {
        return vehicleFrameNo;
    }

    public void setVehicleFrameNo(String vehicleFrameNo) {
        this.vehicleFrameNo = vehicleFrameNo;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getCarSerial() {
        return carSerial;
    }

    public void setCarSerial(String carSerial) {
        this.carSerial = carSerial;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    /**
     * One block of a quote (a kind of insurance) with its items and total.
     */
    public static class RecordDetail {
        private String title;
        /**
         * An int that reads 0 when the block's data omits it.
         */
        private int status;
        private String remark;
        private String note;
        /**
         * The block's total as a ready string. Since it is not a number, no arithmetic on it
         * happens here.
         */
        private String priceStr;
        /**
         * Null until set; it holds the insured items of this block.
         */
        private List<DetailItem> quoteInfo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public List<DetailItem> getQuoteInfo() {
            return quoteInfo;
        }

        public void setQuoteInfo(List<DetailItem> quoteInfo) {
            this.quoteInfo = quoteInfo;
        }

        /**
         * One insured item of a company's quote.
         */
        public static class DetailItem {
            private String title;
            /**
             * amountStr and price are both Strings, so a line's amount and price are shown as
             * given, not computed.
             */
            private String amountStr;
            private String price;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAmountStr() {
                return amountStr;
            }

            public void setAmountStr(String amountStr) {
                this.amountStr = amountStr;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
