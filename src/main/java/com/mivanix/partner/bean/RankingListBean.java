/*
 * Wraps one ranking: its name, a userRank string, cityName, brandName and the list of RankingBean
 * rows. getCityName and getBrandName return "" whenever CommonUtils.isEmpty reports the field
 * empty, so the text can be shown directly; name, userRank and dataList come back as stored.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class RankingListBean {

    private String name;
    private String userRank;
    private String cityName;
    private String brandName;
    /**
     * Stored by reference; getDataList returns it as stored, including null when it was never set.
     */
    private List<RankingBean> dataList;

    public String getUserRank()
    {
        return userRank;
    }

    public void setUserRank(String userRank)
    {
        this.userRank = userRank;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getCityName() {
        if(CommonUtils.isEmpty(cityName)) {
            return "";
        }
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBrandName() {
        if(CommonUtils.isEmpty(brandName)) {
            return "";
        }
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<RankingBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<RankingBean> dataList) {
        this.dataList = dataList;
    }
}
