/*
 * Holds a customer's price history: an int ConcernsStatus and a list of CustomerPriceBean entries,
 * each with price and car IDs, a car name, a loan type, two display totals as text and a read
 * status. All members are plain getters and setters.
 */
package com.mivanix.partner.bean.customer_bean;

import java.util.List;

public class PriceHistoryInfo {

    private int ConcernsStatus;
    private List<CustomerPriceBean> CustomerPriceList;

    public List<CustomerPriceBean> getCustomerPriceList() {
        return CustomerPriceList;
    }

    public void setCustomerPriceList(List<CustomerPriceBean> CustomerPriceList) {
        this.CustomerPriceList = CustomerPriceList;
    }

    public int getConcernsStatus() {
        return ConcernsStatus;
    }

    public void setConcernsStatus(int ConcernsStatus) {
        this.ConcernsStatus = ConcernsStatus;
    }

    /**
     * CustomerPriceBean is a non-static inner class, so each instance carries a reference to an
     * enclosing PriceHistoryInfo and must be created as info.new CustomerPriceBean(); any code
     * that builds entries, including a JSON deserializer, needs that outer instance.
     */
    public class CustomerPriceBean {

        private int PriceID;
        private int CarID;
        private String CarName;
        private int LoanType;
        /**
         * The totals are display strings, not numbers, so they are shown as given and are not
         * summed or formatted here.
         */
        private String DisplayCostTotal;
        private String DisplayGetTotal;
        private int ReadStatus;

        public int getPriceID() {
            return PriceID;
        }

        public void setPriceID(int PriceID) {
            this.PriceID = PriceID;
        }

        public int getCarID() {
            return CarID;
        }

        public void setCarID(int CarID) {
            this.CarID = CarID;
        }

        public String getCarName() {
            return CarName;
        }

        public void setCarName(String CarName) {
            this.CarName = CarName;
        }

        public int getLoanType() {
            return LoanType;
        }

        public void setLoanType(int LoanType) {
            this.LoanType = LoanType;
        }

        public String getDisplayCostTotal() {
            return DisplayCostTotal;
        }

        public void setDisplayCostTotal(String DisplayCostTotal) {
            this.DisplayCostTotal = DisplayCostTotal;
        }

        public String getDisplayGetTotal() {
            return DisplayGetTotal;
        }

        public void setDisplayGetTotal(String DisplayGetTotal) {
            this.DisplayGetTotal = DisplayGetTotal;
        }

        public int getReadStatus() {
            return ReadStatus;
        }

        public void setReadStatus(int ReadStatus) {
            this.ReadStatus = ReadStatus;
        }
    }

}
