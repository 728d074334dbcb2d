/*
 * Holds account figures: an accumulated score as a string, a default date, a list of AccountDetail
 * entries and a tip text. The accessors only read and write their fields, so any field never set
 * stays null. ManagerData hands out an empty instance of this class when it has none.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

import java.util.List;

public class AccountData {
    //累计质量分
    private String score;
    /**
     * Default date kept as the text received.
     */
    private String defaultDate;
    //冻结信息集合
    private List<AccountDetail> detail;
    //提示信息
    private String tips;

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setDetail(List<AccountDetail> detail) {
        this.detail = detail;
    }

    public List<AccountDetail> getDetail() {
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
