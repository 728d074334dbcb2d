/*
 * Carries one entry's main title, subtitle, target URL, id and sort key as strings, read and set
 * only through accessors, with no checks or defaults.
 */
package com.mivanix.partner.bean;

/**
 * Describe: 　我的条目的条目，主要用来用作传参
 */

public class MineItemBean
{
    private String MainTitle;
    private String SubTitle;
    private String GotoUrl;
    private String Id;
    /**
     * Sort is a String, so comparing it as text puts "10" before "9".
     */
    private String Sort;

    public String getMainTitle() {
        return MainTitle;
    }

    public void setMainTitle(String mainTitle) {
        MainTitle = mainTitle;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getGotoUrl() {
        return GotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.GotoUrl = gotoUrl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String ID) {
        this.Id = ID;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }
}
