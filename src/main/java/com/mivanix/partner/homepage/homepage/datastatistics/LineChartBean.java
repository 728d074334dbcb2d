package com.mivanix.partner.homepage.homepage.datastatistics;

import com.mivanix.partner.homepage.homepage.bean.homepage.AccountDetail;

import java.util.List;

/**
 * One point of a line chart: the day ("yyyy.MM.dd"), its value and that day's score rows.
 */
public class LineChartBean {
    private String date;
    private float value;
    private List<AccountDetail> detail;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public List<AccountDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<AccountDetail> detail) {
        this.detail = detail;
    }
}
