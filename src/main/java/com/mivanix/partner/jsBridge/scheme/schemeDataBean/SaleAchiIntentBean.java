/*
 * Bundles the values for a sales-result payload under JSIntentData: an operation type, phone
 * fields, a result string, two flags, an achievement id and a source page. Every accessor reads or
 * writes its field directly. No value is derived or checked.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class SaleAchiIntentBean implements JSIntentData {
    /**
     * The int and boolean fields default to 0 and false when never set, so an absent value cannot
     * be told apart from an explicit zero or false.
     */
    private int optType;
    private String phone;
    private String salesresult;
    private boolean isfilter;
    private boolean caneditphone;
    private int achievementId;
    private String customerPhoneCode;//加密的用户手机号
    private int sourcePage;

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSalesresult() {
        return salesresult;
    }

    public void setSalesresult(String salesresult) {
        this.salesresult = salesresult;
    }

    /**
     * Named isIsfilter after the field. Under JavaBeans naming rules, the boolean property it
     * exposes is therefore isfilter.
     */
    public boolean isIsfilter() {
        return isfilter;
    }

    public void setIsfilter(boolean isfilter) {
        this.isfilter = isfilter;
    }

    public boolean isCaneditphone() {
        return caneditphone;
    }

    public void setCaneditphone(boolean caneditphone) {
        this.caneditphone = caneditphone;
    }

    public int getAchievementId() {
        return achievementId;
    }

    public void setAchievementId(int achievementId) {
        this.achievementId = achievementId;
    }

    public String getCustomerPhoneCode() {
        return customerPhoneCode;
    }

    public void setCustomerPhoneCode(String customerPhoneCode) {
        this.customerPhoneCode = customerPhoneCode;
    }

    public int getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }
}
