/*
 * Holds shop ranking data: a default date range, a score and a rank as strings, a tip and a list
 * of ShopDetail entries. The sample shows each detail entry with an open_day string and a numeric
 * rank. ManagerData.getShopData hands out an empty instance when none was set, so every field here
 * can be null, and the getters add no defaults.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

import java.util.List;

public class ShopData {

    /**
     * rank : 10
     * score : 4562
     * rank_change : 2
     * detail : [{"open_day":"33","rank":11},{"open_day":"23","rank":12},{"open_day":"15","rank":12},{"open_day":"159","rank":13},{"open_day":"166","rank":12},{"open_day":"9","rank":11},{"open_day":"10","rank":10},{"open_day":"7","rank":10},{"open_day":"17","rank":10},{"open_day":"34","rank":11},{"open_day":"35","rank":11},{"open_day":"3","rank":10},{"open_day":"6","rank":10},{"open_day":"15","rank":10},{"open_day":"29","rank":10},{"open_day":"16","rank":10},{"open_day":"24","rank":10},{"open_day":"14","rank":10},{"open_day":"14","rank":10},{"open_day":"14","rank":10},{"open_day":"12","rank":10},{"open_day":"13","rank":10},{"open_day":"13","rank":10},{"open_day":"11","rank":10},{"open_day":"12","rank":10},{"open_day":"17","rank":10},{"open_day":"16","rank":10},{"open_day":"13","rank":10},{"open_day":"15","rank":10},{"open_day":"10","rank":10},{"open_day":"11","rank":10}]
     * tips : 您的当前排名是连续30天超出全国100%店排名，请您再接再厉
     */

    /**
     * 默认排名起止时间
     */
    private String defaultDate;

    /**
     * Score and rank are strings, such as "4562" and "10" in the sample, so compare them as
     * numbers only after parsing.
     */
    private String score;
    private String rank;
    private String tips;
    /**
     * The list is kept by reference from the setter, and its order is whatever was supplied.
     */
    private List<ShopDetail> detail;

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRank() {
        return rank;
    }

    public void setDetail(List<ShopDetail> detail) {
        this.detail = detail;
    }

    public List<ShopDetail> getDetail() {
        return detail;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public String getDefaultDate() {
        return defaultDate;
    }

    public void setDefaultDate(String defaultDate) {
        this.defaultDate = defaultDate;
    }
}
