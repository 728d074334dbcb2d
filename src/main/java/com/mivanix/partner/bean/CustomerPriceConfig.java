/*
 * Holds four price items for a customer quote as Strings. Each setter stores "0" in place of any
 * value that CommonUtils.isEmpty reports as empty, so a field that has been set is never left
 * empty.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

public class CustomerPriceConfig {

    /**
     * 规费
     */
    private String LicencePrice;

    /**
     * 代办费
     */
    private String LoanServiceFee;

    /**
     * 装潢
     */
    private String DecorationPrice;

    /**
     * 保证金
     */
    private String LoanBond;

    /**
     * The substitution happens only in the setters, so a getter returns null if its setter was
     * never called. For example, setLicencePrice("") makes getLicencePrice return "0", but on a
     * new object it returns null.
     */
    public String getLicencePrice() {
        return LicencePrice;
    }

    public void setLicencePrice(String licencePrice) {
        LicencePrice = CommonUtils.isEmpty(licencePrice) ? "0" : licencePrice;
    }

    public String getLoanServiceFee() {
        return LoanServiceFee;
    }

    public void setLoanServiceFee(String loanServiceFee) {
        LoanServiceFee = CommonUtils.isEmpty(loanServiceFee) ? "0" : loanServiceFee;
    }

    public String getDecorationPrice() {
        return DecorationPrice;
    }

    public void setDecorationPrice(String decorationPrice) {
        DecorationPrice = CommonUtils.isEmpty(decorationPrice) ? "0" : decorationPrice;
    }

    public String getLoanBond() {
        return LoanBond;
    }

    public void setLoanBond(String loanBond) {
        LoanBond = CommonUtils.isEmpty(loanBond) ? "0" : loanBond;
    }
}
