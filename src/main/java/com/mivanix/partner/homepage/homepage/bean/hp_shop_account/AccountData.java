/*
 * Holds one account summary block: a score and a rate kept as strings, plus a list of account
 * detail rows, read and written only through plain getters and setters.
 */
package com.mivanix.partner.homepage.homepage.bean.hp_shop_account;

import com.mivanix.partner.homepage.homepage.bean.homepage.AccountDetail;

import java.util.List;

public class AccountData{
    /**
     * 分数
     */
    private String score;
    /**
     * 比率
     */
    private String rate;
    /**
     * 账户支出数详细数据
     */
    private List<AccountDetail> detail;

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRate() {
        return rate;
    }

    /**
     * The list reference is stored as given, so a null list is accepted and later returned
     * unchanged by getDetail.
     */
    public void setDetail(List<AccountDetail> detail) {
        this.detail = detail;
    }

    public List<AccountDetail> getDetail() {
        return detail;
    }
}
