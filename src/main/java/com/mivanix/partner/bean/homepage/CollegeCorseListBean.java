/*
 * Holds a list of course entries together with a total count and a detail URL rule string. The
 * total is stored separately from the list and need not equal its size, and the list stays null
 * until it is set.
 */
package com.mivanix.partner.bean.homepage;

import java.util.List;

public class CollegeCorseListBean {

    private int total;
    private String detailUrlRule;

    private List<CollegeCorse> lessons;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CollegeCorse> getLessons() {
        return lessons;
    }

    public void setLessons(List<CollegeCorse> lessons) {
        this.lessons = lessons;
    }

    public String getDetailUrlRule() {
        return detailUrlRule;
    }

    public void setDetailUrlRule(String detailUrlRule) {
        this.detailUrlRule = detailUrlRule;
    }

}
