/*
 * Holds a vehicle's insurance summary as plain fields: two policy blocks, BiInfo and CiInfo, a set
 * of int flags, an update time and mode text, and an ExMsgBean attached as exAccountData. There is
 * no logic beyond getters and setters, and each value is stored and returned exactly as set.
 * BiInfo and CiInfo share five fields, and BiInfo adds an end-time text plus a list of Insurances
 * entries. Both are inner rather than static classes, so creating one needs an enclosing
 * VDInsureInfoData instance, and each Insurances needs an enclosing BiInfo.
 */
package com.mivanix.partner.insurance.vehicleDetail.bean;

import java.util.List;

public class VDInsureInfoData {
    private String vehicleId;
    /**
     * Null until set; code reading policy fields must check it before calling through.
     */
    private BiInfo biInfo;
    private CiInfo ciInfo;
    /**
     * This and the other int flags default to 0 when never set; nothing in this class checks their
     * range or gives meaning to any value.
     */
    private int hasCompanyFlag;
    private int hasPriceFlag;
    private int insuranceFullFlag;
    private int isExpireFlag;
    private int jumpFlag;
    private int hasPriceRecord;
    /**
     * Held as an int, unlike vehicleId, which is a String.
     */
    private int requestId;
    private int showFlag;
    /**
     * Kept as raw text; unlike ExMsgBean.exTime, nothing here parses it into a time value.
     */
    private String updateTime;
    private int vehicleFullFlag;
    /**
     * The ExMsgBean holds the parsing and styling logic for this block, so callers use its getTime
     * and getAccountNumStr rather than reading its raw fields.
     */
    private ExMsgBean exAccountData;
    private String updateModeText;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setBiInfo(BiInfo biInfo) {
        this.biInfo = biInfo;
    }

    public BiInfo getBiInfo() {
        return biInfo;
    }

    public void setCiInfo(CiInfo ciInfo) {
        this.ciInfo = ciInfo;
    }

    public CiInfo getCiInfo() {
        return ciInfo;
    }

    public void setHasCompanyFlag(int hasCompanyFlag) {
        this.hasCompanyFlag = hasCompanyFlag;
    }

    public int getHasCompanyFlag() {
        return hasCompanyFlag;
    }

    public void setHasPriceFlag(int hasPriceFlag) {
        this.hasPriceFlag = hasPriceFlag;
    }

    public int getHasPriceFlag() {
        return hasPriceFlag;
    }

    public void setInsuranceFullFlag(int insuranceFullFlag) {
        this.insuranceFullFlag = insuranceFullFlag;
    }

    public int getInsuranceFullFlag() {
        return insuranceFullFlag;
    }

    public void setIsExpireFlag(int isExpireFlag) {
        this.isExpireFlag = isExpireFlag;
    }

    public int getIsExpireFlag() {
        return isExpireFlag;
    }

    public void setJumpFlag(int jumpFlag) {
        this.jumpFlag = jumpFlag;
    }

    public int getJumpFlag() {
        return jumpFlag;
    }

    public int getHasPriceRecord() {
        return hasPriceRecord;
    }

    public void setHasPriceRecord(int hasPriceRecord) {
        this.hasPriceRecord = hasPriceRecord;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setVehicleFullFlag(int vehicleFullFlag) {
        this.vehicleFullFlag = vehicleFullFlag;
    }

    public int getVehicleFullFlag() {
        return vehicleFullFlag;
    }

    public ExMsgBean getExAccountData() {
        return exAccountData;
    }

    public void setExAccountData(ExMsgBean exAccountData) {
        this.exAccountData = exAccountData;
    }

    public String getUpdateModeText() {
        return updateModeText;
    }

    public void setUpdateModeText(String updateModeText) {
        this.updateModeText = updateModeText;
    }

    /**
     * Policy block whose setters and getters only copy values; no field is checked or derived from
     * another.
     */
    public class BiInfo {
        private String insuranceCompany;
        private int insuranceCompanyId;
        /**
         * The raw end time and a separate end-time text are both kept, and neither is computed
         * from the other here.
         */
        private String insuranceEndTime;
        private String insuranceEndTimeText;
        /**
         * Null until set, so callers iterating the entries must check it first.
         */
        private List<Insurances> insurances;
        private String policyNo;
        /**
         * A String, while each entry's price is an int and quotesPrice a double; no total is
         * summed from the entries here.
         */
        private String totalAmount;

        public void setInsuranceCompany(String insuranceCompany) {
            this.insuranceCompany = insuranceCompany;
        }

        public String getInsuranceCompany() {
            return insuranceCompany;
        }

        public void setInsuranceCompanyId(int insuranceCompanyId) {
            this.insuranceCompanyId = insuranceCompanyId;
        }

        public int getInsuranceCompanyId() {
            return insuranceCompanyId;
        }

        public void setInsuranceEndTime(String insuranceEndTime) {
            this.insuranceEndTime = insuranceEndTime;
        }

        public String getInsuranceEndTime() {
            return insuranceEndTime;
        }

        public void setInsurances(List<Insurances> insurances) {
            this.insurances = insurances;
        }

        public List<Insurances> getInsurances() {
            return insurances;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getInsuranceEndTimeText() {
            return insuranceEndTimeText;
        }

        public void setInsuranceEndTimeText(String insuranceEndTimeText) {
            this.insuranceEndTimeText = insuranceEndTimeText;
        }

        /**
         * One entry of the BI block. price and quotesPrice are separate fields of different types,
         * and nothing converts or rounds between them.
         */
        public class Insurances {
            private String amountStr;
            private boolean compensation;
            private int insuranceId;
            private String insuranceName;
            private int price;
            private double quotesPrice;

            public void setAmountStr(String amountStr) {
                this.amountStr = amountStr;
            }

            public String getAmountStr() {
                return amountStr;
            }

            public void setCompensation(boolean compensation) {
                this.compensation = compensation;
            }

            /**
             * Plain accessor for compensation, named with a get prefix rather than is.
             */
            public boolean getCompensation() {
                return compensation;
            }

            public void setInsuranceId(int insuranceId) {
                this.insuranceId = insuranceId;
            }

            public int getInsuranceId() {
                return insuranceId;
            }

            public void setInsuranceName(String insuranceName) {
                this.insuranceName = insuranceName;
            }

            public String getInsuranceName() {
                return insuranceName;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getPrice() {
                return price;
            }

            public void setQuotesPrice(double quotesPrice) {
                this.quotesPrice = quotesPrice;
            }

            public double getQuotesPrice() {
                return quotesPrice;
            }
        }

    }

    /**
     * Same fields as BiInfo, but with no insurances list, so code handling both blocks alike must
     * not expect entry lines here.
     */
    public class CiInfo {
        private String insuranceCompany;
        private int insuranceCompanyId;
        private String insuranceEndTime;
        private String policyNo;
        private String totalAmount;
        /**
         * Set independently of insuranceEndTime; the class keeps the two strings apart.
         */
        private String insuranceEndTimeText;

        public void setInsuranceCompany(String insuranceCompany) {
            this.insuranceCompany = insuranceCompany;
        }

        public String getInsuranceCompany() {
            return insuranceCompany;
        }

        public void setInsuranceCompanyId(int insuranceCompanyId) {
            this.insuranceCompanyId = insuranceCompanyId;
        }

        public int getInsuranceCompanyId() {
            return insuranceCompanyId;
        }

        public void setInsuranceEndTime(String insuranceEndTime) {
            this.insuranceEndTime = insuranceEndTime;
        }

        public String getInsuranceEndTime() {
            return insuranceEndTime;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getInsuranceEndTimeText() {
            return insuranceEndTimeText;
        }

        public void setInsuranceEndTimeText(String insuranceEndTimeText) {
            this.insuranceEndTimeText = insuranceEndTimeText;
        }
    }
}
