/*
 * Holds four lists of NameValueBean pairs, for salesmen, expire days, receiving states and
 * reception result statuses, each reached through a plain getter and setter that store and return
 * the list reference as given; no field is initialised, so each getter returns null until its
 * setter has run.
 */
package com.mivanix.partner.bean.insurance;

import com.mivanix.partner.bean.NameValueBean;

import java.util.ArrayList;
import java.util.List;

public class AutoInsuConditionBean {
    private List<NameValueBean> salesman;
    private List<NameValueBean> expireDays;

    private List<NameValueBean> receivingState;
    /**
     * Declared as ArrayList rather than List, so its setter accepts only an ArrayList, unlike the
     * other three fields.
     */
    private ArrayList<NameValueBean> receptionResultStatus;

    public List<NameValueBean> getSalesman() {
        return salesman;
    }

    public void setSalesman(List<NameValueBean> salesman) {
        this.salesman = salesman;
    }

    public List<NameValueBean> getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(List<NameValueBean> expireDays) {
        this.expireDays = expireDays;
    }

    public List<NameValueBean> getReceivingState() {
        return receivingState;
    }

    public void setReceivingState(List<NameValueBean> receivingState) {
        this.receivingState = receivingState;
    }

    public ArrayList<NameValueBean> getReceptionResultStatus() {
        return receptionResultStatus;
    }

    public void setReceptionResultStatus(ArrayList<NameValueBean> receptionResultStatus) {
        this.receptionResultStatus = receptionResultStatus;
    }
}
