/*
 * Holds account profile data: display name, sex, a numeric account id, a head image URL and a
 * business card image URL, with the comment below showing a sample. The id is an int and stays 0
 * when never set, while the string fields stay null.
 */
package com.mivanix.partner.bean;

public class UpLoadResponse {
    /**
     * DasAccountDisplayName : dddd
     * DasAccountSex : 男
     * DasAccountID : 67
     * HeadImgUrl : dddd
     * BusinessCardImgUrl : dddd
     */

    private String DasAccountDisplayName;
    private String DasAccountSex;
    private int DasAccountID;
    private String HeadImgUrl;
    private String BusinessCardImgUrl;

    public String getDasAccountDisplayName() {
        return DasAccountDisplayName;
    }

    public void setDasAccountDisplayName(String DasAccountDisplayName) {
        this.DasAccountDisplayName = DasAccountDisplayName;
    }

    public String getDasAccountSex() {
        return DasAccountSex;
    }

    public void setDasAccountSex(String DasAccountSex) {
        this.DasAccountSex = DasAccountSex;
    }

    public int getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(int DasAccountID) {
        this.DasAccountID = DasAccountID;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String HeadImgUrl) {
        this.HeadImgUrl = HeadImgUrl;
    }

    public String getBusinessCardImgUrl() {
        return BusinessCardImgUrl;
    }

    public void setBusinessCardImgUrl(String BusinessCardImgUrl) {
        this.BusinessCardImgUrl = BusinessCardImgUrl;
    }
}
