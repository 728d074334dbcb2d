/*
 * Carries one change to the in-store vehicle list: type names the operation through the add,
 * remove and refresh constants, vehicleData holds the affected AutoInsuranceItemBean, and
 * statisticsData holds per-day counts, alongside a page index, an enter status and a text message.
 * The nested Data repeats the count fields of InstoreCarInDayBean but has no item list.
 */
package com.mivanix.partner.bean.insurance;

public class IMInstoreCarBean {
    private int enterStatus;
    private int pageIndex;
    private Message message;
    private int type;
    private AutoInsuranceItemBean vehicleData;
    private Data statisticsData;
    /**
     * 操作类型
     * 1 add
     * 2 delete
     * 3 刷新
     */
    public static final int TYPE_ADD = 1;
    /**
     * Values meant for type; nothing in this class restricts type to these three, and its default
     * 0 matches none of them.
     */
    public static final int TYPE_REMOVE = 2;
    public static final int TYPE_REFRESH = 3;

    public int getEnterStatus() {
        return enterStatus;
    }

    public void setEnterStatus(int enterStatus) {
        this.enterStatus = enterStatus;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public Data getStatisticsData() {
        return statisticsData;
    }

    public void setStatisticsData(Data statisticsData) {
        this.statisticsData = statisticsData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AutoInsuranceItemBean getVehicleData() {
        return vehicleData;
    }

    public void setVehicleData(AutoInsuranceItemBean vehicleData) {
        this.vehicleData = vehicleData;
    }


    /**
     * Static nested class, so it can be created without an enclosing IMInstoreCarBean; holds a
     * date string and four counts, each zero until set.
     */
    public static class Data {
        private String date;
        private int renewalCount;
        private int totalCount;
        private int notDistinguishCount;
        private int filteredCount;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getRenewalCount() {
            return renewalCount;
        }

        public void setRenewalCount(int renewalCount) {
            this.renewalCount = renewalCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getNotDistinguishCount() {
            return notDistinguishCount;
        }

        public void setNotDistinguishCount(int notDistinguishCount) {
            this.notDistinguishCount = notDistinguishCount;
        }

        public int getFilteredCount() {
            return filteredCount;
        }

        public void setFilteredCount(int filteredCount) {
            this.filteredCount = filteredCount;
        }
    }

    /**
     * Unlike Data, Message is an inner, non-static class, so each instance is tied to an enclosing
     * IMInstoreCarBean and creating one needs that outer instance, as in outer.new Message().
     */
    public class Message{
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
