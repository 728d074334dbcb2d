/*
 * Holds cities grouped by an index letter: each group has its letter and a list of city items.
 * Each item carries the city's id and name together with its province's id and name. Both types
 * are plain data holders with accessors only.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

/**
 * The cities under one index letter.
 */
public class ProvinceCityGroup {

    private String word;
    /**
     * Null until set, since no initializer is given.
     */
    private List<ProvinceCityItem> cityList;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public List<ProvinceCityItem> getCityList() {
        return cityList;
    }

    public void setCityList(List<ProvinceCityItem> cityList) {
        this.cityList = cityList;
    }

    /**
     * A city with its province.
     */
    public static class ProvinceCityItem {
        /**
         * The province fields sit on each city item, so a picked item carries its province with it
         * and needs no second lookup.
         */
        private String cityId;
        private String cityName;
        private String provinceId;
        private String provinceName;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}
