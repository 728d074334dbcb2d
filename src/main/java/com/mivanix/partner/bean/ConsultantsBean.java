/*
 * Plain holder for one advisor entry: an account ID, a picture URL, a display name and a service
 * rating, all strings, with direct getters and setters and no normalization.
 */
package com.mivanix.partner.bean;

/**
 * 客户顾问
 */

public class ConsultantsBean {


    private String DasAccountID;
    private String DisplayUserPicUrl;
    private String DisplayUserName;
    /**
     * Kept as text, so callers that need a number must parse it.
     */
    private String ServiceStar;

    public String getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(String dasAccountID) {
        DasAccountID = dasAccountID;
    }

    public String getDisplayUserPicUrl() {
        return DisplayUserPicUrl;
    }

    public void setDisplayUserPicUrl(String displayUserPicUrl) {
        DisplayUserPicUrl = displayUserPicUrl;
    }

    public String getDisplayUserName() {
        return DisplayUserName;
    }

    public void setDisplayUserName(String displayUserName) {
        DisplayUserName = displayUserName;
    }

    public String getServiceStar() {
        return ServiceStar;
    }

    public void setServiceStar(String serviceStar) {
        ServiceStar = serviceStar;
    }
}
