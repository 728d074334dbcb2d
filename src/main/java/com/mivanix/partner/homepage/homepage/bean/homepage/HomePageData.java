/*
 * Top-level home page bean. It carries the dasMarket value, an auth-type string, a list of
 * HomeDataList entries, the ManagerData block, a default date and a default DealerBrandBean.
 * Nothing is computed here: each getter returns its field as set, so any of them can be null. The
 * nested types follow the sample JSON, where dataList holds saler and VIP saler data and
 * managerData holds the leads, account and shop sections.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

import com.mivanix.partner.common.bean.homepage.DealerBrandBean;

import java.util.List;

public class HomePageData {

    /**
     * 即通状态
     */
    private String dasMarket;

    /**
     * uAuthType : 判断用户权限走向
     */
    private String uAuthType;

    /**
     * dataList : [{"salerData":{"rank":"10","exposure_all":"13329","rank_change":2,"rateflag":"3","detail":[{"catalog":"热度","date":[2,18,29,1]},{"catalog":"线索","date":[1,18,29,1]},{"catalog":"留资","date":[3,18,29,1]},{"catalog":"下发","date":[1,18,29,1]},{"catalog":"下定","date":[3,18,29,1]},{"catalog":"交付","date":[4,18,29,1]}],"tips":{"tips_flag":0,"text":"恭喜您成为线索曝光之都第一名"},"exposure_today":"10","rate":"0.28"},"vipSalerData":{"salerData_vip":{"rank":"10","rank_change":2,"exposure_today":"10","rate":"0.00","rateflag":"1"}}}]
     */

    private List<HomeDataList> dataList;

    /**
     * managerData : {"leadsData":{"leads_yestaday":"4","leads_history":"22","detail":[{"date":"201506301","view_rate":0.07,"satisfy_count":2},{"date":"201506302","view_rate":0.72,"satisfy_count":67}],"tips":"您已经连续40天超出90%，请您再接再厉"},"accountData":{"score":"4562","status":"2","repulsive":"1","account_msg":"您至多从17年12月1开始，继续努力累积质量分，但仍可能进入4月份冻结处罚中","detail":[{"colse_time":"20162631","account_score":2890},{"colse_time":"20163131","account_score":2890},{"colse_time":"20170430","account_score":2873}],"tips":"近6个月连续出现质量分减少现象，严重影响您的账户当前状态，请注意改善"},"shopData":{"rank":"10","score":"4562","rank_change":2,"detail":[{"open_day":"33","rank":11},{"open_day":"23","rank":12},{"open_day":"15","rank":12},{"open_day":"159","rank":13},{"open_day":"166","rank":12},{"open_day":"9","rank":11},{"open_day":"10","rank":10},{"open_day":"7","rank":10},{"open_day":"17","rank":10},{"open_day":"34","rank":11},{"open_day":"35","rank":11},{"open_day":"3","rank":10},{"open_day":"6","rank":10},{"open_day":"15","rank":10},{"open_day":"29","rank":10},{"open_day":"16","rank":10},{"open_day":"24","rank":10},{"open_day":"14","rank":10},{"open_day":"14","rank":10},{"open_day":"14","rank":10},{"open_day":"12","rank":10},{"open_day":"13","rank":10},{"open_day":"13","rank":10},{"open_day":"11","rank":10},{"open_day":"12","rank":10},{"open_day":"17","rank":10},{"open_day":"16","rank":10},{"open_day":"13","rank":10},{"open_day":"15","rank":10},{"open_day":"10","rank":10},{"open_day":"11","rank":10}],"tips":"您的当前排名是连续30天超出全国100%店排名，请您再接再厉"}}
     */

    private ManagerData managerData;

    /**
     * Default date string, kept as received.
     */
    private String defaultDate;

    /**
     * Default brand stored as given and not checked or interpreted here.
     */
    private DealerBrandBean defaultBrand;

    /**
     * Two accessor pairs work on the same uAuthType field: getUAuthType/setUAuthType and
     * getuAuthType/setuAuthType. A write through either pair is seen by both getters, so a change
     * to one pair changes what the other returns.
     */
    public void setUAuthType(String uAuthType) {
        this.uAuthType = uAuthType;
    }

    public String getUAuthType() {
        return uAuthType;
    }

    public void setDasMarket(String dasMarket) {
        this.dasMarket = dasMarket;
    }

    public String getDasMarket() {
        return dasMarket;
    }

    /**
     * Stored by reference, so later edits to the passed list show through getDataList.
     */
    public void setDataList(List<HomeDataList> dataList) {
        this.dataList = dataList;
    }

    public List<HomeDataList> getDataList() {
        return dataList;
    }

    public void setManagerData(ManagerData managerData) {
        this.managerData = managerData;
    }

    public ManagerData getManagerData() {
        return managerData;
    }

    /**
     * The lower-case pair, backed by the same field as getUAuthType above.
     */
    public String getuAuthType() {
        return uAuthType;
    }

    public void setuAuthType(String uAuthType) {
        this.uAuthType = uAuthType;
    }

    public String getDefaultDate() {
        return defaultDate;
    }

    public void setDefaultDate(String defaultDate) {
        this.defaultDate = defaultDate;
    }

    public DealerBrandBean getDefaultBrand() {
        return defaultBrand;
    }

    public void setDefaultBrand(DealerBrandBean defaultBrand) {
        this.defaultBrand = defaultBrand;
    }
}
