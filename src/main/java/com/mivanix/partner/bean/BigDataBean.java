/*
 * Plain data holder for a gender code, an age, intention text, a list of names and a location
 * name, with direct getters and setters.
 */
package com.mivanix.partner.bean;

import java.util.List;

/**
 * 大数据
 */

public class BigDataBean {

    /**
     * Primitive int, so an unset gender reads 0 rather than null.
     */
    private int DTCustomerGender;
    private String DTCustomerAge;
    private String DTPurchaseIntention;
    /**
     * The getter hands back this same list reference, which stays null until it is set.
     */
    private List<String> DTLikeCarName;
    private String LocationName;

    public int getDTCustomerGender() {
        return DTCustomerGender;
    }

    public void setDTCustomerGender(int DTCustomerGender) {
        this.DTCustomerGender = DTCustomerGender;
    }

    public String getDTCustomerAge() {
        return DTCustomerAge;
    }

    public void setDTCustomerAge(String DTCustomerAge) {
        this.DTCustomerAge = DTCustomerAge;
    }

    public String getDTPurchaseIntention() {
        return DTPurchaseIntention;
    }

    public void setDTPurchaseIntention(String DTPurchaseIntention) {
        this.DTPurchaseIntention = DTPurchaseIntention;
    }

    public List<String> getDTLikeCarName() {
        return DTLikeCarName;
    }

    public void setDTLikeCarName(List<String> DTLikeCarName) {
        this.DTLikeCarName = DTLikeCarName;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }
}
