/*
 * Carries a shop's marketing figures as a plain mutable bean. It holds reply duration and rate,
 * activity, satisfaction and sales scores and an evaluation count, all as strings, plus three
 * welcome messages, a nested ShareCardInfo and an int signing flag. Each getter and setter reads
 * or assigns its field directly, with no check or conversion, so any string, null included, is
 * stored as given. Callers that need numbers must parse them themselves.
 */
package com.mivanix.partner.bean;

public class MarketInfo {
    /**
     * Nothing here enforces a format on the string-valued figures below, so an empty or
     * non-numeric text passes through unchanged.
     */
    private String onlinereplyduration;  //在线回复时长
    private String replyrates;             //在线回复率
    private String activityscore;         //活跃度分
    private String welcometipsone;      //商家欢迎语1
    private String welcometipstwo;       //商家欢迎语2
    private String welcometipsthree;    //商家欢迎语3

    /**
     * Stays null until setShareinfo is called, and getShareinfo returns the same object reference,
     * so changes made through it are seen here too.
     */
    private ShareCardInfo shareinfo;  //本店营销信息
    private String servicestarrating;   //客户满意度
    private String totalevaluatecount; // 客户评价数
    private String saleevaluatescore; // 销售人气分
    /**
     * As a primitive int this reads 0 when never set, so a missing value cannot be told apart from
     * an explicit 0.
     */
    private int    issign; //申请营销卡是否签约

    public String getOnlinereplyduration() {
        return onlinereplyduration;
    }

    public void setOnlinereplyduration(String onlinereplyduration) {
        this.onlinereplyduration = onlinereplyduration;
    }

    public String getReplyrates() {
        return replyrates;
    }

    public void setReplyrates(String replyrates) {
        this.replyrates = replyrates;
    }

    public String getActivityscore() {
        return activityscore;
    }

    public void setActivityscore(String activityscore) {
        this.activityscore = activityscore;
    }

    public String getWelcometipsone() {
        return welcometipsone;
    }

    public void setWelcometipsone(String welcometipsone) {
        this.welcometipsone = welcometipsone;
    }

    public String getWelcometipstwo() {
        return welcometipstwo;
    }

    public void setWelcometipstwo(String welcometipstwo) {
        this.welcometipstwo = welcometipstwo;
    }

    public String getWelcometipsthree() {
        return welcometipsthree;
    }

    public void setWelcometipsthree(String welcometipsthree) {
        this.welcometipsthree = welcometipsthree;
    }

    public ShareCardInfo getShareinfo() {
        return shareinfo;
    }

    public void setShareinfo(ShareCardInfo shareinfo) {
        this.shareinfo = shareinfo;
    }

    public String getServicestarrating() {
        return servicestarrating;
    }

    public void setServicestarrating(String servicestarrating) {
        this.servicestarrating = servicestarrating;
    }

    public String getTotalevaluatecount() {
        return totalevaluatecount;
    }

    public void setTotalevaluatecount(String totalevaluatecount) {
        this.totalevaluatecount = totalevaluatecount;
    }

    public String getSaleevaluatescore() {
        return saleevaluatescore;
    }

    public void setSaleevaluatescore(String saleevaluatescore) {
        this.saleevaluatescore = saleevaluatescore;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }
}
