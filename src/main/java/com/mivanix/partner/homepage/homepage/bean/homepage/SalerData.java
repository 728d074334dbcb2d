/*
 * Holds seller statistics: rank, total and today's exposure and a rate flag as strings, a Double
 * rate, a Tips object and a list of SalerDetail entries. Only getRate changes a value on the way
 * out, reporting a missing rate as 0.0. Every other getter returns its field as set, null
 * included.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

import java.util.List;

public class SalerData {

    /**
     * rank : 4
     * exposure_all : 16
     * rateflag : 1
     * detail : [{"catalog":"出库延期","date":[1,5,8,5]},{"catalog":"过程修复","date":[2,4,8,9]},{"catalog":"系统原因","date":[3,3,8,4]},{"catalog":"下发顺延","date":[3,5,8,5]},{"catalog":"资金原因","date":[2,5,8,10]},{"catalog":"个人原因","date":[2,5,8,3]}]
     * tips : {"tips_flag":0,"text":"恭喜您成为线索曝光之都第一名"}
     * exposure_today : 12
     * rate : 0.24
     */

    private String rank;
    private String exposure_all;
    private String rateflag;
    private String exposure_today;
    private Double rate;
    /**
     * In the sample, the tips object holds tips_flag and text.
     */
    private Tips tips;
    /**
     * catalog : 出库延期
     * date : [1,5,8,5]
     */

    private List<SalerDetail> detail;

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRank() {
        return rank;
    }

    public void setExposure_all(String exposure_all) {
        this.exposure_all = exposure_all;
    }

    public String getExposure_all() {
        return exposure_all;
    }

    public void setDetail(List<SalerDetail> detail) {
        this.detail = detail;
    }

    public List<SalerDetail> getDetail() {
        return detail;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

    public Tips getTips() {
        return tips;
    }

    public String getExposure_today() {
        return exposure_today;
    }

    public void setExposure_today(String exposure_today) {
        this.exposure_today = exposure_today;
    }

    /**
     * Example: data with no rate leaves the field null and this returns 0.0, while a rate of 0.24
     * comes back as 0.24. Callers therefore cannot tell a missing rate from a real zero.
     */
    public Double getRate() {
        return rate == null ? 0.00 : rate;

    }

    /**
     * Accepts null, which getRate then reports as 0.0.
     */
    public void setRate(Double rate) {
        this.rate = rate;
    }

    public String getRateflag() {
        return rateflag;
    }

    public void setRateflag(String rateflag) {
        this.rateflag = rateflag;
    }
}
