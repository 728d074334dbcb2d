/*
 * Holds the shop marketing view: per-metric comparisons of the shop against the city average,
 * score detail rows, the marketing index and a city average string. Instances reach the view
 * through ShopMarketingDataContract.
 */
package com.mivanix.partner.homepage.homepage.bean.hp_shop_market;

import com.mivanix.partner.homepage.homepage.bean.homepage.ShopDetail;

import java.util.List;

public class ShopMarketingData {

    /**
     * 市场营销数据对比 店与城市内平均值
     */
    private List<StoreContrastDetail> contrast_detail;
    /**
     * 合格线索呈现
     */
    private List<ShopDetail> score_detail;
    /**
     * 营销指数
     */
    private String score;
    /**
     * City-wide average, kept as a string like score and set independently of it.
     */
    private String avg_city;

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setAvg_city(String avg_city) {
        this.avg_city = avg_city;
    }

    public String getAvg_city() {
        return avg_city;
    }

    /**
     * Each entry pairs one metric title with the shop and city float values.
     */
    public void setContrast_detail(List<StoreContrastDetail> contrast_detail) {
        this.contrast_detail = contrast_detail;
    }

    public List<StoreContrastDetail> getContrast_detail() {
        return contrast_detail;
    }

    public void setScore_detail(List<ShopDetail> score_detail) {
        this.score_detail = score_detail;
    }

    public List<ShopDetail> getScore_detail() {
        return score_detail;
    }
}
