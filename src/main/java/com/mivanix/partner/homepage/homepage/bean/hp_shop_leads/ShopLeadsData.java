/*
 * Aggregates what the shop leads screen receives in one response: follow-up form counts, the leads
 * summary, lead distribution entries and a ranking list. ShopLeadsDataContract's view gets an
 * instance on success, and each part is a separate reference that may be null.
 */
package com.mivanix.partner.homepage.homepage.bean.hp_shop_leads;

import java.util.List;

public class ShopLeadsData {

    /**
     * 客户跟进条数
     */
    private List<LeadsFormData> leadsFormData;
    /**
     * 线索展示
     */
    private LeadsData leadsData;
    /**
     * 线索分配统计
     */
    private List<LeadsDistribution> leadsDistribution;
    /**
     * 排行榜
     */
    private List<RankData> rankData;

    /**
     * Nothing ties this summary to the lists below; each part is filled by its own setter.
     */
    public void setLeadsData(LeadsData leadsData) {
        this.leadsData = leadsData;
    }

    public LeadsData getLeadsData() {
        return leadsData;
    }

    public void setRankData(List<RankData> rankData) {
        this.rankData = rankData;
    }

    public List<RankData> getRankData() {
        return rankData;
    }

    public void setLeadsFormData(List<LeadsFormData> leadsFormData) {
        this.leadsFormData = leadsFormData;
    }

    public List<LeadsFormData> getLeadsFormData() {
        return leadsFormData;
    }

    public void setLeadsDistribution(List<LeadsDistribution> leadsDistribution) {
        this.leadsDistribution = leadsDistribution;
    }

    public List<LeadsDistribution> getLeadsDistribution() {
        return leadsDistribution;
    }
}
