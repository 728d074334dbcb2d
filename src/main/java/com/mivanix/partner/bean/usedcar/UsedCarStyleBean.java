/*
 * Holds the styles of one model year of a serial: the year plus a list of style items. Each
 * StyleItem carries its own id and name together with its serial and master brand ids and names,
 * so one picked item is enough to name the whole brand, serial and style chain. All members are
 * plain accessors.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

/**
 * One model year's styles of a serial, as the style list endpoint groups them.
 */
public class UsedCarStyleBean {

    /**
     * A string, so it is kept as given and never compared as a number here.
     */
    private String year;
    private List<StyleItem> carList;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<StyleItem> getCarList() {
        return carList;
    }

    public void setCarList(List<StyleItem> carList) {
        this.carList = carList;
    }

    /**
     * A style (car model); the year is copied in from its group.
     */
    public static class StyleItem {
        private String id;
        private String name;
        private String serialId;
        private String serialName;
        private String masterBrandId;
        private String masterBrandName;
        /**
         * Duplicates the group's year. No code here copies it in, so it is null until a caller
         * sets it from the enclosing group.
         */
        private String year;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSerialId() {
            return serialId;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public String getMasterBrandId() {
            return masterBrandId;
        }

        public void setMasterBrandId(String masterBrandId) {
            this.masterBrandId = masterBrandId;
        }

        public String getMasterBrandName() {
            return masterBrandName;
        }

        public void setMasterBrandName(String masterBrandName) {
            this.masterBrandName = masterBrandName;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
