/*
 * Carries the leads summary: lead and customer counts as strings, a growth rate as a double, a
 * flag string saying whether that rate reads as optimistic or pessimistic, and a list of line
 * chart points.
 */
package com.mivanix.partner.homepage.homepage.bean.hp_shop_leads;

import com.mivanix.partner.homepage.homepage.datastatistics.LineChartBean;

import java.util.List;

public class LeadsData {
    /**
     * 线索量
     */
    private String value_leads;
    /**
     * 客户量
     */
    private String value_customer;
    /**
     * 乐观的还是悲观的  1 乐观  2 是悲观
     */
    private String rateflag;
    /**
     * 线索同比增长率
     */
    private double rate;
    /**
     * 线索数据明细
     */
    private List<LineChartBean> detail;


    public void setValue_leads(String value_leads) {
        this.value_leads = value_leads;
    }

    public String getValue_leads() {
        return value_leads;
    }

    public void setValue_customer(String value_customer) {
        this.value_customer = value_customer;
    }

    public String getValue_customer() {
        return value_customer;
    }

    /**
     * The rate is a primitive double, so an unset instance reports 0.0 rather than null, unlike
     * the string fields.
     */
    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }

    public void setDetail(List<LineChartBean> detail) {
        this.detail = detail;
    }

    public List<LineChartBean> getDetail() {
        return detail;
    }

    public String getRateflag() {
        return rateflag;
    }

    /**
     * Per the field note, "1" marks optimistic and "2" pessimistic; any other string is stored
     * without checking.
     */
    public void setRateflag(String rateflag) {
        this.rateflag = rateflag;
    }
}
