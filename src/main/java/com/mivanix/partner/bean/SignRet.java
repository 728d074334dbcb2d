/*
 * Holds a sign-in status reply: an IsShow flag, the sign count, a main title and a subtitle, and
 * an issign flag. The comment below shows a sample, and the int fields stay 0 when never set.
 */
package com.mivanix.partner.bean;

public class SignRet {
    /**
     * IsShow : 0
     * SignCount : 0
     * MainTitle : 签到有奖
     * Subtitle : 每日打开APP签到即可自动获得积分
     * issign : 1
     */

    private int IsShow;
    private int SignCount;
    private String MainTitle;
    private String Subtitle;
    private int issign;

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public int getSignCount() {
        return SignCount;
    }

    public void setSignCount(int signCount) {
        SignCount = signCount;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int IsShow) {
        this.IsShow = IsShow;
    }

    public String getMainTitle() {
        return MainTitle;
    }

    public void setMainTitle(String MainTitle) {
        this.MainTitle = MainTitle;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String Subtitle) {
        this.Subtitle = Subtitle;
    }
}
