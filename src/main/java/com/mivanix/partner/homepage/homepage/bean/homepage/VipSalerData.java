package com.mivanix.partner.homepage.homepage.bean.homepage;

import java.util.List;

/**
 * VIP seller data of the home page: score, rank in the city and brand, and the figures.
 */
public class VipSalerData {
    private String score;
    private String rank;
    private List<SalerDetail> detail;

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

    public List<SalerDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<SalerDetail> detail) {
        this.detail = detail;
    }
}
