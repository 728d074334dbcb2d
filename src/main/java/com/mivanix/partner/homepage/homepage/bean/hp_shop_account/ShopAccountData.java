/*
 * Groups the shop account view: a list of shop comparison rows, an average score, a rate string
 * and a nested AccountData block for the VIP section. ShopAccountDataContract's view receives one
 * of these when the shop account request succeeds.
 */
package com.mivanix.partner.homepage.homepage.bean.hp_shop_account;

import com.mivanix.partner.common.bean.homepage.AccountList;

import java.util.List;

public class ShopAccountData {
    /**
     * 店铺对比数据
     */
    private List<AccountList> dataList;
    /**
     * 平均值
     */
    private String avgScore;
    /**
     * 建议
     */
    private String rate;
    /**
     * VIP数据展示区
     */
    private AccountData vipData;

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRate() {
        return rate;
    }

    public void setDataList(List<AccountList> dataList) {
        this.dataList = dataList;
    }

    public List<AccountList> getDataList() {
        return dataList;
    }

    /**
     * The nested block is held by reference, so changes made to it after this call show through
     * getVipData.
     */
    public void setVipData(AccountData vipData) {
        this.vipData = vipData;
    }

    public AccountData getVipData() {
        return vipData;
    }
}
