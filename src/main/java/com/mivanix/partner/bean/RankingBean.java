/*
 * Models one row of a ranking list: name, headUrl, value, rank, rowNumber and accountId, plus
 * dasMarket and own_shop flags held as strings. getAccountId and getRank check their field with
 * CommonUtils.isEmpty and return "" when that check is true; every other getter returns the raw
 * field. RankingListBean holds these rows in its dataList.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

public class RankingBean {

    /**
     * These flag codes are Strings, so compare them with equals; == compares references, not text.
     */
    public static final String OWN_SHOP_YES = "1";
    public static final String DAS_MARKET_YES = "1";

    /**
     * Rank codes run from "1" to "5" as strings. Writing RANK_TOP_1.equals(getRank()) cannot
     * throw, because the constant is the receiver.
     */
    public static final String RANK_TOP_1 = "1";
    public static final String RANK_TOP_2 = "2";
    public static final String RANK_TOP_3 = "3";
    public static final String RANK_TOP_4 = "4";
    public static final String RANK_TOP_5 = "5";

    private String name;
    private String headUrl;
    private String value;
    private String dasMarket;
    private String own_shop;
    private String accountId;
    private String rank;
    private String rowNumber;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getHeadUrl()
    {
        return headUrl;
    }

    public void setHeadUrl(String headUrl)
    {
        this.headUrl = headUrl;
    }

    public String getDasMarket() {
        return dasMarket;
    }

    public void setDasMarket(String dasMarket) {
        this.dasMarket = dasMarket;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOwn_shop()
    {
        return own_shop;
    }

    public void setOwn_shop(String own_shop)
    {
        this.own_shop = own_shop;
    }

    public String getAccountId() {
        if(CommonUtils.isEmpty(accountId)) {
            return "";
        }
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getRank() {
        if(CommonUtils.isEmpty(rank)) {
            return "";
        }
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }
}
