/*
 * Describes a month of daily sign-in: the date, month, status, count, a text line, a work-day
 * count and a list of per-day EveryDaySignItem. Two string getters turn empty values into "" and
 * the list getter turns null into an empty list, so screens can bind them without null checks.
 * SignStatus is compared with SIGN_YES (1) to tell a signed day.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日签到
 */

public class EveryDaySignBean {

    /**
     * SignStatus equals this (1) when already signed; 0, the default, means not signed.
     */
    public static final int SIGN_YES = 1;
    private String SignDate;
    private int Month;
    private int SignStatus;
    private String SignCount;
    private String TextStr;

    public int getMonth() {
        return Month;
    }

    public void setMonth(int Month) {
        this.Month = Month;
    }

    /**
     * Returns "" whenever CommonUtils.isEmpty reports the stored date empty, so callers never get
     * null from here.
     */
    public String getSignDate() {
        if (CommonUtils.isEmpty(SignDate)) return "";
        return SignDate;
    }

    public void setSignDate(String signDate) {
        SignDate = signDate;
    }

    public int getSignStatus() {
        return SignStatus;
    }

    public void setSignStatus(int SignStatus) {
        this.SignStatus = SignStatus;
    }

    public String getSignCount() {
        return SignCount;
    }

    public void setSignCount(String SignCount) {
        this.SignCount = SignCount;
    }

    /**
     * Same empty-to-"" rule as getSignDate.
     */
    public String getTextStr() {
        if (CommonUtils.isEmpty(TextStr))return "";
        return TextStr;
    }

    public void setTextStr(String textStr) {
        TextStr = textStr;
    }

    public int getDayForWork() {
        return DayForWork;
    }

    public void setDayForWork(int dayForWork) {
        DayForWork = dayForWork;
    }

    /**
     * An int that stays 0 when never set.
     */
    private int DayForWork;

    /**
     * When SignData is null this returns a new empty list that is not stored, so adding to it
     * leaves the bean unchanged; use setSignData to attach items.
     */
    public List<EveryDaySignItem> getSignData() {
        return SignData == null ? new ArrayList<EveryDaySignItem>() : SignData;
    }

    public void setSignData(List<EveryDaySignItem> signData) {
        SignData = signData;
    }

    private List<EveryDaySignItem> SignData;

}
