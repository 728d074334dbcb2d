/*
 * Groups ranking entries under a city name and a brand name. SaleList keeps whatever order it was
 * given, since nothing here sorts it, and it may be null if never set.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class MarketSaleRankEx {

    private String CityName;
    private String BrandName;
    private List<MarketSaleRank> SaleList;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public List<MarketSaleRank> getSaleList() {
        return SaleList;
    }

    public void setSaleList(List<MarketSaleRank> SaleList) {
        this.SaleList = SaleList;
    }
}
