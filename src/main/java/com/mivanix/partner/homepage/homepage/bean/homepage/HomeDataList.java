/*
 * Pairs one SalerData with one VipSalerData for a single entry of HomePageData's dataList. Either
 * part may be null, as the sample shows for vipSalerData, and each getter returns whatever was
 * set, with no default.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

public class HomeDataList {

    /**
     * salerData : {"rank":"4","exposure_all":"16","rateflag":"1","detail":[{"catalog":"出库延期","date":[1,5,8,5]},{"catalog":"过程修复","date":[2,4,8,9]},{"catalog":"系统原因","date":[3,3,8,4]},{"catalog":"下发顺延","date":[3,5,8,5]},{"catalog":"资金原因","date":[2,5,8,10]},{"catalog":"个人原因","date":[2,5,8,3]}],"tips":{"tips_flag":0,"text":"恭喜您成为线索曝光之都第一名"},"exposure_today":"12","rate":"0.24"}
     * vipSalerData : null
     */

    private SalerData salerData;
    private VipSalerData vipSalerData;

    public void setSalerData(SalerData salerData) {
        this.salerData = salerData;
    }

    public SalerData getSalerData() {
        return salerData;
    }

    public void setVipSalerData(VipSalerData vipSalerData) {
        this.vipSalerData = vipSalerData;
    }

    public VipSalerData getVipSalerData() {
        return vipSalerData;
    }

}
