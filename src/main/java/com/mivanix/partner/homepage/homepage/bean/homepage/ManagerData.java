/*
 * Groups the manager sections of the home page: leads, account and shop data. Its three getters
 * never return null. When a field is unset, each getter builds and returns a new empty instance
 * without storing it, so every such call yields a different object and values set on it are lost.
 * Use the setters to attach data.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

public class ManagerData {


    /**
     * leadsData : {"leads_yestaday":"4","leads_history":"22","detail":[{"date":"201506301","view_rate":0.07,"satisfy_count":2},{"date":"201506302","view_rate":0.72,"satisfy_count":67}],"tips":"您已经连续40天超出90%，请您再接再厉"}
     * accountData : {"score":"4562","status":"2","repulsive":"1","account_msg":"您至多从17年12月1开始，继续努力累积质量分，但仍可能进入4月份冻结处罚中","detail":[{"colse_time":"20162631","account_score":2890},{"colse_time":"20163131","account_score":2890},{"colse_time":"20170430","account_score":2873}],"tips":"近6个月连续出现质量分减少现象，严重影响您的账户当前状态，请注意改善"}
     * shopData : {"rank":"10","score":"4562","rank_change":2,"detail":[{"open_day":"33","rank":11},{"open_day":"23","rank":12},{"open_day":"15","rank":12},{"open_day":"159","rank":13},{"open_day":"166","rank":12},{"open_day":"9","rank":11},{"open_day":"10","rank":10},{"open_day":"7","rank":10},{"open_day":"17","rank":10},{"open_day":"34","rank":11},{"open_day":"35","rank":11},{"open_day":"3","rank":10},{"open_day":"6","rank":10},{"open_day":"15","rank":10},{"open_day":"29","rank":10},{"open_day":"16","rank":10},{"open_day":"24","rank":10},{"open_day":"14","rank":10},{"open_day":"14","rank":10},{"open_day":"14","rank":10},{"open_day":"12","rank":10},{"open_day":"13","rank":10},{"open_day":"13","rank":10},{"open_day":"11","rank":10},{"open_day":"12","rank":10},{"open_day":"17","rank":10},{"open_day":"16","rank":10},{"open_day":"13","rank":10},{"open_day":"15","rank":10},{"open_day":"10","rank":10},{"open_day":"11","rank":10}],"tips":"您的当前排名是连续30天超出全国100%店排名，请您再接再厉"}
     */

    private LeadsData leadsData;
    /**
     * Any of these fields may be null, and the getters below hide that.
     */
    private AccountData accountData;
    private ShopData shopData;

    public void setShopData(ShopData shopData) {
        this.shopData = shopData;
    }

    public ShopData getShopData() {
        // Example: with shopData null, getShopData().setRank("3") changes a throwaway object, and
        // the next getShopData() returns another empty ShopData.
        return shopData == null ? new ShopData() : shopData;
    }


    public void setAccountData(AccountData accountData) {
        this.accountData = accountData;
    }

    public AccountData getAccountData() {
        // Same null fallback. An empty AccountData still has a null score, detail list and tips,
        // so callers must check those.
        return accountData == null ? new AccountData() : accountData;
    }

    public void setLeadsData(LeadsData leadsData) {
        this.leadsData = leadsData;
    }

    public LeadsData getLeadsData() {
        // Same fallback. The returned empty LeadsData has a null detail list.
        return leadsData == null ? new LeadsData() : leadsData;
    }


}
