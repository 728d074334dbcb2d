/*
 * Holds the initial data for showing outside cities: a list of city entries, a consume parameter
 * and allCityIds, each set and read through plain accessors.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

public class InitOutlandShowBean {
    /**
     * cityList : [{"cityId":"string","cityName":"string"}]
     * consumeParam : string
     */

    private List<OutlandShowCityBean> cityList;
    private String consumeParam;
    /**
     * 车主已选全部外地城市
     */
    private String allCityIds;
    public List<OutlandShowCityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<OutlandShowCityBean> cityList) {
        this.cityList = cityList;
    }

    public String getConsumeParam() {
        return consumeParam;
    }

    public void setConsumeParam(String consumeParam) {
        this.consumeParam = consumeParam;
    }

    public String getAllCityIds() {
        return allCityIds;
    }

    public void setAllCityIds(String allCityIds) {
        this.allCityIds = allCityIds;
    }

}
