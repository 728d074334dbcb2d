/*
 * Describes one vendor choice in a quote: FID, FName, FRate and FKeyName strings, an IsDefault
 * int, and two option lists of QuoteVauleNameBean, each paired with a key-name string.
 * QuoteInfoBean keeps a list of these. Values are stored and returned as given, with no parsing of
 * FRate and no check that either option list has a default entry.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class QuoteVendorBean {

    private String FRate;
    private String FID;
    private String FName;
    /**
     * Gets 0 from Java's int default rather than an explicit initializer, so an unset vendor reads
     * as 0, the same starting value QuoteVauleNameBean sets explicitly.
     */
    private int IsDefault;
    private String FKeyName;
    private String VendorFinalFirstRateEntityListKeyName;
    /**
     * This field and its accessors begin with a doubled V, unlike
     * VendorFinalFirstRateEntityListKeyName, so callers must use
     * getVVendorFinalYearLimitEntityListKeyName exactly as spelled.
     */
    private String VVendorFinalYearLimitEntityListKeyName;
    private List<QuoteVauleNameBean> VendorFinalFirstRateEntityList;
    private List<QuoteVauleNameBean> VendorFinalYearLimitEntityList;

    public String getFRate() {
        return FRate;
    }

    public void setFRate(String FRate) {
        this.FRate = FRate;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getFKeyName() {
        return FKeyName;
    }

    public void setFKeyName(String FKeyName) {
        this.FKeyName = FKeyName;
    }

    public String getVendorFinalFirstRateEntityListKeyName() {
        return VendorFinalFirstRateEntityListKeyName;
    }

    public void setVendorFinalFirstRateEntityListKeyName(String VendorFinalFirstRateEntityListKeyName) {
        this.VendorFinalFirstRateEntityListKeyName = VendorFinalFirstRateEntityListKeyName;
    }

    public String getVVendorFinalYearLimitEntityListKeyName() {
        return VVendorFinalYearLimitEntityListKeyName;
    }

    public void setVVendorFinalYearLimitEntityListKeyName(String VVendorFinalYearLimitEntityListKeyName) {
        this.VVendorFinalYearLimitEntityListKeyName = VVendorFinalYearLimitEntityListKeyName;
    }

    public List<QuoteVauleNameBean> getVendorFinalFirstRateEntityList() {
        return VendorFinalFirstRateEntityList;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits to that list appear
     * through the getter; the year-limit setter below works the same way.
     */
    public void setVendorFinalFirstRateEntityList(List<QuoteVauleNameBean> VendorFinalFirstRateEntityList) {
        this.VendorFinalFirstRateEntityList = VendorFinalFirstRateEntityList;
    }

    public List<QuoteVauleNameBean> getVendorFinalYearLimitEntityList() {
        return VendorFinalYearLimitEntityList;
    }

    public void setVendorFinalYearLimitEntityList(List<QuoteVauleNameBean> VendorFinalYearLimitEntityList) {
        this.VendorFinalYearLimitEntityList = VendorFinalYearLimitEntityList;
    }
}
