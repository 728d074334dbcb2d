/*
 * Sign-in summary with a count, a CBNum value and a list of day entries. getSignCount returns "0"
 * in place of an empty count so it can be shown or parsed directly, while getSignDate hands back
 * the raw list, which may be null.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class EverydayFirstSignInfo {

    private String SignCount;
    private String CBNum;
    private List<SignItem> SignDate;

    /**
     * With CommonUtils.isEmpty treating the count as empty, this returns "0"; otherwise it returns
     * the stored text unchanged.
     */
    public String getSignCount() {
        if (CommonUtils.isEmpty(SignCount)) return "0";
        return SignCount;
    }

    public void setSignCount(String SignCount) {
        this.SignCount = SignCount;
    }

    public String getCBNum() {
        return CBNum;
    }

    public void setCBNum(String CBNum) {
        this.CBNum = CBNum;
    }

    public List<SignItem> getSignDate() {
        return SignDate;
    }

    public void setSignDate(List<SignItem> SignDate) {
        this.SignDate = SignDate;
    }

    /**
     * One day entry, kept wholly as strings (day, display text, number); nothing is parsed or
     * checked.
     */
    public static class SignItem {

        private String day;
        private String dayStr;
        private String num;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDayStr() {
            return dayStr;
        }

        public void setDayStr(String dayStr) {
            this.dayStr = dayStr;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
