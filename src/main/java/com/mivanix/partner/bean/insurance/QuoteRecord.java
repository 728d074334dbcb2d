/*
 * Holds one insurance quote request: vehicle logo and license number, two policy start times,
 * record and request ids, status, creation and current time, an upload flag, and a list of
 * RecordItem, one per quoting company. RecordItem adds display helpers: four of its getters swap
 * an empty value for an empty string, and getTotalPriceShow formats the price or shows 未知 when
 * there is none. Status codes are int constants: STATUS_FINISH for the record and three quote
 * states for each item.
 */
package com.mivanix.partner.bean.insurance;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class QuoteRecord {
    /**
     * The only hasCompanyFlag value that means uploaded; every other value, including the default
     * 0, means not uploaded.
     */
    public static final int HAS_COMPANY_FLAG_YES = 1;
    /**
     * A value for status; the only record status named here.
     */
    public static final int STATUS_FINISH = 2;
    /**
     * 报价记录中车的图片
     * 格式 品牌,车辆
     */
    private String carLogo;

    /**
     * 报价状态
     */
    private int status;

    /**
     * 车牌
     */
    private String licenseNumber;
    /**
     * 交强险开始时间
     */
    private String ciBeginTime;
    /**
     * 商业险开始时间
     */
    private String biBeginTime;
    /**
     * 报价记录Id
     */
    private String priceRecordId;

    /**
     * 请求id
     */
    private String priceRequestId;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 是否上传资料
     * 1-上传
     * 其他-未上传
     */
    private int hasCompanyFlag;

    /**
     * currentTime 当前时间，请求时间
     */

    private String currentTime;

    /**
     * 单家报价公司详情列表
     */
    private List<RecordItem> quoteList;


    public String getBiBeginTime() {
        return biBeginTime;
    }

    public void setBiBeginTime(String biBeginTime) {
        this.biBeginTime = biBeginTime;
    }

    public String getCarLogo() {
        return carLogo;
    }

    public void setCarLogo(String carLogo) {
        this.carLogo = carLogo;
    }

    public String getCiBeginTime() {
        return ciBeginTime;
    }

    public void setCiBeginTime(String ciBeginTime) {
        this.ciBeginTime = ciBeginTime;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getPriceRequestId() {
        return priceRequestId;
    }

    public void setPriceRequestId(String priceRequestId) {
        this.priceRequestId = priceRequestId;
    }

    public List<RecordItem> getQuoteList() {
        return quoteList;
    }

    public void setQuoteList(List<RecordItem> quoteList) {
        this.quoteList = quoteList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Returns the stored text as is, unlike RecordItem.getCreateTime, which replaces an empty
     * value with an empty string.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public int getHasCompanyFlag() {
        return hasCompanyFlag;
    }

    public void setHasCompanyFlag(int hasCompanyFlag) {
        this.hasCompanyFlag = hasCompanyFlag;
    }

    public String getPriceRecordId() {
        return priceRecordId;
    }

    public void setPriceRecordId(String priceRecordId) {
        this.priceRecordId = priceRecordId;
    }

    /**
     * Static, so items are created without an outer QuoteRecord. Its remarks, status text, update
     * time and create time getters return an empty string instead of an empty stored value, while
     * the id, name, logo and price getters return fields unchanged.
     */
    public static class RecordItem {
        /*
        * 公司Id
        * */
        private String companyId;

        /**
         * 任务id
         */
        private String id;

        /**
         * 公司logo
         */
        private String logo;

        /**
         * 公司名称
         */
        private String companyName;
        /**
         * 报价车型
         */
        private String priceCarSerialText;
        /**
         * 管家备注信息
         */
        private String remarks;

        private String statusDes;
        /**
         * Compared against the STATUS_QUOTE constants below; its default 0 matches none of them.
         */
        private int status;

        private String updateTime;

        private String totalPrice;

        private String createTime;

        private int progress;

        private int lengthTime;

        /**
         * 报价请求失败
         * status
         */
        public static final int STATUS_QUOTE_FAIL = 3;

        /**
         * 报价中
         * status
         */
        public static final int STATUS_QUOTE_PROCESSING = 1;

        /**
         * 报价成功
         * status
         */
        public static final int STATUS_QUOTE_SUCCESS = 2;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getRemarks() {
            // Returns an empty string whenever CommonUtils.isEmpty reports remarks as empty, else
            // the stored text; getStatusDes, getUpdateTime and getCreateTime follow the same
            // pattern.
            return CommonUtils.isEmpty(remarks) ? "" : remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDes() {
            return CommonUtils.isEmpty(statusDes) ? "" : statusDes;
        }

        public void setStatusDes(String statusDes) {
            this.statusDes = statusDes;
        }

        /**
         * Raw value as received; getTotalPriceShow gives the display text.
         */
        public String getTotalPrice() {
            return totalPrice;
        }

        /**
         * An empty value or the text -1 gives 未知, and anything else is prefixed with ￥, so 1234.50
         * shows as ￥1234.50. The string is never parsed as a number, so any other non-empty text
         * passes through with the prefix added.
         */
        public String getTotalPriceShow() {
            return !(CommonUtils.isEmpty(totalPrice) || totalPrice.equals("-1")) ? "￥" + totalPrice : "未知";
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getUpdateTime() {
            return CommonUtils.isEmpty(updateTime) ? "" : updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreateTime() {
            return CommonUtils.isEmpty(createTime) ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLengthTime() {
            return lengthTime;
        }

        public void setLengthTime(int lengthTime) {
            this.lengthTime = lengthTime;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getPriceCarSerialText() {
            return priceCarSerialText;
        }

        public void setPriceCarSerialText(String priceCarSerialText) {
            this.priceCarSerialText = priceCarSerialText;
        }
    }
}
