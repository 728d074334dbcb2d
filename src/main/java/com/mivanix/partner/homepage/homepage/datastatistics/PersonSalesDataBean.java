/*
 * Describes one salesperson's data page: name, avatar URL and dealer or market name, then exposure
 * data, clue data, custom form counts and other data rows. All fields are plain references with
 * getters and setters, and none is checked for null.
 */
package com.mivanix.partner.homepage.homepage.datastatistics;

import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.LeadsFormData;

import java.util.List;

public class PersonSalesDataBean {

    /**
     * Level codes are strings, "0" for normal and "1" for VIP; no field in this class uses them.
     */
    public static final String SALES_normal = "0"; //普通用户
    public static final String SALES_VIP = "1";   //VIP

    private String name;
    private String headUrl;     //销售头像
    private String dasMarket;   //车行和市场名

    private SalesExposureBean exposureData; //app信息集合

    private SalesClueDateBean clueData;

    /**
     * Reuses the LeadsFormData type from the shop leads beans, so a change to that class affects
     * this bean and ShopLeadsData alike.
     */
    private List<LeadsFormData> clueForm; //自定义客户条数

    private List<SalesOtherDataBean> otherData; //其他

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getDasMarket() {
        return dasMarket;
    }

    public void setDasMarket(String dasMarket) {
        this.dasMarket = dasMarket;
    }

    public SalesExposureBean getExposureData() {
        return exposureData;
    }

    public void setExposureData(SalesExposureBean exposureData) {
        this.exposureData = exposureData;
    }

    public SalesClueDateBean getClueData() {
        return clueData;
    }

    public void setClueData(SalesClueDateBean clueData) {
        this.clueData = clueData;
    }

    public List<LeadsFormData> getClueForm() {
        return clueForm;
    }

    public void setClueForm(List<LeadsFormData> clueForm) {
        this.clueForm = clueForm;
    }

    public List<SalesOtherDataBean> getOtherData() {
        return otherData;
    }

    public void setOtherData(List<SalesOtherDataBean> otherData) {
        this.otherData = otherData;
    }

}
