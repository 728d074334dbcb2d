/*
 * Holds leads figures: yesterday's and historical counts as strings, a default date range, a tip,
 * and a list of LineChartBean points. The accessors only read and write fields, so any key that
 * was never set leaves its field null. ManagerData.getLeadsData returns an empty instance of this
 * class when none was set, and the detail list of that instance is null.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

import com.mivanix.partner.homepage.homepage.datastatistics.LineChartBean;

import java.util.List;

public class LeadsData {

    /**
     * leads_yestaday : 4
     * leads_history : 22
     * detail : [{"date":"201506301","view_rate":0.07,"satisfy_count":2},{"date":"201506302","view_rate":0.72,"satisfy_count":67}]
     * tips : 您已经连续40天超出90%，请您再接再厉
     */

    private String leads_yestaday;
    private String leads_history;
    /**
     * 默认线索的起止时间
     */
    private String defaultDate;

    private String tips;
    /**
     * In the sample, each point carries date, view_rate and satisfy_count.
     */
    private List<LineChartBean> detail;

    /**
     * The setter and getter keep the field's spelling, leads_yestaday, as it stands.
     */
    public void setLeads_yestaday(String leads_yestaday) {
        this.leads_yestaday = leads_yestaday;
    }

    public String getLeads_yestaday() {
        return leads_yestaday;
    }

    public void setLeads_history(String leads_history) {
        this.leads_history = leads_history;
    }

    public String getLeads_history() {
        return leads_history;
    }

    public void setDetail(List<LineChartBean> detail) {
        this.detail = detail;
    }

    public List<LineChartBean> getDetail() {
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
