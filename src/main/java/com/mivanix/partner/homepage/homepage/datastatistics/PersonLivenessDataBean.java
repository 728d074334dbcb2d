package com.mivanix.partner.homepage.homepage.datastatistics;

import java.util.List;

/**
 * Liveness data of one salesperson: score, rank in the city and brand, market flag and the daily
 * points of the chart.
 */
public class PersonLivenessDataBean {
    private String score;
    private String rank;
    private String dasMarket;
    private List<LineChartBean> detail;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getDasMarket() {
        return dasMarket;
    }

    public void setDasMarket(String dasMarket) {
        this.dasMarket = dasMarket;
    }

    public List<LineChartBean> getDetail() {
        return detail;
    }

    public void setDetail(List<LineChartBean> detail) {
        this.detail = detail;
    }
}
