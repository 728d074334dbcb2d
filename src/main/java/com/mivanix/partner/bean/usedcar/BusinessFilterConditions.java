/*
 * Groups three independent lists of filter options, all with the same
 * ScreenCondition.ScreenConditionInfo.ItemListBean element type, so the compiler will not catch
 * one list passed where another is expected. Each setter keeps the caller's list reference and
 * each getter hands it back unchanged; a list never set is null.
 */
package com.mivanix.partner.bean.usedcar;

import com.mivanix.partner.bean.ScreenCondition;

import java.util.List;

public class BusinessFilterConditions {
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> leadShowTypes;
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> dates;
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> appealTypes;


    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getLeadShowTypes() {
        return leadShowTypes;
    }

    public void setLeadShowTypes(List<ScreenCondition.ScreenConditionInfo.ItemListBean> leadShowTypes) {
        this.leadShowTypes = leadShowTypes;
    }

    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getDates() {
        return dates;
    }

    public void setDates(List<ScreenCondition.ScreenConditionInfo.ItemListBean> dates) {
        this.dates = dates;
    }

    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getAppealTypes() {
        return appealTypes;
    }

    public void setAppealTypes(List<ScreenCondition.ScreenConditionInfo.ItemListBean> appealTypes) {
        this.appealTypes = appealTypes;
    }
}
