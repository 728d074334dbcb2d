/*
 * Holds the current outside-city display, a list of city entries plus whether more can be added,
 * both kept and returned unchanged.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

public class OutlandShowDetailBean {

    /**
     * cityList : [{"cityId":"string","cityName":"string"}]
     * canAddNonlocalShow : true
     */

    private List<OutlandShowCityBean> cityList;
    /**
     * Stored as a string even though the sample shows true, so callers compare its text instead of
     * reading a boolean.
     */
    private String canAddNonlocalShow;
    public List<OutlandShowCityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<OutlandShowCityBean> cityList) {
        this.cityList = cityList;
    }

    public String getCanAddNonlocalShow() {
        return canAddNonlocalShow;
    }

    public void setCanAddNonlocalShow(String canAddNonlocalShow) {
        this.canAddNonlocalShow = canAddNonlocalShow;
    }



}
