/*
 * Groups the car-choice part of a quote: the selected car in the nested CarInfoBean, three
 * TitleValueBean entries for LoanType, GetTotal and CostTotal, and a MiniProgramURL string.
 * QuoteInfoBean holds one of these as CarFullInfo. The getters return fields as stored, so any of
 * them can be null when unset.
 */
package com.mivanix.partner.bean;

public class QuoteCarFullInfoBean {
    private String MiniProgramURL;
    private TitleValueBean LoanType;
    private TitleValueBean GetTotal;
    private TitleValueBean CostTotal;
    private CarInfoBean CarInfo;

    public String getMiniProgramURL() {
        return MiniProgramURL;
    }

    public void setMiniProgramURL(String MiniProgramURL) {
        this.MiniProgramURL = MiniProgramURL;
    }

    public TitleValueBean getLoanType() {
        return LoanType;
    }

    public void setLoanType(TitleValueBean LoanType) {
        this.LoanType = LoanType;
    }

    public TitleValueBean getGetTotal() {
        return GetTotal;
    }

    public void setGetTotal(TitleValueBean GetTotal) {
        this.GetTotal = GetTotal;
    }

    public TitleValueBean getCostTotal() {
        return CostTotal;
    }

    public void setCostTotal(TitleValueBean CostTotal) {
        this.CostTotal = CostTotal;
    }

    public CarInfoBean getCarInfo() {
        return CarInfo;
    }

    public void setCarInfo(CarInfoBean CarInfo) {
        this.CarInfo = CarInfo;
    }

    /**
     * Nested car selection. SerialID, CarID and Title start null, while CarFullName starts as a
     * fixed prompt text.
     */
    public static class CarInfoBean {
        /**
         * Because of this initializer, a freshly constructed CarInfoBean still reports a
         * displayable name. Calling setCarFullName(null) replaces it with null rather than
         * restoring the prompt.
         */
        private String CarFullName = "请选择报价车款";

        private String SerialID;
        private String CarID;
        private String Title;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSerialID() {
            return SerialID;
        }

        public void setSerialID(String SerialID) {
            this.SerialID = SerialID;
        }

        public String getCarID() {
            return CarID;
        }

        public void setCarID(String CarID) {
            this.CarID = CarID;
        }

        public String getCarFullName() {
            return CarFullName;
        }

        public void setCarFullName(String CarFullName) {
            this.CarFullName = CarFullName;
        }
    }
}
