/*
 * Carries a salesperson's exposure figures as strings, plus a list of daily chart points. Nothing
 * is converted or checked, so readers parse value, rank and rate themselves.
 */
package com.mivanix.partner.homepage.homepage.datastatistics;

import java.util.List;

/**
 * Exposure of one salesperson: total, rank, change rate as a fraction with its direction ("+"/"-") and the daily points.
 */
public class SalesExposureBean {
    private String value;
    private String rank;
    private String rate;
    /**
     * Holds the direction of rate, which carries only the size: a 5 percent rise is rate "0.05"
     * with flag "+".
     */
    private String rateflag;
    /**
     * Null until set; an empty chart should be passed as an empty list to spare readers a null
     * check.
     */
    private List<LineChartBean> detail;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRateflag() {
        return rateflag;
    }

    public void setRateflag(String rateflag) {
        this.rateflag = rateflag;
    }

    public List<LineChartBean> getDetail() {
        return detail;
    }

    public void setDetail(List<LineChartBean> detail) {
        this.detail = detail;
    }
}
